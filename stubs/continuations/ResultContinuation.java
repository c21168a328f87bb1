// Stand-in for a Firebase Remote Config task continuation (under the name the code uses); kind 0 ends the chain.
package continuations;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultContinuation implements OnSuccessListener<Object> {
    public ResultContinuation(int kind) {
    }

    @Override
    public void onSuccess(Object result) {
    }
}
