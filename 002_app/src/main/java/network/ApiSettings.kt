package network

import java.net.URL

/**
 * Where the client reaches its backend. [baseUrl] comes from the system property `app.api.baseUrl`;
 * [hostMap] sends URLs the app builds on fixed hosts to another base URL, from `app.api.hostMap`
 * ("host=baseUrl,host2=baseUrl2"); unless set, the chat image host goes to [baseUrl].
 */
object ApiSettings {
    const val CHAT_IMAGE_HOST = "live.example"

    @Volatile
    var baseUrl: String = System.getProperty("app.api.baseUrl") ?: "http://127.0.0.1:8080"

    @Volatile
    var hostMap: Map<String, String>? = System.getProperty("app.api.hostMap")?.split(',')
        ?.filter { '=' in it }
        ?.associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }

    /** [url] with its scheme, host and port replaced by the mapped base URL when its host is mapped. */
    fun resolve(url: String): String {
        val parsed = URL(url)
        val target = (hostMap ?: mapOf(CHAT_IMAGE_HOST to baseUrl))[parsed.host] ?: return url
        return target.trimEnd('/') + parsed.file
    }
}
