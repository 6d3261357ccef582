/*
 * A single-method callback that a sound list adapter calls with the tapped view, its position and
 * its sound name.
 */
package com.valmevo.royal.door.lock.screen.free.interfaces

import android.view.View

/**
 * Tap on a sound cell: its adapter position (-1 while the data is changing) and asset name.
 */
interface ItemClickListener {
    fun onItemClick(view: View?, position: Int, soundName: String)
}
