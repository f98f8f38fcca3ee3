/*
 * Builds GetCountriesListUseCase for Koin from one dependency resolved by type and the Android
 * context registered with Koin.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.data.GetCountriesListUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val GetCountriesListUseCaseDefinition: Definition<GetCountriesListUseCase> = {
	GetCountriesListUseCase(get(), androidContext())
}
