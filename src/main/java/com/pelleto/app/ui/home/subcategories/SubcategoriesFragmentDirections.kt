/*
 * Builds NavDirections for the two actions that leave the subcategories screen, one to a tracks
 * list and one to a tracks grid. Each companion factory wraps its arguments in a data class. That
 * class's getActionId gives the navigation action, and its getArguments packs every field into a
 * Bundle under "category", "subcategory", "tag" and "subcategoryId". An object field is stored
 * with putParcelable when its class is Parcelable, else with putSerializable when it is
 * Serializable, and is left out if neither holds.
 */
package com.pelleto.app.ui.home.subcategories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelleto.app.R
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import java.io.Serializable

class SubcategoriesFragmentDirections {
  companion object {
    fun actionSubcategoriesFragmentToTracksListFragment(
      category: MTCategory,
      subcategory: MTSubcategory,
      subcategoryId: Long
    ): NavDirections = ActionSubcategoriesFragmentToTracksListFragment(
        category, subcategory, subcategoryId)

    fun actionSubcategoriesFragmentToTracksGridFragment(
      category: MTCategory,
      subcategory: MTSubcategory,
      tag: MTTag,
      subcategoryId: Long
    ): NavDirections = ActionSubcategoriesFragmentToTracksGridFragment(category, subcategory, tag,
        subcategoryId)

    // The forms the subcategories screen calls: no id, and the grid's tag may be none.
    fun actionSubcategoriesFragmentToTracksListFragment(
      category: MTCategory,
      subcategory: MTSubcategory
    ): NavDirections = ActionSubcategoriesFragmentToTracksListFragment(category, subcategory)

    /**
     * The tag passes through unchanged, so a null tag becomes a null "tag" entry, and
     * subcategoryId falls back to its default of 0L.
     */
    fun actionSubcategoriesFragmentToTracksGridFragment(
      category: MTCategory,
      subcategory: MTSubcategory,
      tag: MTTag?
    ): NavDirections = ActionSubcategoriesFragmentToTracksGridFragment(category, subcategory, tag)
  }

  /**
   * Every field has a default, which lets the short factory forms omit subcategoryId; the default
   * 0L is still written to the Bundle like any other value.
   */
  data class ActionSubcategoriesFragmentToTracksListFragment(
    val category: MTCategory? = null,
    val subcategory: MTSubcategory? = null,
    val subcategoryId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subcategoriesFragment_to_tracksListFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type test is on the class, not the value, so a null category still goes through
        // putParcelable and lands in the Bundle as a null entry.
        if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java)) {
          result.putParcelable("category", this.category)
        } else if (Serializable::class.java.isAssignableFrom(MTCategory::class.java)) {
          result.putSerializable("category", this.category as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
          result.putParcelable("subcategory", this.subcategory)
        } else if (Serializable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
          result.putSerializable("subcategory", this.subcategory as Serializable?)
        }
        // subcategoryId is a primitive and is always written; for example, it is 0L when the
        // two-argument factory built this object.
        result.putLong("subcategoryId", this.subcategoryId)
        return result
      }
  }

  data class ActionSubcategoriesFragmentToTracksGridFragment(
    val category: MTCategory? = null,
    val subcategory: MTSubcategory? = null,
    val tag: MTTag? = null,
    val subcategoryId: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subcategoriesFragment_to_tracksGridFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java)) {
          result.putParcelable("category", this.category)
        } else if (Serializable::class.java.isAssignableFrom(MTCategory::class.java)) {
          result.putSerializable("category", this.category as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
          result.putParcelable("subcategory", this.subcategory)
        } else if (Serializable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
          result.putSerializable("subcategory", this.subcategory as Serializable?)
        }
        // This uses the same class-based dispatch as category, so the receiving screen finds a
        // "tag" key even when no tag was given.
        if (Parcelable::class.java.isAssignableFrom(MTTag::class.java)) {
          result.putParcelable("tag", this.tag)
        } else if (Serializable::class.java.isAssignableFrom(MTTag::class.java)) {
          result.putSerializable("tag", this.tag as Serializable?)
        }
        result.putLong("subcategoryId", this.subcategoryId)
        return result
      }
  }
}
