package app.player;

public final class ClearFlagEffect extends lb.i_2 implements tb.n_2 {
    public final W.a0_2 $sessionState;
    public final W.a0_2 $flagState;

    public ClearFlagEffect(W.a0_2 flow, W.a0_2 flow2, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$sessionState = flow;
        this.$flagState = flow2;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        return new ClearFlagEffect(this.$sessionState, this.$flagState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearFlagEffect effect = (ClearFlagEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * Clears the flag only while the session reports playing. When not playing, the flag keeps
     * whatever value it had, including true. The session value must be non-null, since isPlaying
     * is read directly.
     */
    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        PlaybackSessionState session = (PlaybackSessionState) this.$sessionState.getValue();
        if (session.isPlaying) {
            this.$flagState.setValue(Boolean.FALSE);
        }
        return fb.C.a;
    }
}
