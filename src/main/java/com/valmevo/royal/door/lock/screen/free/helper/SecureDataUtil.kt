/*
 * Opens an encrypted SharedPreferences file, secret_shared_prefs, protected by an AES-256-GCM
 * master key kept in the Android Keystore, with preference names encrypted by AES-256-SIV and
 * values by AES-256-GCM.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object SecureDataUtil {

    const val SECRET_QUESTION_KEY = "SECRET_QUESTION_KEY"

    fun getSecretSharedPref(context: Context): SharedPreferences {

        // Each call builds the master key and the preferences object again, so callers may keep
        // the returned instance.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            "secret_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

}
