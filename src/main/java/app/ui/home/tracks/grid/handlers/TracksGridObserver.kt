/*
 * Observes paged track results and feeds them into the grid's RecyclerView adapter. A response
 * with no previous link is treated as a first page. For a first page, the view pool, scroll
 * position and pagination are reset and the adapter's list is emptied before items are added.
 * Later pages are appended only while the adapter holds fewer items than the reported count. After
 * that, a scroll position saved in the navigation back stack entry is applied once and then
 * removed.
 */
package app.ui.home.tracks.grid.handlers

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.ui.home.tracks.grid.TracksGridAdapter
import com.pelleto.app.ui.home.tracks.grid.TracksGridFragment

class TracksGridObserver(val fragment: TracksGridFragment) : Observer<Any> {
    override fun onChanged(response: Any) {
        // Only the PaginationResponse type is checked at runtime; the element type is not.
        val result = response as PaginationResponse<MTTrack>
        with(TracksGridFragment) {
            with(fragment.binding!!) {

                if (result.previous == null) {
                    with(this.recyclerView2) {
                        recycledViewPool.clear()
                        scrollToPosition(0)
                        resetPagination()
                    }
                }

                this.recyclerView2.setTotalCount(result.count)

                val adapter = this.recyclerView2.adapter as TracksGridAdapter
                result.results?.let { items ->

                    if (result.previous == null) {
                        adapter.tracks.clear()
                        adapter.notifyDataSetChanged()
                    }

                    // Example: with a count of 50 and 40 items shown, a 20-item page is appended
                    // whole, giving 60. Once 50 or more items are held, further pages are ignored.
                    if (adapter.itemCount < result.count) {
                        with(adapter) {
                            val list = items
                            val replace = result.previous == null
                            if (replace) {
                                tracks.clear()
                                notifyDataSetChanged()
                            }
                            val curSize: Int = itemCount
                            tracks.addAll(list)
                            notifyItemRangeInserted(curSize, list.size)
                        }
                    }

                    // Restore the scroll position saved in the current back stack entry, if any.
                    NavHostFragment.findNavController(fragment).let { navController ->
                        val entry = navController.currentBackStackEntry ?: return
                        val savedStateHandle = entry.savedStateHandle
                        val scrollY = savedStateHandle.get<Int?>("recycler_position") ?: 0
                        if (scrollY > 0) {
                            with(this.recyclerView2) {
                                scrollToPosition(scrollY)
                                savedStateHandle.remove<Int>("recycler_position")
                            }
                        }
                    }
                }
            }
        }
    }
}
