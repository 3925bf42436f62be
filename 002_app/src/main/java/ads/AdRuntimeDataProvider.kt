package ads

import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * Device ids for ad requests: [deviceId] is the device's Android id, [visitorId] a random id kept
 * in the app's preferences, so it stays the same across starts.
 */
class AdRuntimeDataProvider(val context: Context) {
    val deviceId: String by lazy {
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }
            .getOrNull().orEmpty()
    }

    val visitorId: String by lazy {
        val prefs = context.getSharedPreferences("ad_runtime", Context.MODE_PRIVATE)
        prefs.getString("visitor_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("visitor_id", it).apply()
        }
    }
}
