/*
 * Passes a caller-built Intent straight through as the launch Intent and wraps the returned data
 * and result code in an ActivityResult. Only those two members work; every other one throws.
 */
package contract;

import android.content.Intent;

import androidx.activity.k_2;
import androidx.activity.result.ActivityResult;

import com.google.android.gms.internal.ads.m20;
import com.google.android.gms.internal.ads.r01;
import com.google.android.gms.internal.ads.x10;

import factory.InstanceFactory;

import java.util.Set;

import network.NetworkChecker;

public final class PassthroughResultContract extends IntentResultContract
{
    public PassthroughResultContract()
    {
        // Kind 0 keeps Object's toString, so getResultDefault is never reached from there.
        super(0);
    }

    @Override
    public final Intent createIntent(k_2 context, Object input)
    {
        // The input must already be an Intent; anything else throws ClassCastException, and null
        // is returned as null.
        Intent it = (Intent) input;
        return it;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode)
    {
        // The returned data Intent can be null when the launched activity set no data; the result
        // code is kept either way.
        return new ActivityResult(intent, resultCode);
    }

    // The remaining members are not implemented by this contract.
    @Override
    public final InstanceFactory getResultOptions()
    {
        // AbstractMethodError is an Error, so a catch of Exception around a call will not stop it.
        throw new AbstractMethodError();
    }

    @Override
    public final int getResultCode(r01 option)
    {
        throw new AbstractMethodError();
    }

    @Override
    public final m20 getLaunchOptions()
    {
        throw new AbstractMethodError();
    }

    @Override
    public final void applyResultOptions(r01 option, Set set)
    {
        throw new AbstractMethodError();
    }

    @Override
    public final x10 getActivityOptions()
    {
        throw new AbstractMethodError();
    }

    @Override
    public final long getTimeout()
    {
        throw new AbstractMethodError();
    }

    @Override
    public final Object getResultDefault()
    {
        throw new AbstractMethodError();
    }

    @Override
    public final void registerCallback(NetworkChecker callback)
    {
        throw new AbstractMethodError();
    }
}
