/*
 * Builds the navigation action from the profile screen to the edit-profile screen, carrying one
 * MTUser argument. The companion factory is the only way to create it, since the outer constructor
 * and the action class are both private. When navigation asks for arguments, the action packs the
 * user into a Bundle under the key "user", and it names its destination by action resource id.
 */
package com.pelleto.app.ui.user.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelleto.app.domain.models.MTUser
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
    companion object {
        fun actionProfileFragmentToEditProfileFragment(
            user: MTUser,
        ): NavDirections = ActionProfileFragmentToEditProfileFragment(user)
    }

    private class ActionProfileFragmentToEditProfileFragment(
        val user: MTUser,
    ): NavDirections {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            when {
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored as Parcelable; a type with neither throws on every call.
                Parcelable::class.java.isAssignableFrom(MTUser::class.java) -> {
                    bundle.putParcelable("user", user as Parcelable)
                }
                Serializable::class.java.isAssignableFrom(MTUser::class.java) -> {
                    bundle.putSerializable("user", user as Serializable)
                }
                else -> throw UnsupportedOperationException(MTUser::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

        override fun getActionId(): Int = com.pelleto.app.R.id.action_profileFragment_to_editProfileFragment

        /**
         * Two actions are equal when they are the same class and carry equal users; hashCode uses
         * only the user so that it agrees with this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (this.javaClass != other?.javaClass) return false

            other as ActionProfileFragmentToEditProfileFragment

            if (user != other.user) return false

            return true
        }

        override fun hashCode(): Int = user.hashCode()

        override fun toString(): String = "ActionProfileFragmentToEditProfileFragment(user=$user)"
    }
}
