// Stand-in for a Compose foundation modifier factory under its R8 name A.C (i = focusable()): the
// element is recorded on the chain.
package A

object C {
    object Focusable

    @JvmStatic
    fun i(modifier: k0.m): k0.m = modifier.then(Focusable)
}
