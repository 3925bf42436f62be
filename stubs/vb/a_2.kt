// Stand-in for Compose foundation's LazyRow under its R8 name vb.a_2: c builds the items through the
// content lambda and emits one LazyList node into the composer.
package vb

object a_2 {
    data class LazyList(
        val modifier: k0.m,
        val state: H.y_2?,
        val arrangement: F.g_2?,
        val userScrollEnabled: Boolean,
        val items: List<Pair<Any?, Any?>>,
    )

    @JvmStatic
    fun c(
        modifier: k0.m,
        state: H.y_2?,
        contentPadding: Any?,
        arrangement: F.g_2?,
        verticalAlignment: Any?,
        flingBehavior: Any?,
        userScrollEnabled: Boolean,
        overscroll: Any?,
        content: (Any?) -> Any?,
        composer: W.n_2,
        changed: Int,
        defaults: Int,
    ) {
        val scope = b_2()
        content.invoke(scope)
        (composer as? W.s)?.nodes?.add(LazyList(modifier, state, arrangement, userScrollEnabled, scope.items))
    }
}
