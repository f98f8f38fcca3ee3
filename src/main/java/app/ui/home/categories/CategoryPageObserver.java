/*
 * Fills the categories screen's four category cards from a page of results. Up to the first four
 * categories are bound in order to cards one to four, and cards past the list's size are not
 * touched. A page with null results binds nothing.
 */
package app.ui.home.categories;

import androidx.lifecycle.Observer;

import com.pelleto.app.data.mt.responses.PaginationResponse;
import com.pelleto.app.domain.models.MTCategory;
import com.pelleto.app.ui.home.categories.CategoriesFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CategoryPageObserver implements Observer {
  public final CategoriesFragment fragment;

  public CategoryPageObserver(CategoriesFragment categoriesFragment) {
    this.fragment = categoriesFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CategoriesFragment fragment = this.fragment;
    PaginationResponse paginationResponse = (PaginationResponse)obj;
    List list = paginationResponse.results;
    if (list != null) {
      // only the first four categories have a card
      int min = Math.min(4, list.size());
      int index = 0;
      Iterable iterable = list.subList(0, min);
      if (iterable != null) {
        for (Object item : iterable) {
          int nextIndex = index + 1;
          // The index only grows from zero, so this branch throws only if the count overflows int.
          if (index >= 0) {
            MTCategory category = (MTCategory)item;
            if (index == 0) {
              fragment.bindCategory(fragment.binding.category1, category);
            } else if (index == 1) {
              fragment.bindCategory(fragment.binding.category2, category);
            } else if (index == 2) {
              fragment.bindCategory(fragment.binding.category3, category);
            } else if (index == 3) {
              fragment.bindCategory(fragment.binding.category4, category);
            }
            index = nextIndex;
          } else {
            CollectionsKt.throwIndexOverflow();
            throw null;
          }
        }
      }
    }
  }
}
