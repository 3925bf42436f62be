// Stand-in for Compose foundation's SizeKt under its R8 name F.e0_2: e = Modifier.height(dp).
package F

object e0_2 {
    data class Height(val dp: Float)

    @JvmStatic
    fun e(modifier: k0.m, dp: Float): k0.m = modifier.then(Height(dp))
}
