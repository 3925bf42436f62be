/*
 * Coroutine body that copies a String, received as its first argument, into a Compose
 * MutableState. create stores the argument in L$0 and invokeSuspend writes it.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * L$0 is set only on the new instance that create returns, never on the instance that called
     * create.
     */
    public Object L$0;
    public final MutableState $state;

    public StringStateEffect(MutableState state, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$state = state;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        StringStateEffect effect = new StringStateEffect(this.$state, suspendContinuation);
        effect.L$0 = obj;
        return effect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other effects, the first argument is cast to String, so a String or null
        // works and any other type throws ClassCastException.
        StringStateEffect effect = (StringStateEffect) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        String value = (String) this.L$0;
        ResultKt.throwOnFailure(result);
        // A null string is stored as it is, with no fallback.
        this.$state.setValue(value);
        return Unit.INSTANCE;
    }
}
