/*
 * Part of the stand-in for com.github.dhaval2404:imagepicker (not served; see ImagePicker): the
 * answer of the image-source choice, null when it was cancelled.
 */
package com.github.dhaval2404.imagepicker.listener

fun interface ResultListener<T> {
    fun onResult(t: T?)
}
