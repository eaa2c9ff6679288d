// Stand-in for MMKV (com.tencent.mmkv.MMKV): its native store can't load on the JVM, so each MMKV id keeps its
// values in the app's SharedPreferences file "mmkv_<id>".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;

/**
 * Unlike MMKV, this class does not implement SharedPreferences, and each encode call commits the
 * whole preferences file to disk before returning whether it succeeded.
 */
public class MMKV {
    private static Context context;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) { this.prefs = prefs; }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return new File(context.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() { return mmkvWithID("mmkv.default"); }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) { return prefs.edit().putBoolean(key, value).commit(); }

    public boolean encode(String key, int value) { return prefs.edit().putInt(key, value).commit(); }

    public boolean encode(String key, String value) { return prefs.edit().putString(key, value).commit(); }

    public String decodeString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }

    public int decodeInt(String key, int defaultValue) { return prefs.getInt(key, defaultValue); }

    public boolean decodeBool(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }

    public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
}
