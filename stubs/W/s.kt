// Stand-in for Compose's ComposerImpl under its R8 name W.s: a flat slot table read in order during a
// pass, with the calls a compiled composable lambda makes (shouldExecute T, rememberedValue Q,
// updateRememberedValue m0, changed g/i/d/h, skipToGroupEnd W) and the nodes that layouts emit.
package W

class s : n_2() {
    private val slots = ArrayList<Any?>()
    private var cursor = 0

    /** True while recomposing with unchanged parameters: shouldExecute then lets a lambda skip. */
    var skipping = false

    /** How often a lambda skipped to its group end. */
    var skippedGroups = 0
        private set

    /** What layouts emitted during the passes. */
    val nodes = ArrayList<Any?>()

    /** Starts another pass over the same slots. */
    fun startPass() {
        cursor = 0
        nodes.clear()
    }

    private fun nextSlot(): Any? {
        val value = if (cursor < slots.size) slots[cursor] else m.a
        if (cursor >= slots.size) slots.add(m.a)
        cursor++
        return value
    }

    private fun changedValue(value: Any?, same: (Any?) -> Boolean): Boolean {
        val previous = nextSlot()
        if (previous !== m.a && same(previous)) return false
        slots[cursor - 1] = value
        return true
    }

    /** shouldExecute(flags, parametersChanged). */
    fun T(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

    /** rememberedValue: the next slot, or the Empty marker. */
    fun Q(): Any? = nextSlot()

    /** updateRememberedValue: stores [value] in the slot Q just read. */
    fun m0(value: Any?) {
        slots[cursor - 1] = value
    }

    fun g(value: Any?): Boolean = changedValue(value) { it == value }

    fun i(value: Any?): Boolean = changedValue(value) { it === value }

    fun d(value: Float): Boolean = changedValue(value) { it == value }

    fun h(value: Boolean): Boolean = changedValue(value) { it == value }

    fun W() {
        skippedGroups++
    }
}
