package com.pelleto.app.domain.usecases.data

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * Only holds a Moshi instance and a Context, which PickerViewModel reads the countries with.
 */
class GetCountriesListUseCase(val moshi: Moshi, val context: Context)
