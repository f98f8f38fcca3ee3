/*
 * Loads a category's subcategories and tags through two use cases and publishes the results to
 * LiveData that the screen observes. Both loaders run in coroutines started with launch, raise
 * loadingEvent while working, and send failures to errorEvent. When a subcategory request returns
 * exactly one result and redirection is allowed, that result goes through selectedSubcategory
 * instead of the list.
 */
package com.pelleto.app.ui.home.subcategories

import androidx.lifecycle.MutableLiveData
import com.pelleto.app.data.mt.requests.Pagination
import com.pelleto.app.data.mt.responses.PaginationResponse
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import com.pelleto.app.domain.usecases.data.GetCategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoriesUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import kotlinx.coroutines.launch
import core.result.Result

class SubcategoriesViewModel(
  private val getSubcategoriesUseCase: GetSubcategoriesUseCase,
  private val getCategoryTagsUseCase: GetCategoryTagsUseCase
) : BaseViewModel() {
  val subcategoriesLiveData = MutableLiveData<PaginationResponse<MTSubcategory>>()
  val tagsLiveData = MutableLiveData<PaginationResponse<MTTag>>()
  /**
   * This becomes true only after a successful load that was not redirected and reported a count of
   * 0; it starts as false.
   */
  val loadingLiveData = MutableLiveData(false)

  val selectedSubcategory = SingleLiveEvent<MTSubcategory?>()

  fun getSubcategories(
    tag: MTTag? = null,
    category: MTCategory,
    pagination: Pagination = Pagination(),
    redirectIfIsOnlyOne: Boolean = true
  ) = launch {
    // loadingEvent is raised here without any condition, whereas getTags raises it only when
    // showProgressDialog is true.
    loadingEvent.value = true
    when (val result = getSubcategoriesUseCase(tag, category, pagination)) {
      is Result.Error -> errorEvent.value = result.exception
      is Result.Success -> {
        val pagResponse = result.data
        // For example, count 1 with redirect on sends results[0] and leaves subcategoriesLiveData
        // untouched, while count 1 with redirect off, or count 3, updates the list. The !! relies
        // on results being non-null whenever count is 1.
        if (redirectIfIsOnlyOne && pagResponse.count == 1)
          selectedSubcategory.setValue(pagResponse.results!![0])
        else {
          loadingLiveData.value = pagResponse.count == 0
          subcategoriesLiveData.value = pagResponse
        }
      }
    }
    // The reset runs after both branches, because Result.Error is handled by assignment rather
    // than thrown.
    loadingEvent.value = false
  }

  // The forms the screen calls on its first load: the first request may redirect to a single
  // subcategory and shows the loading dialog.
  fun getSubcategories(tag: MTTag?, category: MTCategory, isFirstRequest: Boolean) =
    getSubcategories(tag, category, Pagination(), isFirstRequest)

  /**
   * isFirstRequest is passed on as showProgressDialog, so later pages load without raising
   * loadingEvent.
   */
  fun getTags(category: MTCategory, isFirstRequest: Boolean) = getTags(category, Pagination(), isFirstRequest)

  fun getTags(
    category: MTCategory,
    pagination: Pagination = Pagination(),
    showProgressDialog: Boolean = true
  ) = launch {
    if (showProgressDialog)
      loadingEvent.value = true
    // A special category sends a null categoryId. Favorite and "all" categories switch the request
    // to favorite or special tags through the two flags, and the favorites tag is never added.
    when (val result = getCategoryTagsUseCase.getTags(
        categoryId = if (category.isSpecial()) {null} else category.id,
        addFavoritesTag = false,
        isFavoritesTags = category.isFavorite(),
        isSpecialTags = category.isAll(),
        pagination = pagination)
    ) {
      is Result.Error -> errorEvent.value = result.exception
      is Result.Success -> tagsLiveData.value = result.data
    }
    if (showProgressDialog)
      loadingEvent.value = false
  }
}
