package com.pelleto.app.domain.models

import android.content.Context
import com.pelleto.app.ui.common.picker.PickerAdapter
import java.util.Locale

/**
 * The languages the app can be shown in, each named in its own language in the picker.
 */
enum class MTLanguage(val locale: Locale) : PickerAdapter.PickerItem {
    ENGLISH(Locale.ENGLISH),
    SPANISH(Locale("es"));

    override fun getText(context: Context): String =
        locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
}
