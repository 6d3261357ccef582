/*
 * Holds fixed lookup tables on one shared singleton: sixteen sound file names, twenty-four door
 * background drawables, and two 29-entry drawable arrays for sliders and stoppers. getSoundName
 * and getSoundPosition convert between an index and a name in fileNames, so both depend on that
 * array's order. All arrays are var, so reassigning one from anywhere changes what every other
 * caller reads.
 */
package com.valmevo.royal.door.lock.screen.free.helper

import com.valmevo.royal.door.lock.screen.free.R

object DataGenerator {
    var fileNames =
        arrayOf(
            "door_effect.mp3",
            "note_ringtone.mp3",
            "waterflow.mp3",
            "creakingdoor.mp3",
            "hiphop_sound.mp3",
            "magical_sound.mp3",
            "doorbell.mp3",
            "doorlock.mp3",
            "knock_knock_door.mp3",
            "think.mp3",
            "thril.mp3",
            "sms_ringtone.mp3",
            "charming_bell.mp3",
            "alert_sound.mp3",
            "bell_ringtone.mp3",
            "water_bubble.mp3",
        )

    var mainDoorBG =
        intArrayOf(
            R.drawable.bg1,
            R.drawable.bg2,
            R.drawable.bg3,
            R.drawable.bg4,
            R.drawable.bg5,
            R.drawable.bg6,
            R.drawable.bg7,
            R.drawable.bg8,
            R.drawable.bg9,
            R.drawable.bg10,
            R.drawable.bg11,
            R.drawable.bg12,
            R.drawable.bg13,
            R.drawable.bg14,
            R.drawable.bg15,
            R.drawable.bg16,
            R.drawable.bg17,
            R.drawable.bg18,
            R.drawable.bg19,
            R.drawable.bg20,
            R.drawable.bg21,
            R.drawable.bg22,
            R.drawable.bg23,
            R.drawable.bg24,
        )

    /**
     * Lines up index by index with stoper_drawable_bg: both hold 29 entries and both hold 0 at
     * indices 4, 9, 14, 19 and 24, so a lookup on either array at the same index lands on the same
     * kind of entry.
     */
    var slider_drawable_bg =
        intArrayOf(
            R.drawable.slider_bg2,
            R.drawable.slider_bg2,
            R.drawable.slider_bg1,
            R.drawable.slider_bg2,
            0,
            R.drawable.slider_bg2,
            R.drawable.slider_bg4,
            R.drawable.slider_bg3,
            R.drawable.slider_bg5,
            0,
            R.drawable.slider_bg2,
            R.drawable.slider_bg5,
            R.drawable.slider_bg7,
            R.drawable.slider_bg8,
            0,
            R.drawable.slider_bg2,
            R.drawable.slider_bg3,
            R.drawable.slider_bg3,
            R.drawable.slider_bg2,
            0,
            R.drawable.slider_bg2,
            R.drawable.slider_bg2,
            R.drawable.slider_bg2,
            R.drawable.slider_bg2,
            0,
            R.drawable.slider_bg2,
            R.drawable.slider_bg2,
            R.drawable.slider_bg2,
            R.drawable.slider_bg2,
        )

    /**
     * Must keep the same length and the same 0 positions as slider_drawable_bg, because the two
     * arrays are read at a shared index.
     */
    var stoper_drawable_bg =
        intArrayOf(
            R.drawable.stoper1,
            R.drawable.stoper3,
            R.drawable.stoper2,
            R.drawable.stoper3,
            0,
            R.drawable.stoper2,
            R.drawable.stoper3,
            R.drawable.stoper3,
            R.drawable.stoper2,
            0,
            R.drawable.stoper2,
            R.drawable.stoper3,
            R.drawable.stoper1,
            R.drawable.stoper1,
            0,
            R.drawable.stoper2,
            R.drawable.stoper1,
            R.drawable.stoper1,
            R.drawable.stoper2,
            0,
            R.drawable.stoper2,
            R.drawable.stoper2,
            R.drawable.stoper2,
            R.drawable.stoper2,
            0,
            R.drawable.stoper2,
            R.drawable.stoper2,
            R.drawable.stoper2,
            R.drawable.stoper2,
        )

    /**
     * Indexing outside 0..15 throws ArrayIndexOutOfBoundsException, which is a subclass of the
     * caught IndexOutOfBoundsException, so bad input gives the empty string instead of a crash;
     * for example, position 16 or -1 returns "".
     */
    fun getSoundName(position: Int): String {
        var soundName = ""
        try {
            soundName = fileNames[position]
        } catch (e: IndexOutOfBoundsException) {
        }
        return soundName
    }

    /**
     * Linear scan with an exact, case-sensitive match that returns the first matching index;
     * "doorbell.mp3" gives 6, while an unknown name or a different case gives null, so callers
     * must handle null.
     */
    fun getSoundPosition(soundName: String): Int? {
        try {
            var position = 0
            for (s in fileNames) {
                if (s == soundName) return position
                position++
            }
        } catch (e: IndexOutOfBoundsException) {
        }

        return null
    }
}
