/*
 * Coroutine body that, when built with reset true, cancels the Job held in a Compose MutableState.
 * create copies the two captured values into a fresh instance for each run, and invoke builds that
 * instance and runs its body at once with Unit, returning Unit.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class CancelJobEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $reset;
    public final MutableState $resetJobState;

    public CancelJobEffect(boolean reset, MutableState resetJobState, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$reset = reset;
        this.$resetJobState = resetJobState;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new CancelJobEffect(this.$reset, this.$resetJobState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CancelJobEffect effect = (CancelJobEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * With reset false, nothing happens. Otherwise the stored job, if any, is cancelled. The state
     * is not cleared here, so it still holds that job afterwards.
     */
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the resumption result is a failure, so the cancel step runs
        // only on a normal start.
        ResultKt.throwOnFailure(result);
        if (this.$reset) {
            // The cast expects the state to hold a Job or null; any other value throws
            // ClassCastException.
            Job job = (Job) this.$resetJobState.getValue();
            if (job != null) {
                // Passing null gives no cause, so the job is cancelled with a default cancellation
                // exception.
                job.cancel(null);
            }
        }
        return Unit.INSTANCE;
    }
}
