package com.pelleto.app.domain.usecases.data

import android.content.Context
import com.squareup.moshi.Moshi

/**
 * Only holds a Moshi instance and a Context. It declares no methods of its own.
 */
class GetCountriesListUseCase(private val moshi: Moshi, private val context: Context)
