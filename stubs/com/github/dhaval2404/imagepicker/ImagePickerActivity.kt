/*
 * Part of the stand-in for com.github.dhaval2404:imagepicker (not served; see ImagePicker): starts
 * the system camera (ACTION_IMAGE_CAPTURE, whose thumbnail it keeps) or gallery (ACTION_GET_CONTENT),
 * copies the image into the app's cache and answers RESULT_OK with its path under "extra.file_path",
 * RESULT_CANCELED, or 64 with "extra.error", as the library does.
 */
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.File

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val source = if (intent.getSerializableExtra(EXTRA_IMAGE_PROVIDER) == ImageProvider.CAMERA) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        try {
            startActivityForResult(source, 1)
        } catch (exception: Exception) {
            fail(exception)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        try {
            val file = File(File(cacheDir, "image_picker").apply { mkdirs() }, "${System.currentTimeMillis()}.jpg")
            val uri = data?.data
            if (uri != null) {
                contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            } else {
                // Here the camera answer keeps only the small thumbnail in its "data" extra,
                // unlike the library, which has the camera write the full-size photo into a file
                // it names.
                val thumbnail = data?.extras?.get("data") as Bitmap
                file.outputStream().use { thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)).putExtra(EXTRA_FILE_PATH, file.absolutePath))
            finish()
        } catch (exception: Exception) {
            fail(exception)
        }
    }

    private fun fail(exception: Exception) {
        setResult(RESULT_ERROR, Intent().putExtra(EXTRA_ERROR, exception.toString()))
        finish()
    }

    companion object {
        const val EXTRA_IMAGE_PROVIDER = "extra.image_provider"
        const val EXTRA_FILE_PATH = "extra.file_path"
        const val EXTRA_ERROR = "extra.error"
        const val RESULT_ERROR = 64
    }
}
