/*
 * Coroutine body that calls AdConfig.resetPlayback on the playback and reset-trigger states. It
 * does so only when the enabled flag is false and the stored PlayerState is active, and otherwise
 * it changes nothing.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalResetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $enabledState;
    public final MutableState $playbackState;
    public final MutableState $resetTrigger;

    public ConditionalResetEffect(MutableState enabledState, MutableState playbackState, MutableState resetTrigger, Continuation suspendContinuation) {
        super(2, suspendContinuation);
        this.$enabledState = enabledState;
        this.$playbackState = playbackState;
        this.$resetTrigger = resetTrigger;
    }

    /**
     * create copies the three captured states into a new instance, so every run reads their
     * current values rather than values fixed at build time.
     */
    public final Continuation create(Object obj, Continuation suspendContinuation) {
        return new ConditionalResetEffect(this.$enabledState, this.$playbackState, this.$resetTrigger, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ConditionalResetEffect effect = (ConditionalResetEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The state value is unboxed, so a null in the enabled state throws NullPointerException.
        // With true, the player state is never read.
        if (!(Boolean) this.$enabledState.getValue()) {
            PlayerState playerState = (PlayerState) this.$playbackState.getValue();
            // Both conditions must hold. Enabled false with isActive true leads to the reset,
            // while enabled false with isActive false returns with no change.
            if (playerState.isActive) {
                // The same playback state that was just checked is passed on to resetPlayback,
                // together with the trigger state.
                AdConfig.resetPlayback(this.$playbackState, this.$resetTrigger);
            }
        }
        return Unit.INSTANCE;
    }
}
