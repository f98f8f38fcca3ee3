/*
 * Observes paged track results and appends them to the list's RecyclerView adapter. A response
 * with no previous link counts as a first page, so the view pool, scroll position and pagination
 * are reset and existing items are dropped. The items of every response are then appended with no
 * check against the total count.
 */
package app.ui.home.tracks.list.handlers

import androidx.lifecycle.Observer
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTTrack
import com.pelleto.app.ui.home.tracks.list.TracksListAdapter
import com.pelleto.app.ui.home.tracks.list.TracksListFragment

class TracksListObserver(val fragment: TracksListFragment) : Observer<Any> {
    override fun onChanged(response: Any) {
        val result = response as PaginationResponse<MTTrack>
        with(TracksListFragment) {
            with(fragment.binding!!) {

                if (result.previous == null) {
                    with(this.recyclerView) {
                        recycledViewPool.clear()
                        scrollToPosition(0)
                        resetPagination()
                    }
                }

                this.recyclerView.setTotalCount(result.count)

                val adapter = this.recyclerView.adapter as TracksListAdapter
                result.results?.let { items ->

                    val replace = result.previous == null
                    if (replace) {
                        adapter.items.clear()
                        adapter.notifyDataSetChanged()
                    }
                    // This size is read after any clear, so a first page inserts from position 0.
                    val curSize: Int = adapter.itemCount
                    adapter.items.addAll(items)
                    adapter.notifyItemRangeInserted(curSize, items.size)
                }
            }
        }
    }
}
