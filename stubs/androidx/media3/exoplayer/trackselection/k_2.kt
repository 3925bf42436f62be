// Stand-in for media3 DefaultTrackSelector.Parameters (R8-renamed): the selector's parameters.
package androidx.media3.exoplayer.trackselection

class k_2
