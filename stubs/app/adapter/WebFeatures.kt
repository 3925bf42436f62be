// Stand-in for androidx.webkit's WebViewFeatureInternal: whether the WebView provider reports a feature.
package app.adapter

object WebFeatures {
    /** Features the installed WebView provider reports. */
    @Volatile
    var providerFeatures: Set<String> = emptySet()

    /** Typed (string or array-buffer) web message payloads. */
    val payloadFeature = Feature("WEB_MESSAGE_ARRAY_BUFFER")

    class Feature(val name: String) {
        fun isSupported(): Boolean = name in providerFeatures
    }
}
