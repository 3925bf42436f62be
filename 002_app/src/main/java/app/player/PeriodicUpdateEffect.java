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
    public final int $intervalMs;
    public final boolean $repeat;
    public final CoroutineScope $scope;
    public final MutableState $positionState;
    public final MutableState $durationState;
    public final MutableState $bufferState;

    public PeriodicUpdateEffect(boolean z, int i, boolean z2, CoroutineScope scope, MutableState flow, MutableState flow2, MutableState flow3, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$enabled = z;
        this.$intervalMs = i;
        this.$repeat = z2;
        this.$scope = scope;
        this.$positionState = flow;
        this.$durationState = flow2;
        this.$bufferState = flow3;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        MutableState flow = this.$durationState;
        MutableState flow2 = this.$bufferState;
        // Every captured value is copied into the fresh instance. The first argument to create is
        // not kept.
        return new PeriodicUpdateEffect(this.$enabled, this.$intervalMs, this.$repeat, this.$scope, this.$positionState, flow, flow2, suspendContinuation);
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
        // Both conditions must hold, so a zero or negative interval schedules nothing even when
        // enabled. The interval only gates the call; scheduleUpdate gets the repeat flag, the
        // scope and the three states.
        if (this.$enabled && this.$intervalMs > 0) {
            AdConfig.scheduleUpdate(
                this.$repeat,
                this.$scope,
                this.$positionState,
                this.$durationState,
                this.$bufferState
            );
        }
        return Unit.INSTANCE;
    }
}
