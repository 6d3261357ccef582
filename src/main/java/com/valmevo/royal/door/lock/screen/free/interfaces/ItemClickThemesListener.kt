/*
 * A single-method callback for door theme taps; v and obj are nullable, so implementers must check
 * them before use.
 */
package com.valmevo.royal.door.lock.screen.free.interfaces

import android.view.View
import com.valmevo.royal.door.lock.screen.free.model.DoorModel

/**
 * Tap on a door theme cell, with its model and list position.
 */
interface ItemClickThemesListener {
    fun onItemClick(v: View?, obj: DoorModel?, pos: Int)
}
