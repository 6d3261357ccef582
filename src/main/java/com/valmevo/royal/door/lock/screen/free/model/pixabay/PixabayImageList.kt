package com.valmevo.royal.door.lock.screen.free.model.pixabay

/**
 * The body of a Pixabay search answer; only the hits of the requested page are read.
 */
data class PixabayImageList(val hits: List<PixabayImage> = emptyList())
