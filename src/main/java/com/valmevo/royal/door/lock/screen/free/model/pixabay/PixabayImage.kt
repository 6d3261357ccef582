package com.valmevo.royal.door.lock.screen.free.model.pixabay

/**
 * One hit of the Pixabay image search. Field names follow the API's JSON; the defaults give Gson a
 * no-argument constructor, so a field missing from the answer keeps its default.
 */
data class PixabayImage(
    val id: Long = 0,
    val user: String = "",
    val pageURL: String = "",
    val previewURL: String = "",
    val largeImageURL: String = ""
)
