/*
 * Immutable value of three playback flags, with equality over all three, a hash built from all
 * three and a readable toString.
 */
package app.player;

public final class PlaybackSessionState {
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final boolean isEnded;

    public PlaybackSessionState(boolean playing, boolean buffering, boolean ended) {
        this.isPlaying = playing;
        this.isBuffering = buffering;
        this.isEnded = ended;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackSessionState)) {
            return false;
        }
        PlaybackSessionState other = (PlaybackSessionState) obj;
        // Two states are equal only when every flag matches; for example, (true, false, false)
        // differs from (true, true, false).
        return this.isPlaying == other.isPlaying && this.isBuffering == other.isBuffering && this.isEnded == other.isEnded;
    }

    @Override
    public final int hashCode() {
        // isPlaying's hash times 31 and isBuffering go through v.E_2.g, and isEnded's hash is
        // added last, so all three flags feed the hash that equals relies on.
        int partial = v.E_2.g(Boolean.hashCode(this.isPlaying) * 31, 31, this.isBuffering);
        return Boolean.hashCode(this.isEnded) + partial;
    }

    @Override
    public final String toString() {
        return "PlaybackSessionState(isPlaying=" + this.isPlaying + ", isBuffering=" + this.isBuffering + ", isEnded=" + this.isEnded + ")";
    }
}
