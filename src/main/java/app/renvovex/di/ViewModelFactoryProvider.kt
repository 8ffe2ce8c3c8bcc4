/*
 * Maps a numeric index to a newly built view model, wiring each one from the repositories of two
 * dependency holders. The index is fixed at construction, so one provider instance always yields
 * the same view-model type, and every call to get() runs a constructor again. Repositories come
 * from `component` or from `scope.appComponent`, while `scope` also supplies the saved-state
 * handle and helpers such as installSecurityGuard() and statsHelper(). Use cases, sources and
 * helper objects are created inside each branch rather than kept between calls. An index outside 0
 * to 44 ends in an AssertionError.
 */
package app.renvovex.di

import javax.inject.Provider
import lansarix.DeleteAdventureUseCase
import app.renvovex.core.data.repository.FirestoreRepository
import app.renvovex.feature.adventure.review.viewmodel.AdventureDetailViewModel
import app.renvovex.feature.adventure.review.viewmodel.MainViewModel
import app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import app.renvovex.feature.adventurev2.viewmodel.DeleteCheckpointViewModel
import app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel
import app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel
import app.renvovex.feature.auth.signin.SignInViewModel
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel
import app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureViewModel
import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceViewModel
import app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureViewModel
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraViewModel
import app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountViewModel
import app.renvovex.feature.homev2.main.MainEventViewModel
import app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel
import app.renvovex.feature.homev2.main.marketplace.ProductListViewModel
import app.renvovex.feature.homev2.main.story.StoryListViewModel
import app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel
import app.renvovex.feature.homev2.mappreview.MapPreviewViewModel
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOptionViewModel
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel
import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel
import app.renvovex.feature.homev2.telravo.TelraVoViewModel
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel
import app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel
import app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2
import app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel
import app.renvovex.feature.ticket.booking.suggestdestination.SuggestionDestinationViewModel
import app.renvovex.subfeature.map.viewmodel.BusinessAnnotationDetailViewModel
import app.renvovex.subfeature.map.viewmodel.CheckpointDetailViewModel
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel
import booking.BookTicketUseCase
import booking.BookingMessageSource
import booking.TermsUseCase
import booking.TicketDestinationSource
import data.PremiumStateSource
import dorvabex.AdventureDependencies
import loaders.PremiumStateLoader
import com.google.android.gms.internal.location.zzbp
import com.google.android.gms.internal.location.zzce
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

import datesource.DateRepository as DateAdapter
import deleteaccount.DeleteAccountUseCase
import velvelor.downloadresource.TravelRepositories
import app.home.event.VelveLorRepositories
import app.home.event.AdventureReviewResolver
import app.home.event.PushNotificationRegistrar
import app.support.SharedHelpers
import helpers.NavigationHelper
import network.NetworkCacheHolder
import zenbera.AdventureRefresher
import app.auth.StartupState
import strings.StringProvider
import suggestsource.SuggestionSource
import ticketbooking.TicketSuggestionFetcher
import text.TextFormatter
import ticketdata.TicketRepositoryAdapter
import ticketform.TicketFactory
import app.ticket.ResourceProvider as TicketResourceProvider
import ticketlist.TicketCache
import ticketlist.TicketFilter
import ticketlist.TicketMapper
import ticketlist.TicketStore
import ticketlist.TicketSyncHelper
import app.data.DataHolder
import usecase.DataUnit
import usecase.AdventuresUseCase
import usecase.RealtimeConfigUseCase
import usecase.SettingsUseCase
import app.data.SessionHolder
import usecase.StoryListSource
import shared.BookingRepository
import userprofile.UserProfileSaver
import java.util.Locale
import compat.CompatHolder
import app.data.DelayedTaskScheduler

// Builds the view model that belongs to the given index.
class ViewModelFactoryProvider(
    @JvmField val component: AppComponent,
    @JvmField val scope: ViewModelComponent,
    @JvmField val viewModelIndex: Int,
) : Provider<Any> {
    /**
     * The branch body is evaluated on every call, so repository providers are queried and helper
     * objects constructed anew each time. An unknown index such as 45 reaches else and throws
     * AssertionError with 45 as its detail.
     */
    override fun get(): Any = when (viewModelIndex) {
        0 -> AddCheckpointViewModel(
            component.authRepository.get(),
            component.checkpointRepository.get()
        )

        // The saved-state handle is the last argument here, unlike most other branches where it
        // comes first, so argument order must follow this constructor exactly.
        1 -> AdventureDetailViewModel(
            component.adventureRepository.get(),
            component.authRepository.get(),
            component.checkpointRepository.get(),
            component.placeRepository.get(),
            scope.savedStateHandle,
        )

        // mapTokenRepository comes from component, while AdventureRefresher and
        // PushNotificationRegistrar draw theirs from scope.appComponent.
        2 -> {
            val mapTokenRepository = component.mapTokenRepository.get()
            val appComponent = scope.appComponent
            // The refresher takes six repositories in a fixed positional order: auth, destination,
            // adventure, route, place, survey.
            val adventureRefresher = AdventureRefresher(
                appComponent.authRepository.get(),
                appComponent.destinationRepository.get(),
                appComponent.adventureRepository.get(),
                appComponent.routeRepository.get(),
                appComponent.placeRepository.get(),
                appComponent.surveyRepository.get(),
            )
            val registrarComponent = scope.appComponent
            val pushNotificationRegistrar = PushNotificationRegistrar(
                registrarComponent.authRepository.get(),
                registrarComponent.userRepository.get(),
            )
            // NavigationHelper is created fresh for each view model instead of being taken from a
            // holder.
            ZenbeRaViewModel(
                mapTokenRepository,
                adventureRefresher,
                pushNotificationRegistrar,
                NavigationHelper()
            )
        }

        // Index 3 is the adventurev2 AnnotationDetailViewModel imported above; index 4 is a
        // different class with the same simple name, so it is written fully qualified.
        3 -> AnnotationDetailViewModel(
            scope.savedStateHandle,
            component.authRepository.get(),
            component.checkpointRepository.get()
        )

        // Unlike index 3, this variant also needs placeRepository and takes authRepository last.
        4 -> app.renvovex.subfeature.map.viewmodel.AnnotationDetailViewModel(
            scope.savedStateHandle,
            component.placeRepository.get(),
            component.checkpointRepository.get(),
            component.authRepository.get()
        )

        5 -> BusinessAnnotationDetailViewModel(
            scope.savedStateHandle,
            component.businessPlaceRepository.get()
        )

        6 -> {
            val savedStateHandle = scope.savedStateHandle
            val checkpointRepository = component.checkpointRepository.get()
            val authRepository = component.authRepository.get()
            // The locals are fetched checkpoint first, but they are passed positionally as auth
            // then checkpoint, matching the constructor.
            CheckpointDetailViewModel(savedStateHandle, authRepository, checkpointRepository)
        }

        // The account-deletion use case is built only from the auth repository of
        // scope.appComponent, not from component.
        7 -> DeleteAccountViewModel(
            DeleteAccountUseCase(
                scope.appComponent.authRepository.get()
            )
        )

        8 -> DeleteCheckpointViewModel(
            scope.savedStateHandle,
            component.authRepository.get(),
            component.checkpointRepository.get()
        )

        9 -> {
            val savedStateHandle = scope.savedStateHandle
            val appComponent = scope.appComponent
            // TravelRepositories bundles the destination, route and place repositories into one
            // constructor argument.
            val travelRepositories = TravelRepositories(
                appComponent.destinationRepository.get(),
                appComponent.routeRepository.get(),
                appComponent.placeRepository.get()
            )
            // The delete-adventure use case comes from the static
            // ViewModelComponent.deleteAdventureUseCase(scope); indices 11, 12, 28 and 32 obtain
            // theirs the same way.
            DownloadResourceViewModel(
                savedStateHandle,
                travelRepositories,
                ViewModelComponent.deleteAdventureUseCase(scope)
            )
        }

        // This is the onboardingv2 class that shares the simple name of index 9, and it needs only
        // two repositories.
        10 -> app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel(
            component.destinationRepository.get(),
            component.mapTokenRepository.get()
        )

        11 -> ExpiredAdventureViewModel(
            scope.savedStateHandle,
            ViewModelComponent.deleteAdventureUseCase(scope)
        )

        12 -> InvalidDeviceViewModel(
            scope.savedStateHandle,
            ViewModelComponent.deleteAdventureUseCase(scope)
        )

        // Both location clients are built from the application context, never from an activity
        // context.
        13 -> {
            val context = scope.appComponent.applicationContextModule.applicationContext
            LocationServices.API
            val client = zzbp(context)
            val settingsContext = scope.appComponent.applicationContextModule.applicationContext
            val settingsClient = zzce(settingsContext)
            // The request handed straight to the view model and the one wrapped in the settings
            // request come from two separate ServiceFactory.locationRequest() calls.
            val locationRequest = ServiceFactory.locationRequest()
            val settingsLocationRequest = ServiceFactory.locationRequest()
            // The builder takes a collection, so the single settings request is placed in a
            // one-element list first.
            val locationRequests = ArrayList<LocationRequest>()
            locationRequests.add(settingsLocationRequest)
            // setAlwaysShow(true) sets the always-show flag on the settings request that the
            // settings client will check.
            val locationSettingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).setAlwaysShow(true).build()
            LocationDetectionViewModel(client, settingsClient, locationRequest, locationSettingsRequest)
        }

        // Indices 14, 19 and 23 need no dependencies at all.
        14 -> MainEventViewModel()

        // Index 15 is the review feature's MainViewModel; index 16 is the adventurev2 one, which
        // needs only the map token repository.
        15 -> MainViewModel(
            component.authRepository.get(),
            component.adventureRepository.get(),
            component.checkpointRepository.get(),
            component.mapTokenRepository.get(),
            scope.savedStateHandle
        )

        16 -> app.renvovex.feature.adventurev2.viewmodel.MainViewModel(
            component.mapTokenRepository.get()
        )

        17 -> {
            // installSecurityGuard() is called twice in this branch, once here and once for
            // StartupState. Whether both calls return the same object depends on
            // ViewModelComponent.
            val installSecurityGuard = scope.installSecurityGuard()
            val appComponent = scope.appComponent
            // SessionHolder pairs the auth and map token repositories for the auth-screen view
            // model.
            val sessionHolder = SessionHolder(
                appComponent.authRepository.get(),
                appComponent.mapTokenRepository.get()
            )
            val startupState = StartupState(scope.installSecurityGuard())
            app.renvovex.feature.auth.main.MainViewModel(installSecurityGuard, sessionHolder, startupState)
        }

        18 -> {
            // statsHelper() is called again when the SettingsUseCase is built below, so that use
            // case may hold a separately obtained helper.
            val statsHelper = scope.statsHelper()
            val appComponent = scope.appComponent
            val pushNotificationRegistrar = PushNotificationRegistrar(
                appComponent.authRepository.get(),
                appComponent.userRepository.get(),
            )
            val mapTokenRepository = appComponent.mapTokenRepository.get()
            val destinationRepository = appComponent.destinationRepository.get()
            // The resolver takes the destination repository first, then the map token repository.
            val adventureReviewResolver = AdventureReviewResolver(destinationRepository, mapTokenRepository)
            val velveLorRepositories = VelveLorRepositories(
                appComponent.authRepository.get(),
                appComponent.adventureRepository.get()
            )
            // The forced-update check reads the same startup use case as the auth screen (app
            // version code "47", remote config, adventures).
            val configCheckUseCase = scope.installSecurityGuard()
            // Despite its local name, this value is an AdventuresUseCase over the auth and
            // adventure repositories.
            val delayedTaskScheduler = AdventuresUseCase(
                appComponent.authRepository.get(),
                appComponent.adventureRepository.get()
            )
            // The local named sessionHolder holds a SettingsUseCase here.
            val sessionHolder = SettingsUseCase(scope.statsHelper())
            // This is the only repository in this branch read from component rather than
            // scope.appComponent.
            val authRepository = component.authRepository.get()
            val sharedHelpers = SharedHelpers()
            // The local named dataUnit holds a RealtimeConfigUseCase over the auth and
            // notification repositories.
            val dataUnit = RealtimeConfigUseCase(
                appComponent.authRepository.get(),
                appComponent.notificationRepository.get(),
            )
            // All ten arguments are positional, and several locals have names that differ from
            // their types, so reorder them only together with the constructor.
            app.renvovex.feature.homev2.main.MainViewModel(
                statsHelper,
                pushNotificationRegistrar,
                adventureReviewResolver,
                velveLorRepositories,
                configCheckUseCase,
                delayedTaskScheduler,
                sessionHolder,
                authRepository,
                sharedHelpers,
                dataUnit
            )
        }

        19 -> app.renvovex.feature.onboardingv2.viewmodel.MainViewModel()

        // Two separate PremiumStateSource instances are built from the same resources. This
        // first one goes to the view model; the second reaches it only through the loader.
        20 -> {
            // The local named delayedTaskScheduler holds a PremiumStateSource.
            val delayedTaskScheduler = PremiumStateSource(AppComponent.resources(scope.appComponent))
            val appComponent = scope.appComponent
            val context = appComponent.applicationContextModule.applicationContext
            val purchaseScheduler = PremiumStateSource(AppComponent.resources(appComponent))
            // The loader combines the auth repository, a Firestore instance from ServiceFactory,
            // the application context and its own premium-state source.
            val purchaseAdapter = PremiumStateLoader(
                appComponent.authRepository.get(),
                ServiceFactory.firestore(),
                context,
                purchaseScheduler
            )
            // Analytics is read through component, while everything else in this branch comes from
            // scope.appComponent.
            val analytics = AppComponent.analytics(component)
            app.renvovex.feature.purchase.premium.main.MainViewModel(delayedTaskScheduler, purchaseAdapter, analytics)
        }

        // The booking form: its rules, the user's name, the bookable destinations, the terms and
        // the booking call, each over its own repository.
        21 -> {
            val appComponent = scope.appComponent
            val bookingComponent = scope.appComponent
            // The booking rules are an AdventureDependencies built only from app resources.
            val bookingRules = AdventureDependencies(AppComponent.resources(appComponent))
            val messageSource = BookingMessageSource(bookingComponent.authRepository.get())
            // The default locale is read once, here. The terms keep the locale as it was
            // when the view model was created and do not follow later device changes.
            val locale = Locale.getDefault()
            // The application scope, error reporter and crashlytics wrapper are collected only to
            // build the FirestoreRepository below.
            val appScope = bookingComponent.appScope.get()
            // This single Firestore instance is shared by the FirestoreRepository and the
            // TicketDestinationSource, so both query through the same object.
            val firestore = ServiceFactory.firestore()
            val errorReporter = AppComponent.errorReporter(bookingComponent)
            val crashlyticsWrapper = AppComponent.crashlyticsWrapper(bookingComponent)
            val firestoreRepository = FirestoreRepository(appScope, firestore, errorReporter, crashlyticsWrapper)
            val termsUseCase = TermsUseCase(locale, firestoreRepository)
            // The booking call runs over the ticket booking repository, separately from the
            // Firestore-based destinations and terms.
            val bookingUseCaseHolder = BookTicketUseCase(bookingComponent.ticketBookingRepository.get())
            app.renvovex.feature.ticket.booking.main.MainViewModel(
                bookingRules,
                messageSource,
                TicketDestinationSource(firestore),
                termsUseCase,
                bookingUseCaseHolder
            )
        }

        22 -> {
            val profileFunction = null
            val appComponent = scope.appComponent
            // The profile saver is built from the auth and user repositories of
            // scope.appComponent.
            val userProfileSaver = UserProfileSaver(
                appComponent.authRepository.get(),
                appComponent.userRepository.get()
            )
            app.renvovex.feature.userprofile.main.MainViewModel(profileFunction, userProfileSaver)
        }

        23 -> MapEventViewModel()

        // Indices 24 and 25 receive identical arguments but build view models from two different
        // packages.
        24 -> MapPreviewViewModel(
            scope.savedStateHandle,
            component.destinationRepository.get(),
            component.mapTokenRepository.get()
        )

        25 -> app.renvovex.feature.onboardingv2.viewmodel.MapPreviewViewModel(
            scope.savedStateHandle,
            component.destinationRepository.get(),
            component.mapTokenRepository.get()
        )

        // Index 26 mixes eight repositories with two values from static AppComponent accessors,
        // the app state holder and analytics.
        26 -> MapViewModel(
            scope.savedStateHandle,
            component.destinationRepository.get(),
            component.authRepository.get(),
            component.placeRepository.get(),
            component.routeRepository.get(),
            component.adventureRepository.get(),
            component.checkpointRepository.get(),
            component.remoteConfigRepository.get(),
            AppComponent.appStateHolder(component),
            AppComponent.analytics(component)
        )

        // The subfeature map variant adds businessPlaceRepository and leaves out remote config,
        // app state and analytics.
        27 -> app.renvovex.subfeature.map.viewmodel.MapViewModel(
            scope.savedStateHandle,
            component.destinationRepository.get(),
            component.adventureRepository.get(),
            component.checkpointRepository.get(),
            component.authRepository.get(),
            component.placeRepository.get(),
            component.businessPlaceRepository.get(),
            component.routeRepository.get()
        )

        28 -> PlannedAdventureViewModel(
            scope.savedStateHandle,
            ViewModelComponent.deleteAdventureUseCase(scope)
        )

        // Both product filter view models, indices 29 and 30, depend only on saved state.
        29 -> ProductFilterOptionViewModel(
            scope.savedStateHandle
        )

        30 -> ProductFilterViewModel(
            scope.savedStateHandle
        )

        31 -> {
            // The default locale is read once, when the view model is built, and DataHolder keeps
            // that value.
            val locale = Locale.getDefault()
            // DataHolder has several constructor forms: this branch passes a locale and the
            // progress repository, index 37 passes remote config and auth, and index 44 passes a
            // locale and the profile repository.
            val dataHolder = DataHolder(locale, scope.appComponent.progressRepository.get())
            ProductListViewModel(dataHolder)
        }

        32 -> WelbeTraViewModel(
            scope.savedStateHandle,
            ViewModelComponent.deleteAdventureUseCase(scope)
        )

        // The review screen takes five repositories in positional order, ending with purchase
        // history.
        33 -> ReviewViewModel(
            component.destinationRepository.get(),
            component.placeRepository.get(),
            component.routeRepository.get(),
            component.adventureRepository.get(),
            component.purchaseHistoryRepository.get()
        )

        34 -> SelectDateViewModel(
            component.destinationRepository.get(),
            DateAdapter(AppComponent.resources(scope.appComponent)),
            NavigationHelper()
        )

        // Two separate SharedHelpers instances are created here, one for each parameter.
        35 -> SelectDestinationViewModelV2(
            scope.appComponent.destinationRepository.get(),
            SharedHelpers(),
            SharedHelpers()
        )

        // The route selection needs only the place and route repositories.
        36 -> SelectRouteViewModel(
            component.placeRepository.get(),
            component.routeRepository.get()
        )

        37 -> {
            val appComponent = scope.appComponent
            SignInViewModel(
                DataHolder(
                    appComponent.remoteConfigRepository.get(),
                    appComponent.authRepository.get()
                )
            )
        }

        38 -> {
            val locale = Locale.getDefault()
            val appComponent = scope.appComponent
            val authRepository = appComponent.authRepository.get()
            val storyRepository = appComponent.storyRepository.get()
            val stringResourceRepository = appComponent.stringResourceRepository.get()
            // StoryListSource is set up by property assignment after a no-argument constructor,
            // and all four properties are set before it reaches StoryListViewModel.
            val storyListSource = StoryListSource()
            storyListSource.locale = locale
            storyListSource.authRepository = authRepository
            storyListSource.storyRepository = storyRepository
            storyListSource.stringResourceRepository = stringResourceRepository
            StoryListViewModel(storyListSource)
        }

        39 -> {
            val appComponent = scope.appComponent
            // The suggestion source reads app resources, while the fetcher wraps the destination
            // suggestion repository.
            val suggestionMapper = SuggestionSource(AppComponent.resources(appComponent))
            val suggestionFetcherHolder = TicketSuggestionFetcher(
                scope.appComponent.destinationSuggestionRepository.get()
            )
            SuggestionDestinationViewModel(suggestionMapper, suggestionFetcherHolder)
        }

        40 -> {
            val savedStateHandle = scope.savedStateHandle
            // The survey receives the locale as it is when the view model is created.
            val locale = Locale.getDefault()
            SurveyViewModel(
                savedStateHandle,
                locale,
                AppComponent.analytics(component),
                component.authRepository.get(),
                component.surveyRepository.get()
            )
        }

        // The camera screen depends only on analytics.
        41 -> TakePictureViewModel(
            AppComponent.analytics(component)
        )

        42 -> {
            // The local named delayedTaskScheduler holds a BookingRepository built from resources.
            val delayedTaskScheduler = BookingRepository(AppComponent.resources(scope.appComponent))
            val ticketFilter = TicketFilter()
            val appComponent = scope.appComponent
            // DataUnit has two constructor forms: this one takes a filter with the auth and ticket
            // booking repositories, and the one below wraps such a unit with a mapper and a cache.
            val ticketUnit = DataUnit(
                ticketFilter,
                appComponent.authRepository.get(),
                appComponent.ticketBookingRepository.get()
            )
            val ticketMapper = TicketMapper(AppComponent.resources(appComponent))
            val ticketCache = TicketCache(appComponent.ticketBookingRepository.get())
            // This chain feeds the list view model; the sync helper below gets its own
            // TicketFilter and DataUnit, so the two do not share filter state.
            val ticketListUnit = DataUnit(ticketUnit, ticketMapper, ticketCache)
            val cacheHolder = NetworkCacheHolder(appComponent.authRepository.get())
            val context = appComponent.applicationContextModule.applicationContext
            val syncFilter = TicketFilter()
            val syncUnit = DataUnit(
                syncFilter,
                appComponent.authRepository.get(),
                appComponent.ticketBookingRepository.get()
            )
            val ticketSyncHelper = TicketSyncHelper(context, syncUnit)
            val ticketStore = TicketStore()
            // The ticket booking repository is fetched three times in this branch, once for each
            // unit and once for the cache.
            TicketBookingListViewModel(delayedTaskScheduler, ticketListUnit, cacheHolder, ticketSyncHelper, ticketStore)
        }

        43 -> {
            val appComponent = scope.appComponent
            val resources = AppComponent.resources(appComponent)
            val localeResources = AppComponent.resources(appComponent)
            // This is a fixed Indonesian-in-Indonesia locale, used regardless of the device
            // setting. Booking amounts are formatted in it.
            val locale = Locale("in", "ID")
            // The resource provider pairs app resources with the fixed locale, so booking text
            // follows that locale and not the device setting.
            val resourceProvider = TicketResourceProvider(localeResources, locale)
            val textFormatter = TextFormatter(AppComponent.resources(appComponent), 0)
            // The ticket factory combines the resource provider, the text formatter and a new
            // SharedHelpers.
            val ticketFactory = TicketFactory(resourceProvider, textFormatter, SharedHelpers())
            // Loading and saving bookings go through the adapter over the ticket booking
            // repository, while the saved-state handle is passed straight through.
            val ticketRepositoryAdapter = TicketRepositoryAdapter(scope.appComponent.ticketBookingRepository.get())
            TicketBookingViewModel(ticketFactory, ticketRepositoryAdapter, scope.savedStateHandle)
        }

        44 -> {
            val stringProvider = StringProvider(AppComponent.resources(scope.appComponent), 0)
            val locale = Locale.getDefault()
            // This is the locale-and-repository form of DataHolder again, here given the profile
            // repository.
            val dataHolder = DataHolder(locale, scope.appComponent.profileRepository.get())
            TelraVoViewModel(stringProvider, dataHolder)
        }

        else -> throw AssertionError(viewModelIndex)
    }
}
