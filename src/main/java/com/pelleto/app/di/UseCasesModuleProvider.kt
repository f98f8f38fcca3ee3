/*
 * Registers the app's domain use cases in one Koin module, so callers request them from the
 * container instead of constructing them. At startup the module from getModule is loaded alongside
 * the modules that supply its dependencies. On the first request for a use case, Koin runs its
 * lambda, fills each constructor argument from the container and keeps the result. From then on,
 * every caller shares that one instance until the Koin application stops. Koin must be started
 * with an Android context before any use case built with androidContext() is first requested.
 */
package com.pelleto.app.di

import com.pelleto.app.domain.usecases.auth.LoginFacebookUseCase
import com.pelleto.app.domain.usecases.auth.LoginUseCase
import com.pelleto.app.domain.usecases.auth.LogoutUseCase
import com.pelleto.app.domain.usecases.auth.RecoverPasswordUseCase
import com.pelleto.app.domain.usecases.auth.RefreshTokenUseCase
import com.pelleto.app.domain.usecases.auth.SignupUseCase
import com.pelleto.app.domain.usecases.config.GetRemoteAppConfigUseCase
import com.pelleto.app.domain.usecases.data.GetCategoriesUseCase
import com.pelleto.app.domain.usecases.data.GetCategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetCountriesListUseCase
import com.pelleto.app.domain.usecases.data.GetGendersListUseCase
import com.pelleto.app.domain.usecases.data.GetLanguagesListUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoriesUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoryTagsUseCase
import com.pelleto.app.domain.usecases.data.GetSubcategoryUseCase
import com.pelleto.app.domain.usecases.data.GetTrackUseCase
import com.pelleto.app.domain.usecases.data.GetTracksUseCase
import com.pelleto.app.domain.usecases.db.RemoveLocalDataUseCase
import com.pelleto.app.domain.usecases.db.StoreLocalDataUseCase
import com.pelleto.app.domain.usecases.db.StoreTagsUseCase
import com.pelleto.app.domain.usecases.db.StoreTracksUseCase
import com.pelleto.app.domain.usecases.deeplinks.GetDynamicLinksUseCase
import com.pelleto.app.domain.usecases.metrics.GetMonthMoodUseCase
import com.pelleto.app.domain.usecases.metrics.SendMoodUseCase
import com.pelleto.app.domain.usecases.metrics.SendPlaybackUseCase
import com.pelleto.app.domain.usecases.metrics.SendSessionUseCase
import com.pelleto.app.domain.usecases.metrics.SyncUserDataUseCase
import com.pelleto.app.domain.usecases.network.IsConnectedUseCase
import com.pelleto.app.domain.usecases.notifications.CheckGoogleApiServices
import com.pelleto.app.domain.usecases.notifications.CreateDeviceUseCase
import com.pelleto.app.domain.usecases.notifications.DeleteDeviceUseCase
import com.pelleto.app.domain.usecases.notifications.UpdateDeviceUseCase
import com.pelleto.app.domain.usecases.player.DownloadFavoritesUseCase
import com.pelleto.app.domain.usecases.player.RemoveOutdatedDownloadsUseCase
import com.pelleto.app.domain.usecases.player.StartDownloadsUseCase
import com.pelleto.app.domain.usecases.player.StopDownloadsUseCase
import com.pelleto.app.domain.usecases.subscriptions.CreateSubscriptionUseCase
import com.pelleto.app.domain.usecases.subscriptions.GetProductsUseCase
import com.pelleto.app.domain.usecases.subscriptions.GetPromotionsUseCase
import com.pelleto.app.domain.usecases.subscriptions.IsGooglePlayServicesAvailable
import com.pelleto.app.domain.usecases.subscriptions.IsPremiumUserUseCase
import com.pelleto.app.domain.usecases.time.IsMorningTimeUseCase
import com.pelleto.app.domain.usecases.user.EditUserUseCase
import com.pelleto.app.domain.usecases.user.GetFavoriteTracksUseCase
import com.pelleto.app.domain.usecases.user.GetIsFirstTimeTrackUseCase
import com.pelleto.app.domain.usecases.user.GetIsLoggedUserUseCase
import com.pelleto.app.domain.usecases.user.GetLocaleUseCase
import com.pelleto.app.domain.usecases.user.GetUserStatsUseCase
import com.pelleto.app.domain.usecases.user.GetUserUseCase
import com.pelleto.app.domain.usecases.user.LikeTrackUseCase
import com.pelleto.app.domain.usecases.user.MoodSetOrSkippedUseCase
import com.pelleto.app.domain.usecases.user.SetLocaleUseCase
import com.pelleto.app.domain.usecases.user.SetRegistrationInfoShownDateUseCase
import com.pelleto.app.domain.usecases.user.SetSubscriptionInfoShownAtUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsTutorialUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowMoodsUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowRegistrationInfoUseCase
import com.pelleto.app.domain.usecases.user.ShouldShowSubscriptionInfoUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Has no fields, so nothing is shared between calls to getModule; all state lives in the Koin
 * container that the returned module is loaded into.
 */
object UseCasesModuleProvider : ModuleProvider {

    /**
     * Every call builds a new Module holding the same definitions, so load the result into a Koin
     * container only once; loading two copies declares each use case twice. Declaration order
     * inside the block does not matter, because definitions are resolved lazily when first
     * requested, not when the module loads.
     *
     * Each use case is registered with single, so one shared instance per Koin application, built
     * on first request. Every get() inside a definition resolves by constructor parameter type,
     * and a type missing from the loaded modules fails at that first request.
     */
    override fun getModule(isMocked: Boolean): Module =
    module {
        single {
            // Takes no constructor arguments, so this definition resolves even when no other
            // module is loaded.
            IsMorningTimeUseCase()
        }

        single {
            // Each get() takes its type from the constructor parameter in the same position, so
            // two separate lookups run here. Reordering or retyping LoginUseCase's parameters
            // needs no change in this block, as long as each type stays registered.
            LoginUseCase(get(), get())
        }

        single {
            RecoverPasswordUseCase(get())
        }

        single {
            GetCategoriesUseCase(get())
        }

        single {
            GetSubcategoriesUseCase(get())
        }

        single {
            GetTracksUseCase(get())
        }

        single {
            GetFavoriteTracksUseCase(get())
        }

        single {
            LoginFacebookUseCase(get(), get())
        }

        single {
            RefreshTokenUseCase(get(), get())
        }

        single {
            SignupUseCase(get(), get())
        }

        single {
            SendMoodUseCase(get())
        }

        single {
            GetMonthMoodUseCase(get())
        }

        single {
            SendPlaybackUseCase(get())
        }

        single {
            SendSessionUseCase(get())
        }

        single {
            ShouldShowRegistrationInfoUseCase(get())
        }

        single {
            SetRegistrationInfoShownDateUseCase(get())
        }

        single {
            ShouldShowSubscriptionInfoUseCase(get())
        }

        single {
            SetSubscriptionInfoShownAtUseCase(get())
        }

        single {
            SyncUserDataUseCase(get())
        }

        single {
            GetIsLoggedUserUseCase(get())
        }

        single {
            GetUserUseCase(get())
        }

        single {
            GetUserStatsUseCase(get())
        }

        single {
            // Four lookups run when LogoutUseCase is first requested. If any one of the four types
            // is not registered, the request fails.
            LogoutUseCase(get(), get(), get(), get())
        }

        single {
            GetIsFirstTimeTrackUseCase(get())
        }

        single {
            LikeTrackUseCase(get(), get())
        }

        single {
            // Mixes a container lookup with androidContext(), which returns the Context passed to
            // Koin at startup. This single then holds that Context for the lifetime of the Koin
            // application.
            GetCountriesListUseCase(get(), androidContext())
        }

        single {
            GetGendersListUseCase()
        }

        single {
            GetLanguagesListUseCase()
        }

        single {
            EditUserUseCase(get())
        }

        single {
            // Six lookups, the most of any definition here. The first request also creates any of
            // those six dependencies not yet built, following their own definitions in turn.
            DownloadFavoritesUseCase(get(), get(), get(), get(), get(), get())
        }

        single {
            StoreLocalDataUseCase(get(), get(), get(), get(), get())
        }

        single {
            RemoveLocalDataUseCase(get())
        }

        single {
            StartDownloadsUseCase(get())
        }

        single {
            StopDownloadsUseCase(get())
        }

        single {
            RemoveOutdatedDownloadsUseCase(get())
        }

        single {
            GetLocaleUseCase(get())
        }

        single {
            // Here the context is the first argument and the lookup the second, the reverse of
            // GetCountriesListUseCase, because each argument order follows its own constructor.
            SetLocaleUseCase(androidContext(), get())
        }

        single {
            MoodSetOrSkippedUseCase(get())
        }

        single {
            ShouldShowMoodsUseCase(get())
        }

        single {
            ShouldShowMoodsTutorialUseCase(get())
        }

        single {
            // Depends only on the Android context, so no other module is needed, but Koin must
            // already hold that context.
            IsConnectedUseCase(androidContext())
        }

        single {
            StoreTagsUseCase(get())
        }

        single {
            StoreTracksUseCase(get())
        }

        single {
            IsPremiumUserUseCase(get())
        }

        single {
            // CreateDeviceUseCase, UpdateDeviceUseCase and DeleteDeviceUseCase each take two
            // lookups. Parameters of the same type across them resolve to the same definition, so
            // the three share those dependencies if those are also defined with single.
            CreateDeviceUseCase(get(), get())
        }

        single {
            UpdateDeviceUseCase(get(), get())
        }

        single {
            DeleteDeviceUseCase(get(), get())
        }

        single {
            // CheckGoogleApiServices and IsGooglePlayServicesAvailable below are both built from
            // the startup context alone. They are separate singletons, so requesting one does not
            // create the other.
            CheckGoogleApiServices(androidContext())
        }

        // Needs Koin started with androidContext(), which supplies this context.
        single { IsGooglePlayServicesAvailable(androidContext()) }

        single {
            CreateSubscriptionUseCase(get())
        }

        single {
            GetRemoteAppConfigUseCase(get())
        }

        single {
            GetProductsUseCase(get())
        }

        single {
            GetPromotionsUseCase(get())
        }

        single {
            GetDynamicLinksUseCase(get())
        }

        single {
            GetTrackUseCase(get())
        }

        single {
            // The second argument is looked up by type plus the "favorites" qualifier, so some
            // loaded module must register that type under named("favorites"); an unqualified
            // definition of the same type does not satisfy it. The qualifier is tied to the second
            // position, so swapping the constructor's parameters would apply it to the wrong
            // argument.
            GetCategoryTagsUseCase(get(), get(named("favorites")))
        }

        single {
            // Uses the same "favorites" lookup as GetCategoryTagsUseCase, so if that definition is
            // a single, both tag use cases receive one shared instance.
            GetSubcategoryTagsUseCase(get(), get(named("favorites")))
        }

        single {
            GetSubcategoryUseCase(get())
        }
    }
}
