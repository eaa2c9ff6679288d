/*
 * Creates one cookie jar on first use, pairing an in-memory cookie cache with shared-preferences
 * persistence, and returns that same instance on every call.
 */
package app.common.util

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.dalvador.app.TimerApplication

internal object CookieJarHolder {
    private val persistor = SharedPrefsCookiePersistor(TimerApplication.getInstance())
    private val cookieJar = PersistentCookieJar(SetCookieCache(), persistor)

    fun provideCookieJar() = cookieJar
}
