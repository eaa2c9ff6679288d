/*
 * Reads and writes typed values through an MMKV instance that a factory supplies on each call, so
 * even the default store is first fetched when a method runs.
 */
package app.location.city

import com.tencent.mmkv.MMKV

/** The app's one key-value store, kept in MMKV; the companion is the default store, named(name) another one. */
open class SpUtils(private val kv: () -> MMKV) {

    companion object : SpUtils({ MMKV.defaultMMKV() }) {
        fun named(name: String) = SpUtils { MMKV.mmkvWithID(name) }
    }

    /**
     * Booleans and Ints are stored natively. Anything else, a Long included, is stored as its
     * string and null goes through the string branch, so put(key, 3L) can only be read back with
     * getString.
     */
    fun put(key: String, value: Any?) {
        when (value) {
            is Boolean -> kv().encode(key, value)
            is Int -> kv().encode(key, value)
            else -> kv().encode(key, value?.toString())
        }
    }

    fun set(key: String, value: Any?) = put(key, value)

    fun putString(key: String, value: String?) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    /**
     * A null decode falls back to def, so the result is never null.
     */
    fun getString(key: String, def: String = ""): String = kv().decodeString(key, def) ?: def

    fun getInt(key: String, def: Int = 0): Int = kv().decodeInt(key, def)

    fun getBoolean(key: String, def: Boolean = false): Boolean = kv().decodeBool(key, def)

    fun get(key: String, default: Boolean) = getBoolean(key, default)
}
