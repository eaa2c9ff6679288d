// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: persistent cookies kept in the SharedPreferences
// file "CookiePersistence", each under scheme://domain/path|name as its Set-Cookie text.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    private fun key(cookie: Cookie) = (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    /**
     * The library's persistor stores hex-serialized cookies, not Set-Cookie text; such values fail
     * to parse and are dropped.
     */
    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        key.substringBefore("|").toHttpUrlOrNull()?.let { url -> Cookie.parse(url, value as String) }
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.putString(key(it), it.toString()) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(key(it)) }
        editor.apply()
    }
}
