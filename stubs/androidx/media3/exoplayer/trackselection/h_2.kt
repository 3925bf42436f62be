// Stand-in for media3 DefaultTrackSelector's per-track TrackInfo (R8-renamed): renderer index, group,
// track index, selector parameters and the renderer's format support for the track.
package androidx.media3.exoplayer.trackselection

import androidx.media3.common.f0_2

class h_2(val rendererIndex: Int, val group: f0_2, val trackIndex: Int, val parameters: k_2, val formatSupport: Int)
