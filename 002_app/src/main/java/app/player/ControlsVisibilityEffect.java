package app.player;

public final class ControlsVisibilityEffect extends lb.i_2 implements tb.n_2 {
    public final tb.k_2 $onControlsVisible;
    public final W.a0_2 $state;
    public final W.a0_2 $visibleState;
    public final W.Z_2 $timer;

    public ControlsVisibilityEffect(tb.k_2 onControlsVisible, W.a0_2 flow, W.a0_2 flow2, W.Z_2 timer, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$onControlsVisible = onControlsVisible;
        this.$state = flow;
        this.$visibleState = flow2;
        this.$timer = timer;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        W.a0_2 flow = this.$visibleState;
        return new ControlsVisibilityEffect(this.$onControlsVisible, this.$state, flow, this.$timer, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ControlsVisibilityEffect effect = (ControlsVisibilityEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        W.a0_2 state = this.$state;
        // The flag is read twice, once for the callback and again for the check, so a callback
        // that changes the state decides whether focus resets.
        Boolean isVisible = AdConfig.readFlag(state);
        this.$onControlsVisible.invoke(isVisible);
        if (!AdConfig.readFlag(state)) {
            // A false flag moves focus to the bottom controls and sets the timer to 2.
            this.$visibleState.setValue(ControlsFocus.BOTTOM_CONTROLS);
            AdConfig.setIntState(this.$timer, 2);
        }
        return fb.C.a;
    }
}
