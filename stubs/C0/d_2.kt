// Stand-in for Compose ui's KeyInputModifierKt under its R8 name C0.d_2: e = Modifier.onKeyEvent(handler).
package C0

object d_2 {
    data class OnKeyEvent(val handler: (Any?) -> Any?)

    @JvmStatic
    fun e(modifier: k0.m, handler: (Any?) -> Any?): k0.m = modifier.then(OnKeyEvent(handler))
}
