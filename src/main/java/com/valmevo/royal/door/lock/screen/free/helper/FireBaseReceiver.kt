/*
 * Reacts to a broadcast by clearing the stored "Notification" flag and then, only when the extras
 * carry a non-empty "body", setting the flag again and saving title, body and image through
 * SessionManager. With a null context every write is skipped.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

class FireBaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val sessionManager = if (context != null) SessionManager(context) else null
        // Clearing first means a broadcast without a body leaves the flag false, while title, body
        // and image keep whatever was saved before.
        sessionManager?.putBoolean("Notification", false)

        var bundle = intent?.extras
        if (bundle != null) {
            if (bundle.getString("body") != null) {
                val data = bundle.getString("body")
                if (data!!.length > 0) {
                    sessionManager?.putBoolean("Notification", true)
                    // A missing title or image is stored as the text "null", not as an empty
                    // string.
                    sessionManager?.putString("title", bundle.getString("title", "null"))
                    sessionManager?.putString("body", bundle.getString("body").toString())
                    sessionManager?.putString("image", bundle.getString("image", "null"))
                }
            }
        }
    }
}
