/*
 * Builds the Koin module holding the screens' view models. Koin fills every get() by the declared
 * type of the matching constructor parameter, so the count and order of get() calls must follow
 * each constructor. A parameter type with no definition in the started graph throws only when that
 * view model is first requested, which AppStartTest catches by resolving each definition.
 */
package com.pelleto.app.di

import com.pelleto.app.ui.auth.AuthViewModel
import com.pelleto.app.ui.common.picker.PickerViewModel
import com.pelleto.app.ui.deeplink.DeepLinkViewModel
import com.pelleto.app.ui.home.HomeViewModel
import com.pelleto.app.ui.home.categories.CategoriesViewModel
import com.pelleto.app.ui.home.mood.MoodsViewModel
import com.pelleto.app.ui.home.subcategories.SubcategoriesViewModel
import com.pelleto.app.ui.home.subscriptions.SubscriptionsViewModel
import com.pelleto.app.ui.home.tracks.grid.TracksGridViewModel
import com.pelleto.app.ui.home.tracks.list.TracksListViewModel
import com.pelleto.app.ui.player.player.PlayerViewModel
import com.pelleto.app.ui.splash.SplashViewModel
import com.pelleto.app.ui.user.UserViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The screens' view models, one get() per constructor parameter; each screen asks Koin for its
 * own (the player's is shared by the player screen and the mini player).
 */
object ViewModelsModuleProvider : ModuleProvider {

    /**
     * isMocked is not read in this body, so both values give the same definitions.
     */
    override fun getModule(isMocked: Boolean): Module = module {
        viewModel { SplashViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { DeepLinkViewModel(get()) }
        viewModel { AuthViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { PickerViewModel(get(), get(), get()) }
        viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { CategoriesViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { SubcategoriesViewModel(get(), get()) }
        viewModel { TracksGridViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { TracksListViewModel(get(), get(), get(), get()) }
        // The first argument comes from androidContext(), so Koin must be started with an Android
        // context or resolving PlayerViewModel throws; the other eight are resolved by type.
        viewModel { PlayerViewModel(androidContext(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { MoodsViewModel(get(), get(), get()) }
        viewModel { SubscriptionsViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { UserViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
