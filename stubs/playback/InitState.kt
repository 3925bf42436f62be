// Stand-in for media3 ExoPlayer internals: the player whose current media metadata a queued listener
// event reads.
package playback

import androidx.media3.common.G_2

class InitState(val player: Player) {
    class Player(var mediaMetadata: G_2)
}
