/*
 * Coroutine body that hands a repeat flag, a coroutine scope and three states to
 * AdConfig.scheduleUpdate. It does so only when updates are enabled and the interval is positive,
 * and otherwise returns without side effects.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PeriodicUpdateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    /**
     * The interval only gates the call and is not passed on to scheduleUpdate.
     */
    public final int $intervalMs;
    public final boolean $repeat;
    /**
     * This is the scope given to scheduleUpdate. The scope argument of invoke is cast but then
     * dropped by create.
     */
    public final CoroutineScope $scope;
    public final MutableState $tickState;
    public final MutableState $jobState;
    public final MutableState $pendingState;

    public PeriodicUpdateEffect(boolean enabled, int intervalMs, boolean repeat, CoroutineScope scope, MutableState tickState, MutableState jobState, MutableState pendingState, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$enabled = enabled;
        this.$intervalMs = intervalMs;
        this.$repeat = repeat;
        this.$scope = scope;
        this.$tickState = tickState;
        this.$jobState = jobState;
        this.$pendingState = pendingState;
    }

    /**
     * create rebuilds the effect with all seven captured values, so each run starts from the
     * inputs fixed when the effect was built.
     */
    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new PeriodicUpdateEffect(this.$enabled, this.$intervalMs, this.$repeat, this.$scope, this.$tickState, this.$jobState, this.$pendingState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PeriodicUpdateEffect effect = (PeriodicUpdateEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both conditions are required. Enabled true with an interval of 0 or -5 skips scheduling,
        // and so does enabled false with an interval of 1000.
        if (this.$enabled && this.$intervalMs > 0) {
            AdConfig.scheduleUpdate(
                this.$repeat,
                this.$scope,
                this.$tickState,
                this.$jobState,
                this.$pendingState
            );
        }
        return Unit.INSTANCE;
    }
}
