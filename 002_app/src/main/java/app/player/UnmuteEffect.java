/*
 * Coroutine body that unmutes the controller's TheoPlayer player if one exists. Any Throwable from
 * that call is caught and logged as an error instead of rethrown, so a failing setMuted still ends
 * with Unit.
 */
package app.player;

import android.util.Log;

import com.theoplayer.android.api.player.Player;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UnmuteEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerController $service;

    public UnmuteEffect(PlayerController playerController, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$service = playerController;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new UnmuteEffect(this.$service, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnmuteEffect effect = (UnmuteEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(result);
        PlayerController service = this.$service;
        Object outcome;
        try {
            Player player = service.player;
            // A null player is skipped and counts as success, so nothing is logged.
            if (player != null) {
                player.setMuted(false);
            }
            outcome = unit;
        } catch (Throwable th) {
            // The Throwable is wrapped as a Result failure and unwrapped just below only so that
            // it can be logged.
            outcome = ResultKt.createFailure(th);
        }
        Throwable th2 = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
        if (th2 != null) {
            Log.e("BgTheoPlayer", "setMuted(): error", th2);
        }
        return unit;
    }
}
