/*
 * A one-method callback carrying a nullable list, so implementers must handle a null list before
 * indexing it by position.
 */
package com.valmevo.royal.door.lock.screen.free.interfaces

import com.valmevo.royal.door.lock.screen.free.model.pixabay.PixabayImage
import java.util.ArrayList

/**
 * Hands the whole photo list and the tapped position to the screen that shows the gallery.
 */
interface OnDataPass {
    fun onDataPass(newList: ArrayList<PixabayImage>?, position: Int)
}
