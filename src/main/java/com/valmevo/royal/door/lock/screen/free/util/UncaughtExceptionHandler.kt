/*
 * A Thread.UncaughtExceptionHandler that finishes the given activity and then forwards to previous
 * even if finish throws; with previous null the exception goes no further.
 */
package com.valmevo.royal.door.lock.screen.free.util

import android.app.Activity

/**
 * Closes the lock screen on an uncaught exception, then hands the exception on to the handler that
 * was installed before this one.
 */
class UncaughtExceptionHandler(
    val previous: Thread.UncaughtExceptionHandler?,
    private val activity: Activity
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            activity.finish()
        } finally {
            previous?.uncaughtException(thread, throwable)
        }
    }
}
