/*
 * A RecyclerView scroll listener that pages a list through onLoadMore, tracking the last seen item
 * count so a request is made only after the previous page has arrived.
 */
package com.valmevo.royal.door.lock.screen.free.interfaces

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the list is scrolled to within VISIBLE_THRESHOLD items of its end.
 * It asks again only after the list has grown, so one page is requested at a time.
 */
abstract class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    private var currentPage = 1
    private var previousTotal = 0
    private var loading = true

    abstract fun onLoadMore(currentPage: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        // A grown item count means the requested page arrived; until the count exceeds
        // previousTotal, loading stays true and no further page is asked for.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Example: with 20 items, last visible position 14 gives 14 + 6 >= 20, so page 2 is
        // requested first, since currentPage starts at 1; an empty list never triggers a load.
        if (!loading && totalItemCount > 0 && lastVisible + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true
            currentPage++
            onLoadMore(currentPage)
        }
    }

    /**
     * Starts over at page 1 for a new list, which is counted as loading until its items arrive.
     */
    fun resetCurrentPage() {
        currentPage = 1
        previousTotal = 0
        loading = true
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 6
    }
}
