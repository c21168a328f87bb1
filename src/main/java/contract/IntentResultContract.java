/*
 * Base for contracts that turn an input into an Intent to launch and turn the returned Intent and
 * result code back into a value. The kind chosen by the constructor decides only how toString
 * behaves.
 */
package contract;

import android.content.Intent;

import androidx.activity.k_2;

import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.r01;
import com.google.android.gms.internal.ads.x10;
import com.google.android.gms.internal.ads.yf1;

import factory.InstanceFactory;

import java.util.Set;

import network.NetworkChecker;

public abstract class IntentResultContract
{
    public final int kind;

    public IntentResultContract()
    {
        // With no argument, kind is 3, which uses the default toString.
        kind = 3;
    }

    public IntentResultContract(int kind)
    {
        this.kind = kind;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // For kind 2 the text comes from getResultDefault, which throws if that returns
                // null.
                return getResultDefault().toString();
            default:
                return super.toString();
        }
    }

    public abstract Intent createIntent(k_2 context, Object obj);

    public abstract InstanceFactory getResultOptions();

    public abstract int getResultCode(r01 option);

    public abstract m20 getLaunchOptions();

    public abstract void applyResultOptions(r01 option, Set set);

    public abstract x10 getActivityOptions();

    public abstract long getTimeout();

    public abstract Object getResultDefault();


    public abstract Object parseResult(Intent intent, int resultCode);

    public abstract void registerCallback(NetworkChecker callback);

    public yf1 getSynchronousResult(k_2 context, Object input) {
        // Null means there is no immediate result, so the caller has to launch the Intent.
        return null;
    }
}
