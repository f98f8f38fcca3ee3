/*
 * Rebuilds the grid screen's navigation arguments from a Bundle, reading each of the four keys on
 * its own. A missing key yields the property's default, null for the three model objects and 0 for
 * subcategoryId, so an empty bundle still produces a valid instance.
 */
package com.pelleto.app.ui.home.tracks.grid

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.domain.models.MTTag
import java.io.Serializable

/**
 * Immutable holder whose defaults match what fromBundle uses for absent keys; TracksGridFragment
 * reads it through the navArgs delegate.
 */
data class TracksGridFragmentArgs(
    val category: MTCategory? = null,
    val subcategory: MTSubcategory? = null,
    val tag: MTTag? = null,
    val subcategoryId: Long = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracksGridFragmentArgs {
            // Sets the class loader so Parcelable model objects in the bundle can be unmarshalled
            // with this app's classes.
            bundle.classLoader = TracksGridFragmentArgs::class.java.classLoader
            val __category : MTCategory?
            if (bundle.containsKey("category")) {
                // Throws UnsupportedOperationException unless MTCategory is Parcelable or
                // Serializable; a value of another type under the key fails the cast with
                // ClassCastException, while a stored null is accepted.
                if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java) ||
                    Serializable::class.java.isAssignableFrom(MTCategory::class.java)) {
                    __category = bundle.get("category") as MTCategory?
                } else {
                    throw UnsupportedOperationException(MTCategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __category = null
            }
            val __subcategory : MTSubcategory?
            if (bundle.containsKey("subcategory")) {
                if (Parcelable::class.java.isAssignableFrom(MTSubcategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(MTSubcategory::class.java)) {
                    __subcategory = bundle.get("subcategory") as MTSubcategory?
                } else {
                    throw UnsupportedOperationException(MTSubcategory::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subcategory = null
            }
            val __tag : MTTag?
            if (bundle.containsKey("tag")) {
                if (Parcelable::class.java.isAssignableFrom(MTTag::class.java) ||
                        Serializable::class.java.isAssignableFrom(MTTag::class.java)) {
                    __tag = bundle.get("tag") as MTTag?
                } else {
                    throw UnsupportedOperationException(MTTag::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __tag = null
            }
            val __subcategoryId : Long
            // getLong also returns 0 when the stored value is not a Long, the same result as a
            // missing key.
            if (bundle.containsKey("subcategoryId")) {
                __subcategoryId = bundle.getLong("subcategoryId")
            } else {
                __subcategoryId = 0
            }
            return TracksGridFragmentArgs(__category, __subcategory, __tag, __subcategoryId)
        }
    }
}
