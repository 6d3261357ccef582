/*
 * soundName is not a constructor parameter, so it must be assigned separately after a sound cell
 * is created.
 */
package com.valmevo.royal.door.lock.screen.free.model

/**
 * One cell of the unlock sound grid. soundName is the asset file name and stays "" for ad rows.
 */
class SoundModel(var name: String, var itemType: ItemType, var isChecked: Boolean) {
    var soundName: String = ""

    enum class ItemType { SOUND, AD }
}
