/*
 * Describes the navigation actions that leave the categories screen, each as a NavDirections
 * object that pairs a navigation action id with an argument Bundle. Three action classes cover the
 * subcategories, tracks-list and tracks-grid destinations. The companion offers a factory only for
 * the grid action, and returns it as plain NavDirections. Each class packs its arguments under
 * fixed keys that the receiving screen must read back with the same names and types. Each also
 * gives value equality over its properties, so two actions with equal arguments compare and hash
 * alike.
 */
package com.pelleto.app.ui.home.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelleto.app.R
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import java.io.Serializable

class CategoriesFragmentDirections private constructor() {
  public companion object {
    /**
     * Every parameter is optional, so calling this with no arguments yields a grid action with a
     * null category, subcategory and tag and a subcategoryId of 0.
     */
    public fun actionCategoriesFragmentToTracksGridFragment(
      category: MTCategory? = null,
      subcategory: MTSubcategory? = null,
      tag: MTTag? = null,
      subcategoryId: Long = 0L
    ): NavDirections = ActionCategoriesFragmentToTracksGridFragment(category, subcategory, tag,
        subcategoryId)
  }

  /**
   * Carries one required, non-null category to the subcategories destination.
   */
  public class ActionCategoriesFragmentToSubcategoriesFragment(
    public val category: MTCategory
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_categoriesFragment_to_subcategoriesFragment

    /**
     * Picks the Bundle writer at run time from the declared model type, trying Parcelable first,
     * so a type implementing both interfaces is stored as a Parcelable. Because the category is
     * required here, a type that is neither makes the call throw instead of sending the action
     * without it.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java)) {
        result.putParcelable("category", this.category as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MTCategory::class.java)) {
        result.putSerializable("category", this.category as Serializable)
      } else {
        throw UnsupportedOperationException(MTCategory::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing runtime classes rather than using an is-check means an instance only equals
      // another of exactly this class.
      if (other == null || this::class != other::class) return false

      other as ActionCategoriesFragmentToSubcategoriesFragment

      if (category != other.category) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = category.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionCategoriesFragmentToSubcategoriesFragment(category=$category)"
  }

  /**
   * Unlike the subcategories action, all three arguments have defaults, so any of them may be left
   * out.
   */
  public class ActionCategoriesFragmentToTracksListFragment(
    public val category: MTCategory? = null,
    public val subcategory: MTSubcategory? = null,
    public val subcategoryId: Long = 0L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_categoriesFragment_to_tracksListFragment

    /**
     * Optional arguments follow the same Parcelable-then-Serializable choice, but a type matching
     * neither is skipped without error and its key stays absent. A null value of a matching type
     * is still written, so the key exists and holds null.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java)) {
        result.putParcelable("category", this.category as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MTCategory::class.java)) {
        result.putSerializable("category", this.category as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
        result.putParcelable("subcategory", this.subcategory as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
        result.putSerializable("subcategory", this.subcategory as Serializable?)
      }
      // The id is a primitive and is always written, as 0 when not given, so the receiver cannot
      // tell an omitted id from an explicit 0.
      result.putLong("subcategoryId", this.subcategoryId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionCategoriesFragmentToTracksListFragment

      if (category != other.category) return false
      if (subcategory != other.subcategory) return false
      if (subcategoryId != other.subcategoryId) return false

      return true
    }

    /**
     * Folds each property with the usual multiply-by-31 scheme, with null counting as 0. For
     * example, a null category and subcategory with subcategoryId 5 give 31 * (31 * 0 + 0) + 5 =
     * 5.
     */
    public override fun hashCode(): Int {
      var result = category?.hashCode() ?: 0
      result = 31 * result + (subcategory?.hashCode() ?: 0)
      result = 31 * result + subcategoryId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionCategoriesFragmentToTracksListFragment(category=$category, subcategory=$subcategory, subcategoryId=$subcategoryId)"
  }

  /**
   * Same as the tracks-list action plus an optional tag, written under the key "tag" by the same
   * rules. This is the type the companion factory builds.
   */
  public class ActionCategoriesFragmentToTracksGridFragment(
    public val category: MTCategory? = null,
    public val subcategory: MTSubcategory? = null,
    public val tag: MTTag? = null,
    public val subcategoryId: Long = 0L
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_categoriesFragment_to_tracksGridFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java)) {
        result.putParcelable("category", this.category as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MTCategory::class.java)) {
        result.putSerializable("category", this.category as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
        result.putParcelable("subcategory", this.subcategory as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
        result.putSerializable("subcategory", this.subcategory as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(MTTag::class.java)) {
        result.putParcelable("tag", this.tag as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MTTag::class.java)) {
        result.putSerializable("tag", this.tag as Serializable?)
      }
      result.putLong("subcategoryId", this.subcategoryId)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionCategoriesFragmentToTracksGridFragment

      if (category != other.category) return false
      if (subcategory != other.subcategory) return false
      if (tag != other.tag) return false
      if (subcategoryId != other.subcategoryId) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = category?.hashCode() ?: 0
      result = 31 * result + (subcategory?.hashCode() ?: 0)
      result = 31 * result + (tag?.hashCode() ?: 0)
      result = 31 * result + subcategoryId.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionCategoriesFragmentToTracksGridFragment(category=$category, subcategory=$subcategory, tag=$tag, subcategoryId=$subcategoryId)"
  }
}
