// Part of the RxAndroid stand-in: the main-thread scheduler.
package io.reactivex.android.schedulers;

public final class AndroidSchedulers {
    public static final HandlerScheduler MAIN_THREAD = new HandlerScheduler();
}
