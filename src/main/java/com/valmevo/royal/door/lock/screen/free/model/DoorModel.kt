/*
 * A mutable list cell: isChecked can be flipped in place to mark the selected door without
 * rebuilding the list.
 */
package com.valmevo.royal.door.lock.screen.free.model

/**
 * One cell of the door themes grid: a door thumbnail (drawable id, 0 for an ad row) or an ad row.
 */
class DoorModel(var thumbNail: Int, var itemType: ItemType, var isChecked: Boolean) {

    enum class ItemType { DOOR, AD }
}
