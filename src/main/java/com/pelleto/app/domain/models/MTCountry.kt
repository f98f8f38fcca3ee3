/*
 * Holds a country name read from the JSON key name, and shows that name unchanged as its picker
 * text.
 */
package com.pelleto.app.domain.models

import android.content.Context
import com.pelleto.app.ui.common.picker.PickerAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MTCountry(@Json(name = "name") val name: String) : PickerAdapter.PickerItem {
    override fun getText(context: Context): String {
        return name
    }
}
