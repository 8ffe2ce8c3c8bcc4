package app.renvovex.di;

import com.squareup.moshi.Moshi;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.firebase.analytics.AnalyticsKt;

import com.google.firebase.FirebaseApp;

import dagger.internal.SingleCheck;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Provider;

import app.renvovex.core.data.repository.AdventureRepository;
import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.CachedRepository;
import app.renvovex.core.data.repository.CheckpointRepository;
import app.renvovex.core.data.repository.DestinationRepository;
import app.renvovex.core.data.repository.FirestoreUserRepository;
import app.renvovex.core.data.repository.OrderRepository;
import app.renvovex.core.data.repository.PlaceRepository;
import app.renvovex.core.data.repository.ProfileRepository;
import app.renvovex.core.data.repository.ProgressRepository;
import app.renvovex.core.data.repository.PurchaseHistoryRepository;
import app.renvovex.core.data.repository.RealtimeConfigRepository;
import app.renvovex.core.data.repository.RouteRepository;
import app.renvovex.core.data.repository.MapTokenRepository;
import app.renvovex.core.data.repository.SharedTrackSource;
import app.renvovex.core.data.repository.ReviewRepository;
import app.renvovex.core.data.repository.SurveyRepository;
import app.renvovex.core.data.repository.TicketBookingRepository;
import app.renvovex.core.data.repository.UserRepository;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.flow2.ErrorReporter;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import analytics.Analytics;
import tracking.CrashlyticsWrapper;

/**
 * Application-wide component. It holds the context module and the providers that ServiceFactory
 * reads, plus static helpers that build small objects on each call.
 */
public final class AppComponent implements ServiceLocator, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  public final AppComponent self = this;

  public final ApplicationContextModule container;

  public final Provider<DeferredFactory> addPictureTagWorker;

  public final Provider<CoroutineScope> appScope;

  public final Provider<OkHttpClient> httpClient;

  public final Provider<Moshi> moshi;

  public final Provider<AuthRepository> authRepository;

  public final Provider<DestinationRepository> destinationRepository;

  public final Provider<AdventureRepository> adventureRepository;

  public final Provider<DeferredFactory> finishReminderWorker;

  public final Provider<SurveyRepository> surveyRepository;

  public final Provider<CheckpointRepository> checkpointRepository;

  public final Provider<PlaceRepository> placeRepository;

  public final Provider<MapTokenRepository> mapTokenRepository;

  public final Provider<RouteRepository> routeRepository;

  public final Provider<OrderRepository> orderRepository;

  public final Provider<PurchaseHistoryRepository> purchaseHistoryRepository;

  public final Provider<UserRepository> userRepository;

  public final Provider<ProfileRepository> profileRepository;

  public final Provider<SharedTrackSource> remoteConfigRepository;

  public final Provider<RealtimeConfigRepository> notificationRepository;

  public final Provider<TicketBookingRepository> ticketBookingRepository;

  public final Provider<ProgressRepository> progressRepository;

  public final Provider<OrderRepository> storyRepository;

  public final Provider<ReviewRepository> stringResourceRepository;

  public final Provider<FirestoreUserRepository> destinationSuggestionRepository;

  public final Provider<CachedRepository> businessPlaceRepository;

  public AppComponent(ApplicationContextModule container) {

    this.container = container;
    Provider factory0 = new ServiceFactory(this, 0);
    // Wrap the factory so its value is created only once.
    if (!(factory0 instanceof DoubleCheck) && !(factory0 instanceof SingleCheck)) {
      // A factory that already caches is used as it is, so it is never wrapped twice. Otherwise
      // the wrapper starts at the UNINITIALIZED sentinel and keeps the factory as its delegate.
      factory0 = DoubleCheck.provider(factory0);
    }
    this.addPictureTagWorker = factory0;
    // Each provider is assigned after the providers read by the ServiceFactory case with its
    // number: 3, 4 and 5 before 2, 2 before 7, and 15 before 14. Keep that order when adding a
    // binding.
    this.appScope = DoubleCheck.provider(new ServiceFactory(this, 3));
    this.httpClient = DoubleCheck.provider(new ServiceFactory(this, 4));
    this.moshi = DoubleCheck.provider(new ServiceFactory(this, 5));
    this.authRepository = DoubleCheck.provider(new ServiceFactory(this, 2));
    this.destinationRepository = DoubleCheck.provider(new ServiceFactory(this, 6));
    this.adventureRepository = DoubleCheck.provider(new ServiceFactory(this, 7));
    Provider factory1 = new ServiceFactory(this, 1);
    if (!(factory1 instanceof DoubleCheck) && !(factory1 instanceof SingleCheck)) {
      factory1 = DoubleCheck.provider(factory1);
    }
    this.finishReminderWorker = factory1;
    this.surveyRepository = DoubleCheck.provider(new ServiceFactory(this, 8));
    this.checkpointRepository = DoubleCheck.provider(new ServiceFactory(this, 9));
    this.placeRepository = DoubleCheck.provider(new ServiceFactory(this, 10));
    this.mapTokenRepository = DoubleCheck.provider(new ServiceFactory(this, 11));
    this.routeRepository = DoubleCheck.provider(new ServiceFactory(this, 12));
    this.orderRepository = DoubleCheck.provider(new ServiceFactory(this, 13));
    this.purchaseHistoryRepository = DoubleCheck.provider(new ServiceFactory(this, 15));
    this.userRepository = DoubleCheck.provider(new ServiceFactory(this, 14));
    this.profileRepository = DoubleCheck.provider(new ServiceFactory(this, 16));
    this.remoteConfigRepository = DoubleCheck.provider(new ServiceFactory(this, 17));
    this.notificationRepository = DoubleCheck.provider(new ServiceFactory(this, 18));
    this.ticketBookingRepository = DoubleCheck.provider(new ServiceFactory(this, 19));
    this.progressRepository = DoubleCheck.provider(new ServiceFactory(this, 20));
    this.storyRepository = DoubleCheck.provider(new ServiceFactory(this, 21));
    this.stringResourceRepository = DoubleCheck.provider(new ServiceFactory(this, 22));
    this.destinationSuggestionRepository = DoubleCheck.provider(new ServiceFactory(this, 23));
    this.businessPlaceRepository = DoubleCheck.provider(new ServiceFactory(this, 24));
  }

  public static Analytics provideAnalytics(AppComponent component) {
    // Double-checked locking. Once the instance is set, the unguarded null test skips the lock;
    // the second test under AnalyticsHolder.lock lets only one thread create the instance. Each
    // call still returns a new AnalyticsTracker around it.
    FirebaseAnalytics previous = AnalyticsKt.getANALYTICS();
    if (AnalyticsKt.getANALYTICS() == null) {
      synchronized (AnalyticsKt.getLOCK()) {
        if (AnalyticsKt.getANALYTICS() == null) {
          FirebaseApp app = FirebaseApp.getInstance();
          AnalyticsKt.setANALYTICS(FirebaseAnalytics.getInstance(app.getApplicationContext()));
        }
      }
    }
    FirebaseAnalytics analytics = AnalyticsKt.getANALYTICS();
    Preconditions.checkNotNull(analytics);
    return new Analytics(analytics);
  }

  public static CrashlyticsWrapper provideCrashReporter(AppComponent component) {
    // Throws NullPointerException with a message when the default app has no CrashRecorder.
    // Otherwise it wraps the recorder in a new CrashReporter on every call.
    FirebaseCrashlytics recorder = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
    if (recorder == null) {
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
    return new CrashlyticsWrapper(recorder);
  }

  public static Resources provideResources(AppComponent component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.container);
    Preconditions.checkNotNullFromProvides(context);
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    return resources;
  }

  public static ErrorReporter provideResponseParser(AppComponent component) {
    // Builds a new parser on every call, over the JsonConverter read from provider5.
    return new ErrorReporter((Moshi) component.moshi.get());
  }

  public static DataStore<Preferences> providePreferences(AppComponent component) {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.container);
    Preconditions.checkNotNullFromProvides(context);
    // The store comes from the delegate's first property, read against the app context.
    return AppPreferencesKt.getDataStore(context);
  }

  // Alternative names under which callers across the app read the same bindings.
  public static Analytics analytics(AppComponent component) { return provideAnalytics(component); }
  public static Analytics createAnalytics(AppComponent component) { return provideAnalytics(component); }
  public static CrashlyticsWrapper createCrashlytics(AppComponent component) { return provideCrashReporter(component); }
  public static CrashlyticsWrapper crashlyticsWrapper(AppComponent component) { return provideCrashReporter(component); }
  public static Resources resources(AppComponent component) { return provideResources(component); }
  public static ErrorReporter errorReporter(AppComponent component) { return provideResponseParser(component); }
  public static DataStore<Preferences> appStateHolder(AppComponent component) { return providePreferences(component); }
  public static DataStore<Preferences> createLocalStore(AppComponent component) { return providePreferences(component); }
  public Provider<CoroutineScope> getCoroutineScopeProvider() { return appScope; }
  public Provider<AuthRepository> getAuthRepositoryProvider() { return authRepository; }
  public Provider<UserRepository> getUserRepositoryProvider() { return userRepository; }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new RetainedComponent.Builder(this);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponent.Builder(this);
  }
}
