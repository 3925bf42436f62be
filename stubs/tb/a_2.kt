// Stand-in for kotlin.jvm.functions.Function0 under its R8 name tb.a_2. Kotlin declares no checked
// exceptions, so invoke may throw any exception (FallbackListCall catches one of them).
package tb

interface a_2 {
    @Throws(Exception::class)
    fun invoke(): Any?
}
