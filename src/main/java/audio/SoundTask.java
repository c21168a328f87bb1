package audio;

import runnables.DelayedRefresh;

// The sound runnable How_To_Play posts to SoundManager's handler: plays sound kind on that thread.
public class SoundTask extends DelayedRefresh {

    public SoundTask(int kind) {
        super(kind);
    }
}
