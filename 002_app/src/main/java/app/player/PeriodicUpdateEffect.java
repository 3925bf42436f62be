package app.player;

public final class PeriodicUpdateEffect extends lb.i_2 implements tb.n_2 {
    public final boolean $enabled;
    public final int $intervalMs;
    public final boolean $repeat;
    public final Qc.y_2 $scope;
    public final W.a0_2 $positionState;
    public final W.a0_2 $durationState;
    public final W.a0_2 $bufferState;

    public PeriodicUpdateEffect(boolean z, int i, boolean z2, Qc.y_2 scope, W.a0_2 flow, W.a0_2 flow2, W.a0_2 flow3, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$enabled = z;
        this.$intervalMs = i;
        this.$repeat = z2;
        this.$scope = scope;
        this.$positionState = flow;
        this.$durationState = flow2;
        this.$bufferState = flow3;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        W.a0_2 flow = this.$durationState;
        W.a0_2 flow2 = this.$bufferState;
        // Every captured value is copied into the fresh instance. The first argument to create is
        // not kept.
        return new PeriodicUpdateEffect(this.$enabled, this.$intervalMs, this.$repeat, this.$scope, this.$positionState, flow, flow2, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PeriodicUpdateEffect effect = (PeriodicUpdateEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        fb.a_2.f(obj);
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
        return fb.C.a;
    }
}
