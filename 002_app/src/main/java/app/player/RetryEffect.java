/*
 * Coroutine body that forwards a repeat flag, a coroutine scope, and tick, job and pending states
 * to AdConfig.scheduleUpdate when its delay is positive. It schedules the same way
 * PeriodicUpdateEffect does, but has no separate enabled flag.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RetryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $delayMs;
    public final boolean $repeat;
    /**
     * This is the scope given to scheduleUpdate. The scope argument of invoke is cast and then
     * dropped by create.
     */
    public final CoroutineScope $scope;
    public final MutableState $tickState;
    public final MutableState $jobState;
    public final MutableState $pendingState;

    public RetryEffect(int delayMs, boolean repeat, CoroutineScope scope, MutableState tickState, MutableState jobState, MutableState pendingState, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$delayMs = delayMs;
        this.$repeat = repeat;
        this.$scope = scope;
        this.$tickState = tickState;
        this.$jobState = jobState;
        this.$pendingState = pendingState;
    }

    /**
     * create copies all six captured values into a new instance, so each run uses the inputs fixed
     * when the effect was built.
     */
    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new RetryEffect(this.$delayMs, this.$repeat, this.$scope, this.$tickState, this.$jobState, this.$pendingState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body directly with Unit and returns Unit, without waiting on anything
        // scheduleUpdate starts.
        RetryEffect effect = (RetryEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A delay of zero or less skips scheduling entirely. The delay only gates the call;
        // scheduleUpdate gets the repeat flag, the scope, then the tick, job and pending
        // states, in that order.
        if (this.$delayMs > 0) {
            AdConfig.scheduleUpdate(this.$repeat, this.$scope, this.$tickState, this.$jobState, this.$pendingState);
        }
        return Unit.INSTANCE;
    }
}
