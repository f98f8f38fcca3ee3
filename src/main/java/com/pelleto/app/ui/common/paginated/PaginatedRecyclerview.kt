/*
 * A RecyclerView that asks a handler for the next page as the user scrolls near the end of the
 * list. initializePagination wraps the current layout manager in a ScrollPagination and registers
 * it as a scroll listener. When the listener fires, it marks itself loading and passes the new
 * page number to onPageRequested. The caller then reports the total with setTotalCount, which
 * clears loading so the next page can be requested. resetPagination restores the first-page state.
 */
package com.pelleto.app.ui.common.paginated

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginatedRecyclerview(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    interface PaginatedScrollHandler {
        fun onPageRequested(currentPage: Int)
    }

    companion object

    /**
     * The layout manager must already be set and be a LinearLayoutManager, or the cast throws.
     */
    fun initializePagination(
        paginatedHandler: PaginatedScrollHandler,
        visibleThreshold: Int = 5,
        pageSize: Int = 10
    ) {
        val layoutManager = this.layoutManager
        scrollPagination = object : ScrollPagination(
            layoutManager as LinearLayoutManager,
            visibleThreshold
        ) {
            // currentPage is the page before the increment; with pageSize 10 and totalCount 25,
            // page 2 gives 20 < 25, so page 3 is requested, and page 3 gives 30 < 25, so nothing
            // more is requested.
            override fun hasMorePages(currentPage: Int): Boolean {
                return pageSize * currentPage < totalCount
            }

            override fun onLoadMore(
                currentPage: Int,
                totalItemCount: Int,
                view: View
            ) {
                // Set before the handler runs, so later scroll events make no duplicate request
                // until setTotalCount or resetPagination clears it.
                this.loading = true
                paginatedHandler.onPageRequested(currentPage)
            }
        }
        addOnScrollListener(scrollPagination)
    }

    /**
     * Requires initializePagination first, since scrollPagination is lateinit; otherwise accessing
     * it throws.
     */
    fun setTotalCount(count: Int) {
        totalCount = count
        scrollPagination.loading = false
    }

    fun resetPagination() {
        totalCount = 0
        // The check lets a reset run before initializePagination; totalCount is cleared either
        // way.
        if (this::scrollPagination.isInitialized) {
            scrollPagination.currentPage = 1
            scrollPagination.visibleItemCount = 1
            scrollPagination.totalItemCount = 0
            scrollPagination.loading = false
            scrollPagination.firstVisibleItem = 0
            scrollPagination.previousTotalItemCount = 0
        }
    }

    /**
     * Reading or writing this before initializePagination throws, because scrollPagination is
     * lateinit.
     */
    var currentPage : Int
        get() = scrollPagination.currentPage
        set(value) {
            scrollPagination.currentPage = value
        }

    lateinit var scrollPagination: ScrollPagination
        private set
    var totalCount: Int = 0
        private set

}
