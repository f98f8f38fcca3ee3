/*
 * A scroll listener that decides when a linear list is close to its end and asks its subclass for
 * the next page. On each qualifying scroll it records the child count, item count and first
 * visible position. If no load is pending and the end is within reach, it checks hasMorePages and
 * calls onLoadMore with the next page number. The state fields are public so the owning view can
 * clear loading and reset them.
 */
package com.pelleto.app.ui.common.paginated

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ScrollPagination(
    private val layoutManager: LinearLayoutManager,
    private val visibleThreshold: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // Vertical lists react only to downward scrolls (dy > 0); horizontal layouts are checked
        // on every scroll callback.
        if (dy > 0 || layoutManager.canScrollHorizontally()) {
            visibleItemCount = recyclerView.childCount
            totalItemCount = layoutManager.itemCount
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // While a load is pending, this only raises previousTotalItemCount to the largest item
            // count seen.
            if (loading) {
                if (totalItemCount > previousTotalItemCount) {
                    previousTotalItemCount = totalItemCount
                }
            }
            // Request the next page once the end of the list is within visibleThreshold items
            if (!loading && firstVisibleItem + visibleThreshold + visibleItemCount >= totalItemCount) {

                // Example: first visible item 12, threshold 5 and 4 visible children give 21,
                // which is at least 20 items, so the next page is checked.
                if (hasMorePages(currentPage)) {
                    // The prefix increment stores the new page before the call, so the first
                    // request carries page 2.
                    onLoadMore(++currentPage, totalItemCount, recyclerView)
                }
            }
        }
    }


    protected abstract fun hasMorePages(currentPage: Int): Boolean

    protected abstract fun onLoadMore(currentPage: Int, totalItemCount: Int, view: View)

    var totalItemCount: Int = 0
    var loading: Boolean = false
    var firstVisibleItem: Int = 0
    var previousTotalItemCount: Int = 0
    /**
     * Starts at 1, treating the first page as already loaded by the caller.
     */
    var currentPage = 1
        internal set
    var visibleItemCount = 1
        internal set

}
