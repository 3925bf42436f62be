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
    public final boolean $immediate;
    public final CoroutineScope $scope;
    public final MutableState $errorState;
    public final MutableState $loadingState;
    public final MutableState $retryState;

    public RetryEffect(int i, boolean z, CoroutineScope scope, MutableState flow, MutableState flow2, MutableState flow3, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$delayMs = i;
        this.$immediate = z;
        this.$scope = scope;
        this.$errorState = flow;
        this.$loadingState = flow2;
        this.$retryState = flow3;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        MutableState flow = this.$loadingState;
        MutableState flow2 = this.$retryState;
        return new RetryEffect(this.$delayMs, this.$immediate, this.$scope, this.$errorState, flow, flow2, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RetryEffect effect = (RetryEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A delay of zero or less skips scheduling entirely. The delay only gates the call;
        // scheduleUpdate gets the immediate flag, the scope, then the error, loading and retry
        // states, in that order.
        if (this.$delayMs > 0) {
            AdConfig.scheduleUpdate(this.$immediate, this.$scope, this.$errorState, this.$loadingState, this.$retryState);
        }
        return Unit.INSTANCE;
    }
}
