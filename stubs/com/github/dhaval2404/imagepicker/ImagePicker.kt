/*
 * Stand-in for com.github.dhaval2404:imagepicker, which no registry here serves: with only the
 * members the app calls, it starts ImagePickerActivity, which runs the system camera or gallery and
 * hands the image back as the library does (a copy in the app's cache, its path under
 * "extra.file_path"). The app shows the camera-or-gallery choice itself.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.github.dhaval2404.imagepicker.constant.ImageProvider

class ImagePicker {

    class Builder(private val fragment: Fragment) {
        @JvmField
        val activity: Activity = fragment.requireActivity()

        @JvmField
        var imageProvider: ImageProvider = ImageProvider.BOTH

        /** The result comes back to the fragment's onActivityResult under requestCode. */
        fun start(requestCode: Int) {
            val intent = Intent(activity, ImagePickerActivity::class.java)
            intent.putExtra(ImagePickerActivity.EXTRA_IMAGE_PROVIDER, imageProvider)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
