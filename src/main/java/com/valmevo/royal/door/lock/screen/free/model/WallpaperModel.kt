package com.valmevo.royal.door.lock.screen.free.model

/**
 * One wallpaper category: its search name, its drawable id and whether it is the chosen one.
 */
class WallpaperModel(val name: String, val drawable: Int, var isCheck: Boolean)
