/*
 * Coroutine body that passes the current flag from one state to a callback. When that flag reads
 * false, it also moves focus to BOTTOM_CONTROLS and sets the int timer state to 2 through AdConfig
 * helpers.
 */
package app.player;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ControlsVisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onControlsVisible;
    public final MutableState $state;
    public final MutableState $visibleState;
    public final MutableIntState $timer;

    public ControlsVisibilityEffect(Function1 onControlsVisible, MutableState state, MutableState visibleState, MutableIntState timer, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$onControlsVisible = onControlsVisible;
        this.$state = state;
        this.$visibleState = visibleState;
        this.$timer = timer;
    }

    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new ControlsVisibilityEffect(this.$onControlsVisible, this.$state, this.$visibleState, this.$timer, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ControlsVisibilityEffect effect = (ControlsVisibilityEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableState state = this.$state;
        // The flag is read through AdConfig.readFlag instead of directly from the state, and the
        // result goes to the callback as a Boolean.
        Boolean isVisible = AdConfig.readFlag(state);
        this.$onControlsVisible.invoke(isVisible);
        // The flag is read a second time after the callback runs instead of reusing isVisible, so
        // this branch sees the state as it stands after the callback.
        if (!AdConfig.readFlag(state)) {
            // Focus and timer change only on the false branch; with a true flag, the callback is
            // the only effect.
            this.$visibleState.setValue(ControlsFocus.BOTTOM_CONTROLS);
            // The timer is set to 2 through AdConfig.setIntState rather than written directly.
            AdConfig.setIntState(this.$timer, 2);
        }
        return Unit.INSTANCE;
    }
}
