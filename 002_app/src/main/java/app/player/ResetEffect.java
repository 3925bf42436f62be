package app.player;

public final class ResetEffect extends lb.i_2 implements tb.n_2 {
    public final int $delayMs;
    public final W.a0_2 $tickerState;
    public final W.a0_2 $pendingState;

    public ResetEffect(int i, W.a0_2 flow, W.a0_2 flow2, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$delayMs = i;
        this.$tickerState = flow;
        this.$pendingState = flow2;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        W.a0_2 flow = this.$tickerState;
        W.a0_2 flow2 = this.$pendingState;
        return new ResetEffect(this.$delayMs, flow, flow2, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetEffect effect = (ResetEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        // With a positive delay, the ticker job, if present, gets b(null) and the pending flag
        // drops to false. A zero or negative delay leaves both alone. The ticker state still
        // refers to the job afterwards.
        if (this.$delayMs > 0) {
            Qc.f0_2 job = (Qc.f0_2) this.$tickerState.getValue();
            if (job != null) {
                job.b(null);
            }
            this.$pendingState.setValue(Boolean.FALSE);
        }
        return fb.C.a;
    }
}
