// Part of the RxJava stand-in: where a step of the store's work pipeline runs.
package io.reactivex;

public abstract class Scheduler {
    public abstract void scheduleDirect(Runnable task);
}
