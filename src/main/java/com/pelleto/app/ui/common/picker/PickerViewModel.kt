/*
 * Supplies picker options for each Type through the items event that PickerDialog observes.
 * getList runs its work inside launch. For COUNTRY it reads a bundled raw resource into a string
 * and parses it with Moshi into MTCountry objects. For GENDER and LANGUAGE it uses the enum
 * constants directly. The use cases are used here only for their context and moshi instances.
 */
package com.pelleto.app.ui.common.picker

import com.squareup.moshi.Types
import com.pelleto.app.R
import com.pelleto.app.domain.models.MTCountry
import com.pelleto.app.domain.models.MTGender
import com.pelleto.app.domain.models.MTLanguage
import com.pelleto.app.domain.usecases.data.GetCountriesListUseCase
import com.pelleto.app.domain.usecases.data.GetGendersListUseCase
import com.pelleto.app.domain.usecases.data.GetLanguagesListUseCase
import com.pelleto.app.ui.common.base.BaseViewModel
import com.pelleto.app.ui.common.base.SingleLiveEvent
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter

class PickerViewModel(
    private val getCountriesListUseCase: GetCountriesListUseCase,
    private val getGendersListUseCase: GetGendersListUseCase,
    private val getLanguagesListUseCase: GetLanguagesListUseCase
) : BaseViewModel() {

    val items = SingleLiveEvent<List<PickerAdapter.PickerItem>>()

    enum class Type {
        COUNTRY,
        GENDER,
        LANGUAGE
    }

    fun getList(type: Type) {
        launch {
            when (type) {
                Type.COUNTRY -> {
                    // The country list is bundled as a JSON raw resource
                    val stream = getCountriesListUseCase.context.resources.openRawResource(R.raw.countries)
                    // The stream is copied into this writer in chunks of up to 1024 chars. A
                    // 2500-char file takes reads of 1024, 1024 and 452 chars, then -1 ends the
                    // loop.
                    val writer = StringWriter()
                    val buffer = CharArray(1024)
                    // use closes the stream even if reading throws; the reader wraps the same
                    // stream.
                    stream.use {
                        val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                        while (true) {
                            val read = reader.read(buffer)
                            if (read == -1) {
                                break
                            }
                            writer.write(buffer, 0, read)
                        }
                    }
                    val json = writer.toString()
                    // Generic types are erased at runtime, so Types.newParameterizedType builds
                    // List<MTCountry> explicitly for the adapter.
                    val list = getCountriesListUseCase.moshi
                        .adapter<List<MTCountry>>(Types.newParameterizedType(List::class.java, MTCountry::class.java))
                        .fromJson(json)
                    // fromJson returns null when the JSON is the literal null, and the !! then
                    // throws.
                    items.value = list!!
                }
                Type.GENDER -> {
                    // The constants come in declaration order; each enum must implement PickerItem
                    // to fit this list.
                    items.value = MTGender.values().toList()
                }
                Type.LANGUAGE -> {
                    items.value = MTLanguage.values().toList()
                }
            }
        }
    }

}
