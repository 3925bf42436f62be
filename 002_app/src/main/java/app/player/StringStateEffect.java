package app.player;

public final class StringStateEffect extends lb.i_2 implements tb.n_2 {
    public Object L$0;
    public final W.a0_2 $state;

    public StringStateEffect(W.a0_2 flow, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$state = flow;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        StringStateEffect effect = new StringStateEffect(this.$state, suspendContinuation);
        // The incoming string is stored on the new instance because invokeSuspend reads it from
        // L$0, not from its argument.
        effect.L$0 = obj;
        return effect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StringStateEffect effect = (StringStateEffect) create((String) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        String value = (String) this.L$0;
        fb.a_2.f(result);
        // The value is written as-is, including null.
        this.$state.setValue(value);
        return fb.C.a;
    }
}
