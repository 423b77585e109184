package ru.sybetra.smarthome.network

/**
 * Points the app's servers somewhere else: the system property "smarthome.servers" holds
 * comma-separated host=origin pairs, e.g. "smarthome.example=http://127.0.0.1:40123".
 * A URL whose host has a pair gets that origin in place of its scheme://host[:port]; path and
 * query stay. Without the property (or a pair for the host) the URL is returned unchanged.
 */
object ServerSetting {
    const val PROPERTY = "smarthome.servers"

    @JvmStatic
    fun rebase(url: String): String {
        val servers = System.getProperty(PROPERTY)
        if (servers.isNullOrBlank()) return url
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) return url
        val scheme = url.substring(0, schemeEnd).lowercase()
        val authorityStart = schemeEnd + 3
        var authorityEnd = url.length
        for (c in charArrayOf('/', '?', '#')) {
            val i = url.indexOf(c, authorityStart)
            if (i in 0 until authorityEnd) authorityEnd = i
        }
        val host = url.substring(authorityStart, authorityEnd).substringAfterLast('@').substringBefore(':').lowercase()
        val origin = servers.split(',')
            .map { it.trim() }
            .firstOrNull { it.substringBefore('=').trim().lowercase() == host }
            ?.substringAfter('=')?.trim()?.trimEnd('/')
            ?: return url
        val base = when {
            scheme == "ws" || scheme == "wss" -> when {
                origin.startsWith("http://") -> "ws://" + origin.removePrefix("http://")
                origin.startsWith("https://") -> "wss://" + origin.removePrefix("https://")
                else -> origin
            }
            else -> origin
        }
        return base + url.substring(authorityEnd)
    }
}
