package audio;

import runnables.DelayedRefresh;

// The sound runnable How_To_Play posts to SoundManager's handler: plays sound kind on that thread.
public class AudioTask extends DelayedRefresh {

    public AudioTask(int kind) {
        super(kind);
    }
}
