// Stand-in for Compose foundation's Arrangement (HorizontalOrVertical) under its R8 name F.g_2.
package F

data class g_2(val spacingDp: Float)
