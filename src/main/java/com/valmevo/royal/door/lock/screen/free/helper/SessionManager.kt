/*
 * Stores lock-screen settings in the app's private LOCKSCREEN preferences file behind typed
 * properties, with generic get and put helpers for other keys. Each property maps one fixed key to
 * a getter with its own default and a setter that writes synchronously. Every setter and helper
 * writes through one editor created at construction and ends with commit(). commit() blocks the
 * calling thread until the file is written. Reads go straight to the SharedPreferences instance.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import android.content.Context
import android.content.SharedPreferences

class SessionManager(_context: Context) {
    /**
     * MODE_PRIVATE limits access to this app's own user ID.
     */
    private val pref: SharedPreferences = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * All writes share this editor, so staged changes go out with the next commit() from any
     * setter.
     */
    private val editor: SharedPreferences.Editor = pref.edit()

    /**
     * Defaults to true, so a fresh install reads as a first run until something stores false.
     */
    var isFirstTime: Boolean
        get() = pref.getBoolean(KEY_FIRST_TIME, true)
        set(status) {
            editor.putBoolean(KEY_FIRST_TIME, status)
            // commit() returns whether the write succeeded, but the result is discarded here and
            // in every other setter.
            editor.commit()
        }


    var featureClick: Boolean
        get() = pref.getBoolean(KEY_FEATURE_CLICK, false)
        set(status) {
            editor.putBoolean(KEY_FEATURE_CLICK, status)
            editor.commit()
        }

    var lockStatus: Boolean
        get() = pref.getBoolean(KEY_LOCK_STATUS, false)
        set(status) {
            editor.putBoolean(KEY_LOCK_STATUS, status)
            editor.commit()
        }

    var fingerprintStatus: Boolean
        get() = pref.getBoolean(KEY_FINGERPRINT_STATUS, false)
        set(status) {
            editor.putBoolean(KEY_FINGERPRINT_STATUS, status)
            editor.commit()
        }
    /**
     * Defaults to true, unlike the other status flags, which default to false.
     */
    var soundStatus: Boolean
        get() = pref.getBoolean(KEY_SOUND_STATUS, true)
        set(status) {
            editor.putBoolean(KEY_SOUND_STATUS, status)
            editor.commit()
        }

    fun putInteger(key: String?, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }

    /**
     * Returns 0 when the key is absent, and SharedPreferences throws ClassCastException if the key
     * holds a non-int value.
     */
    fun getInteger(key: String?): Int {
        return pref.getInt(key, 0)
    }

    var timeFormat: Boolean
        get() = pref.getBoolean(KEY_TIME_FORMAT, true)
        set(status) {
            editor.putBoolean(KEY_TIME_FORMAT, status)
            editor.commit()
        }

    var theme: Int
        get() = pref.getInt(KEY_THEME, 0)
        set(theme) {
            editor.putInt(KEY_THEME, theme)
            editor.commit()
        }

    var slider: Int
        get() = pref.getInt(KEY_Slider, 0)
        set(slider) {
            editor.putInt(KEY_Slider, slider)
            editor.commit()
        }

    var stoper: Int
        get() = pref.getInt(KEY_Stoper, 0)
        set(stoper) {
            editor.putInt(KEY_Stoper, stoper)
            editor.commit()
        }

    var password: String?
        get() = pref.getString(KEY_PASSWORD, "")
        set(password) {
            editor.putString(KEY_PASSWORD, password)
            editor.commit()
        }

    var lockPosition: Int
        get() = pref.getInt(KEY_LOCK_POSITION, 0)
        set(pos) {
            editor.putInt(KEY_LOCK_POSITION, pos)
            editor.commit()
        }

    var emailCheck: Boolean
        get() = pref.getBoolean(KEY_EMAIL_CHECK, false)
        set(status) {
            editor.putBoolean(KEY_EMAIL_CHECK, status)
            editor.commit()
        }

    var lockCount: Int
        get() = pref.getInt(KEY_LOCK_COUNT, 0)
        set(count) {
            editor.putInt(KEY_LOCK_COUNT, count)
            editor.commit()
        }

    var quickNote: String?
        get() = pref.getString(KEY_QUICK_NOTE, "")
        set (note){
            editor.putString(KEY_QUICK_NOTE, note)
            editor.commit()
        }
    /**
     * Callers pick their own key strings, so a string equal to one of the private keys below reads
     * or overwrites that property's value.
     */
    fun getBoolean(key: String?): Boolean {
        return pref.getBoolean(key, false)
    }

    fun putBoolean(key: String?, value: Boolean?) {
        // A null value throws NullPointerException before anything is written.
        editor.putBoolean(key, value!!)
        editor.commit()
    }

    /**
     * defaultValue is returned only when the key is absent, not when the stored string is empty.
     */
    fun getString(key: String?, defaultValue: String?): String? {
        return pref.getString(key, defaultValue)
    }

    fun putString(key: String?, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * The enable and disable flags for pattern and PIN are stored independently, and nothing here
     * keeps a pair consistent; all four default to false.
     */
    var patternEnable: Boolean
        get() = pref.getBoolean(KEY_PATTERN_ENABLE, false)
        set(status) {
            editor.putBoolean(KEY_PATTERN_ENABLE, status)
            editor.commit()
        }

    var patternDisable: Boolean
        get() = pref.getBoolean(KEY_PATTERN_DISABLE, false)
        set(status) {
            editor.putBoolean(KEY_PATTERN_DISABLE, status)
            editor.commit()
        }


    var pinEnable: Boolean
        get() = pref.getBoolean(KEY_PIN_ENABLE, false)
        set(status) {
            editor.putBoolean(KEY_PIN_ENABLE, status)
            editor.commit()
        }

    var pinDisable: Boolean
        get() = pref.getBoolean(KEY_PIN_DISABLE, false)
        set(status) {
            editor.putBoolean(KEY_PIN_DISABLE, status)
            editor.commit()
        }


    /**
     * The default is the four-letter string "null", not a Kotlin null, so callers must compare
     * against that text to detect an unset email.
     */
    var selectedEmail: String?
        get() = pref.getString(KEY_SELECTED_EMAIL, "null")
        set (email){
            editor.putString(KEY_SELECTED_EMAIL, email)
            editor.commit()
        }

    var soundPosition: Int
        get() = pref.getInt(KEY_SET_SOUND_POSITION, 0)
        set(pos) {
            editor.putInt(KEY_SET_SOUND_POSITION, pos)
            editor.commit()
        }

    var adCounter: Int
        get() = pref.getInt(KEY_SET_AD_COUNTER, 0)
        set(pos) {
            editor.putInt(KEY_SET_AD_COUNTER, pos)
            editor.commit()
        }
    var popUpCheck: Boolean
        get() = pref.getBoolean(KEY_PopUp_CHECK, false)
        set(status) {
            editor.putBoolean(KEY_PopUp_CHECK, status)
            editor.commit()
        }
    var overlayPermissionCheck: Boolean
        get() = pref.getBoolean(KEY_overLayPermssion_CHECK, false)
        set(status) {
            editor.putBoolean(KEY_overLayPermssion_CHECK, status)
            editor.commit()
        }


    /**
     * These strings are the names on disk; renaming one leaves existing stored values under the
     * old name, and the property then reads its default.
     */
    companion object {
        // Shared preferences file name
        private const val PREF_NAME = "LOCKSCREEN"
        private const val KEY_FIRST_TIME = "FIRST_TIME"
        private const val KEY_FEATURE_CLICK = "FEATURE_CLICK"
        private const val KEY_LOCK_STATUS = "LOCK_STATUS"
        private const val KEY_FINGERPRINT_STATUS = "FINGERPRINT_STATUS"
        private const val KEY_SOUND_STATUS = "SOUND_STATUS"
        private const val KEY_TIME_FORMAT = "TIME_FORMAT"
        private const val KEY_PASSWORD = "PASSWORD"
        private const val KEY_Slider = "Slider"
        private const val KEY_Stoper = "Stoper"
        private const val KEY_ACT_CLOSE = "ACT_CLOSE"
        private const val KEY_THEME = "THEME"
        private const val KEY_LOCK_POSITION = "LOCK_SELECTED_POSITION"
        private const val KEY_EMAIL_CHECK = "emailCheck"
        private const val KEY_QUICK_NOTE = "QUICK_NOTE"
        private const val KEY_LOCK_COUNT = "showLockCount"

        private const val KEY_PATTERN_ENABLE = "PATTERN_ENABLE"
        private const val KEY_PATTERN_DISABLE = "PATTERN_DISABLE"
        private const val KEY_PIN_ENABLE = "PIN_ENABLE"
        private const val KEY_PIN_DISABLE = "PIN_DISABLE"
        private const val KEY_SELECTED_EMAIL = "selected_email"

        private const val KEY_SET_SOUND_POSITION = "set_sound_POs"
        private const val KEY_SET_AD_COUNTER = "set_add_counter"

        private const val KEY_PopUp_CHECK = "PopUp_CHECK"
        private const val KEY_overLayPermssion_CHECK = "overLayPermssion_CHECK"
    }

}
