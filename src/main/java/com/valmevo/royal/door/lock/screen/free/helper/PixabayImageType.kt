/*
 * Enumerates three image kinds with lowercase constant names, so name yields photo, vector or
 * illustration.
 */
package com.valmevo.royal.door.lock.screen.free.helper

enum class PixabayImageType {
    photo, vector, illustration
}
