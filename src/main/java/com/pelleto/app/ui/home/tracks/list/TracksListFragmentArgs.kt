/*
 * Carries the tracks list's three navigation arguments and rebuilds them from a Bundle. A missing
 * key gives null for category and subcategory and 0L for subcategoryId, which matches the
 * constructor's defaults.
 */
package com.pelleto.app.ui.home.tracks.list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.domain.models.MTSubcategory

import java.io.Serializable

data class TracksListFragmentArgs(
    val category: MTCategory? = null,
    val subcategory: MTSubcategory? = null,
    val subcategoryId: Long = 0L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TracksListFragmentArgs {
            // The bundle needs the app's class loader to unmarshal the app's Parcelable model
            // classes.
            bundle.classLoader = TracksListFragmentArgs::class.java.classLoader
            val category = when {
                bundle.containsKey("category") -> {
                    // This type check runs only when the key is present. If the class implemented
                    // neither interface, reading the key would throw even if the stored value were
                    // null.
                    if (Parcelable::class.java.isAssignableFrom(MTCategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(MTCategory::class.java)
                    ) {
                        // A key that is present but holds null yields a null category, the same as
                        // a missing key.
                        bundle.get("category") as MTCategory?
                    } else {
                        throw UnsupportedOperationException(
                            MTCategory::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                else -> null
            }
            val subcategory = when {
                bundle.containsKey("subcategory") -> {
                    if (Parcelable::class.java.isAssignableFrom(MTSubcategory::class.java) ||
                        Serializable::class.java.isAssignableFrom(MTSubcategory::class.java)
                    ) {
                        bundle.get("subcategory") as MTSubcategory?
                    } else {
                        throw UnsupportedOperationException(
                            MTSubcategory::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
                else -> null
            }
            // For example, a bundle holding only subcategoryId = 5 gives (null, null, 5), which
            // makes the fragment fetch subcategory 5 by id.
            val subcategoryId = if (bundle.containsKey("subcategoryId")) {
                bundle.getLong("subcategoryId")
            } else {
                0L
            }
            return TracksListFragmentArgs(category, subcategory, subcategoryId)
        }
    }
}
