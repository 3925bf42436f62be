package app.player;

public final class CancelJobEffect extends lb.i_2 implements tb.n_2 {
    public final boolean $reset;
    public final W.a0_2 $resetJobState;

    public CancelJobEffect(boolean z, W.a0_2 flow, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$reset = z;
        this.$resetJobState = flow;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        return new CancelJobEffect(this.$reset, this.$resetJobState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CancelJobEffect effect = (CancelJobEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * With reset false, nothing happens. Otherwise the stored job, if any, gets b(null). The state
     * is not cleared here, so it still holds that job afterwards.
     */
    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        if (this.$reset) {
            Qc.f0_2 job = (Qc.f0_2) this.$resetJobState.getValue();
            if (job != null) {
                job.b(null);
            }
        }
        return fb.C.a;
    }
}
