/*
 * Observes paged subcategory results and loads them into recyclerView1's adapter through its
 * addItems list. A response with no previous link is a first page: the pool, scroll and pagination
 * are reset, and addItems is emptied. Items are appended only while the adapter holds fewer than
 * count. A scroll position saved under recycler_position in the current back stack entry is then
 * applied and removed, so it is used once.
 */
package home.subcategories

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.ui.home.subcategories.SubcategoriesAdapter
import com.pelleto.app.ui.home.subcategories.SubcategoriesFragment

class SubcategoriesObserver(
    val fragment: SubcategoriesFragment
) : Observer<Any> {

    override fun onChanged(response: Any) {
        val result = response as PaginationResponse<MTSubcategory>

        with(SubcategoriesFragment) {

            if (result.previous == null) {
                with(fragment.binding!!.recyclerView1) {
                    recycledViewPool.clear()
                    scrollToPosition(0)
                    resetPagination()
                }
            }

            fragment.binding!!.recyclerView1.setTotalCount(result.count)

            val adapter = fragment.binding!!.recyclerView1.adapter as SubcategoriesAdapter

            // If results is null, no items change and no saved scroll position is restored.
            result?.results?.let { items ->

                if (result.previous == null) {
                    adapter.addItems.clear()
                    adapter.notifyDataSetChanged()
                }

                if (adapter.itemCount < result.count) {
                    with(adapter) {
                        val list = items
                        val replace = result.previous == null
                        if (replace) {
                            addItems.clear()
                            notifyDataSetChanged()
                        }
                        // Example: for a 15-item first page after clearing, curSize is 0 and the
                        // insert covers positions 0 to 14.
                        val curSize: Int = itemCount
                        addItems.addAll(list)
                        notifyItemRangeInserted(curSize, list.size)
                    }
                }

                // Restore the scroll position saved in the current back stack entry, if any.
                NavHostFragment.findNavController(fragment).let { navController ->
                    val entry = navController.currentBackStackEntry ?: return
                    val savedStateHandle = entry.savedStateHandle
                    val scrollY = savedStateHandle.get<Int?>("recycler_position") ?: 0
                    // A stored 0 and a missing key both skip this block, leaving the scroll where
                    // it is.
                    if (scrollY > 0) {
                        with(fragment.binding!!.recyclerView1) {
                            scrollToPosition(scrollY)
                            savedStateHandle.remove<Int>("recycler_position")
                        }
                    }
                }
            }
        }
    }
}
