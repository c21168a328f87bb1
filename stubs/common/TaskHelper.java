// Stand-in for Play services' Tasks helper (under the name the code uses): a finished task with a given result.
package common;

import com.google.android.gms.tasks.Task;

public final class TaskHelper {
    private TaskHelper() {
    }

    public static <T> Task<T> resultOf(T result) {
        return Task.forResult(result);
    }
}
