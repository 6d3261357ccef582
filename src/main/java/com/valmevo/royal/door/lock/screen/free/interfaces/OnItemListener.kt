/*
 * Callback implemented by the context given to TypeAdapter, which casts its context to this type
 * on every tap.
 */
package com.valmevo.royal.door.lock.screen.free.interfaces

import com.valmevo.royal.door.lock.screen.free.model.WallpaperModel

/**
 * Tap on a wallpaper category.
 */
interface OnItemListener {
    fun onClick(model: WallpaperModel)
}
