// Stand-in for Compose foundation's Arrangement under its R8 name F.i_2: g = spacedBy(dp).
package F

object i_2 {
    @JvmStatic
    fun g(dp: Float): g_2 = g_2(dp)
}
