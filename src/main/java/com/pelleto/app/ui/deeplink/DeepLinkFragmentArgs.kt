/*
 * Carries the single navigation argument, dynamicLinkId, and rebuilds it from a Bundle.
 */
package com.pelleto.app.ui.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeepLinkFragmentArgs(val dynamicLinkId: String) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeepLinkFragmentArgs {
      bundle.classLoader = DeepLinkFragmentArgs::class.java.classLoader
      val __dynamicLinkId : String?
      if (bundle.containsKey("dynamicLinkId")) {
        __dynamicLinkId = bundle.getString("dynamicLinkId")
        if (__dynamicLinkId == null) {
          throw IllegalArgumentException("Argument \"dynamicLinkId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dynamicLinkId\" is missing and does not have an android:defaultValue")
      }
      return DeepLinkFragmentArgs(__dynamicLinkId)
    }
  }
}
