/*
 * Holds the one required navigation argument, the user to edit, and rebuilds it from an argument
 * Bundle. fromBundle throws if the key is missing, the value is null, or MTUser can't be stored in
 * a Bundle. Equality, hash and text depend only on user.
 */
package com.pelleto.app.ui.user.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelleto.app.domain.models.MTUser
import java.io.Serializable

data class EditProfileFragmentArgs(
    val user: MTUser
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditProfileFragmentArgs) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun toString(): String {
        return "EditProfileFragmentArgs(user=$user)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            // Set before reading so the stored object can be unmarshalled with the app's classes.
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __user : MTUser?
            if (bundle.containsKey("user")) {
                // Tests the declared class, not the stored value, so the result is the same on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(MTUser::class.java) || Serializable::class.java.isAssignableFrom(MTUser::class.java)) {
                    __user = bundle.get("user") as MTUser?
                } else {
                    throw UnsupportedOperationException(MTUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected as well.
                if (__user == null) {
                    throw IllegalArgumentException("Argument \"user\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
            }
            return EditProfileFragmentArgs(__user)
        }
    }
}
