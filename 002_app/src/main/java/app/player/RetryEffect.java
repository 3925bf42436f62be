package app.player;

public final class RetryEffect extends lb.i_2 implements tb.n_2 {
    public final int $delayMs;
    public final boolean $immediate;
    public final Qc.y_2 $scope;
    public final W.a0_2 $errorState;
    public final W.a0_2 $loadingState;
    public final W.a0_2 $retryState;

    public RetryEffect(int i, boolean z, Qc.y_2 scope, W.a0_2 flow, W.a0_2 flow2, W.a0_2 flow3, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$delayMs = i;
        this.$immediate = z;
        this.$scope = scope;
        this.$errorState = flow;
        this.$loadingState = flow2;
        this.$retryState = flow3;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        W.a0_2 flow = this.$loadingState;
        W.a0_2 flow2 = this.$retryState;
        return new RetryEffect(this.$delayMs, this.$immediate, this.$scope, this.$errorState, flow, flow2, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RetryEffect effect = (RetryEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        // A delay of zero or less skips scheduling entirely. The delay only gates the call;
        // scheduleUpdate gets the immediate flag, the scope, then the error, loading and retry
        // states, in that order.
        if (this.$delayMs > 0) {
            AdConfig.scheduleUpdate(this.$immediate, this.$scope, this.$errorState, this.$loadingState, this.$retryState);
        }
        return fb.C.a;
    }
}
