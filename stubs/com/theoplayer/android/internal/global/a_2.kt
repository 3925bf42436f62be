// Stand-in for a THEOplayer-internal global holder (R8 name a_2): it holds a value; a(holder) (an R8
// lambda body) reads it.
package com.theoplayer.android.internal.global

class a_2 {
    @JvmField var value: Any? = null

    companion object {
        @JvmStatic
        fun a(holder: a_2): Any? = holder.value
    }
}
