// Stand-in for a Compose material color scheme under its R8 name i0.n_2 (ARGB colors).
package i0

data class n_2(val content: Long = 0xFFFFFFFF, val background: Long = 0xFF000000)
