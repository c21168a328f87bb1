package app.callbacks;

public abstract class PriorityTask implements Runnable {

    @Override
    public void run() {
        // Lowers the priority of the calling thread before execute. On a pooled thread the lower
        // priority outlasts this task.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    /**
     * Put actual code to be run here
     */
    public abstract void execute();
}
