package mainthread;

import handlers.MainScheduler;

/** The main-thread scheduler. */
public final class SchedulersHolder {
    public static final MainScheduler mainThread = new MainScheduler();
}
