package scheduling;

/** Where a step of the store's work pipeline runs. */
public abstract class Scheduler {
    public abstract void execute(Runnable task);
}
