/*
 * Part of the stand-in for com.github.dhaval2404:imagepicker (not served; see ImagePicker): where
 * the image comes from.
 */
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider { GALLERY, CAMERA, BOTH }
