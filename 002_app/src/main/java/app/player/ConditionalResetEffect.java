package app.player;

public final class ConditionalResetEffect extends lb.i_2 implements tb.n_2 {
    public final W.a0_2 $enabledState;
    public final W.a0_2 $playbackState;
    public final W.a0_2 $resetTrigger;

    public ConditionalResetEffect(W.a0_2 flow, W.a0_2 flow2, W.a0_2 flow3, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$enabledState = flow;
        this.$playbackState = flow2;
        this.$resetTrigger = flow3;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        W.a0_2 flow = this.$playbackState;
        W.a0_2 flow2 = this.$resetTrigger;
        // The fresh instance gets the same three states. The first argument to create is not kept.
        return new ConditionalResetEffect(this.$enabledState, flow, flow2, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionalResetEffect effect = (ConditionalResetEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * Resets playback only when the enabled flag is false and the player state reports active. Any
     * other combination leaves both states untouched. Each value is read once per run, so a later
     * change needs another run.
     */
    public final Object invokeSuspend(Object obj) {
        fb.a_2.f(obj);
        if (!(Boolean) this.$enabledState.getValue()) {
            PlayerState playerState = (PlayerState) this.$playbackState.getValue();
            if (playerState.isActive) {
                AdConfig.resetPlayback(this.$playbackState, this.$resetTrigger);
            }
        }
        return fb.C.a;
    }
}
