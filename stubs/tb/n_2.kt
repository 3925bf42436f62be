// Stand-in for kotlin.jvm.functions.Function2 under its R8 name tb.n_2.
package tb

interface n_2 : Function2<Any?, Any?, Any?>
