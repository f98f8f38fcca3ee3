/*
 * Rebuilds the subcategories screen's navigation argument from a Bundle. It requires a non-null
 * "category" entry and throws when that entry is missing, null, or of a type that cannot be
 * stored.
 */
package com.pelleto.app.ui.home.subcategories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelleto.app.domain.models.MTCategory
import java.io.Serializable

data class SubcategoriesFragmentArgs(
  val category: MTCategory
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubcategoriesFragmentArgs {
      // The class loader is set before get so the Bundle can resolve the app's own MTCategory
      // class when it unpacks the entry.
      bundle.classLoader = SubcategoriesFragmentArgs::class.java.classLoader
      val __category : MTCategory?
      if (bundle.containsKey("category")) {
        // The check runs on the class, not on the stored value, so an MTCategory that is neither
        // Parcelable nor Serializable fails here even if the key is present.
        if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java) ||
            Serializable::class.java.isAssignableFrom(MTCategory::class.java)) {
          __category = bundle.get("category") as MTCategory?
        } else {
          throw UnsupportedOperationException(MTCategory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that exists but maps to null passes containsKey, so null has to be rejected
        // separately here.
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return SubcategoriesFragmentArgs(__category)
    }
  }
}
