package app.player;

import app.model.ContentItemModel;

public final class PlaybackStateEffect extends lb.i_2 implements tb.n_2 {
    public final PlayerContext $playerHolder;
    public final W.a0_2 $sessionState;
    public final W.a0_2 $sourceState;
    public final W.a0_2 $retryingState;

    public PlaybackStateEffect(PlayerContext manager, W.a0_2 flow, W.a0_2 flow2, W.a0_2 flow3, jb.d_2 suspendContinuation) {
        super(2, suspendContinuation);
        this.$playerHolder = manager;
        this.$sessionState = flow;
        this.$sourceState = flow2;
        this.$retryingState = flow3;
    }

    public final jb.d_2 create(Object obj, jb.d_2 suspendContinuation) {
        W.a0_2 flow = this.$sourceState;
        return new PlaybackStateEffect(this.$playerHolder, this.$sessionState, flow, this.$retryingState, suspendContinuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackStateEffect effect = (PlaybackStateEffect) create((Qc.y_2) obj, (jb.d_2) obj2);
        fb.C unit = fb.C.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    /**
     * Acts only after playback has ended and a source is present. A source with a videoId is
     * reloaded through ReloadSourceEffect; one without a videoId falls back to loadById, but only
     * when autoReload is set.
     */
    public final Object invokeSuspend(Object result) {
        fb.a_2.f(result);
        boolean ended = ((PlaybackSessionState) this.$sessionState.getValue()).isEnded;
        fb.C unit = fb.C.a;
        if (ended) {
            ContentItemModel source = (ContentItemModel) this.$sourceState.getValue();
            if (source != null) {
                PlayerContext playerContext = this.$playerHolder;
                String videoId = source.videoId;
                if (videoId != null) {
                    W.a0_2 retryingState = this.$retryingState;
                    // The retrying flag is set before the launch and never cleared here. Later
                    // ended states with the flag still true fall through and do nothing, because
                    // the loadById branch needs a null videoId.
                    if (!(Boolean) retryingState.getValue()) {
                        retryingState.setValue(Boolean.TRUE);
                        Qc.m0_2 previousJob = playerContext.retryJob;
                        // Any earlier retryJob gets b(null) before it is overwritten, so
                        // playerContext.retryJob always refers to the newest launch.
                        if (previousJob != null) {
                            previousJob.b(null);
                        }
                        playerContext.retryJob = Qc.A_2.w(androidx.lifecycle.Z_2.h(playerContext), null, new ReloadSourceEffect(source, playerContext, null), 3);
                        return unit;
                    }
                }
                if (source.autoReload && videoId == null) {
                    String id = source.id;
                    playerContext.sourceLoader.loadById(id);
                }
            }
        }
        return unit;
    }
}
