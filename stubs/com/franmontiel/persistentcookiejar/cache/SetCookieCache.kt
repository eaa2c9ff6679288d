// Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.cache.SetCookieCache: the session's cookies,
// one per name/domain/path/secure (a newer one replaces an older one).
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache : MutableIterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) = newCookies.forEach {
        cookies[(if (it.secure) "https" else "http") + "://" + it.domain + it.path + "|" + it.name + "|" + it.hostOnly] = it
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()
}
