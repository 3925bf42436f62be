// Stand-in for kotlin.jvm.functions.Function1 under its R8 name tb.k_2.
package tb

interface k_2 : Function1<Any?, Any?>
