/*
 * Wraps one private preferences file named "lutGenerator". Each save writes a single key, and each
 * getter returns the stored value or the caller's default.
 */
package lut.generator.luts.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings, all in one preferences file. A string never stored reads as "".
 */
class SharedPreference(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("lutGenerator", Context.MODE_PRIVATE)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after a save sees the new value.
     */
    fun save(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun save(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun save(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getValueString(key: String): String = prefs.getString(key, "") ?: ""

    fun getValueInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun getValueBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)
}
