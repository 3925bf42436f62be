// Stand-in for Google datatransport's Logging: tagged error and debug logs.
package logging

import android.util.Log

object Logging {
    fun tag(name: String): String = "TRuntime.$name"

    fun error(tag: String, message: String, e: Throwable) {
        val t = tag(tag)
        if (Log.isLoggable(t, Log.ERROR)) {
            Log.e(t, message, e)
        }
    }

    fun debug(arg: Any?, tag: String, format: String) {
        val t = tag(tag)
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg))
        }
    }
}
