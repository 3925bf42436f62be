package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ResetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $delayMs;
    public final MutableState $tickerState;
    public final MutableState $pendingState;

    public ResetEffect(int delayMs, MutableState tickerState, MutableState pendingState, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$delayMs = delayMs;
        this.$tickerState = tickerState;
        this.$pendingState = pendingState;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new ResetEffect(this.$delayMs, this.$tickerState, this.$pendingState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetEffect effect = (ResetEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // With a positive delay, the ticker job, if present, is cancelled and the pending flag
        // drops to false. A zero or negative delay leaves both alone. The ticker state still
        // refers to the job afterwards.
        if (this.$delayMs > 0) {
            Job job = (Job) this.$tickerState.getValue();
            if (job != null) {
                job.cancel(null);
            }
            this.$pendingState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
