/*
 * Keeps the application-wide object graph: one lazily built, cached object per binding, each made
 * by a ServiceFactory that switches on an index and reads back into this component for its own
 * dependencies. The constructor only wraps each ServiceFactory in DoubleCheck, so nothing is built
 * until a provider's get is first called, and later calls return that same object. Analytics,
 * Crashlytics, Resources, ErrorReporter and the preferences store are not cached here. They come
 * from static methods that rerun on each call, using the ContextModule and the shared Moshi.
 */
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

import modules.ContextModule;

import app.flow2.ErrorReporter;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import analytics.Analytics;
import tracking.CrashlyticsWrapper;

public final class AppComponent implements ServiceLocator, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  public final AppComponent self = this;

  /**
   * Supplies the application Context. Each binding that needs it passes container.context to
   * checkNotNullFromProvides, which throws NullPointerException on null, so a missing context
   * fails at the first such binding.
   */
  public final ContextModule container;

  /**
   * Cached DeferredFactory from ServiceFactory id 0, read through getAddPictureTagWorker.
   */
  public final Provider<DeferredFactory> provider0;

  /**
   * The single app-wide CoroutineScope from ServiceFactory case 3. Every repository built there
   * receives it except FirestoreUserRepository, which takes none.
   */
  public final Provider<CoroutineScope> provider3;

  /**
   * Shared OkHttpClient from case 4. The Retrofit services built in cases 2, 7, 11, 14 and 19 all
   * use this one client, so its interceptors and read timeout apply to all of them.
   */
  public final Provider<OkHttpClient> provider4;

  /**
   * Shared Moshi from case 5, used by the Retrofit converters and by every ErrorReporter that
   * provideResponseParser creates.
   */
  public final Provider<Moshi> provider5;

  /**
   * Cached AuthRepository. ServiceFactory cases 7, 11, 14, 19 and 23 read it, so resolving any of
   * them builds this one first if it does not exist yet.
   */
  public final Provider<AuthRepository> provider2;

  public final Provider<DestinationRepository> provider6;

  public final Provider<AdventureRepository> provider7;

  public final Provider<DeferredFactory> provider1;

  public final Provider<SurveyRepository> provider8;

  public final Provider<CheckpointRepository> provider9;

  public final Provider<PlaceRepository> provider10;

  public final Provider<MapTokenRepository> provider11;

  public final Provider<RouteRepository> provider12;

  /**
   * provider13 and provider21 both hold an OrderRepository, but each ServiceFactory case builds
   * its own and separate DoubleCheck wrappers cache them, so the two are different objects.
   */
  public final Provider<OrderRepository> provider13;

  /**
   * ServiceFactory case 14 reads this provider, so the first request for provider14 also builds
   * the PurchaseHistoryRepository if it does not exist yet.
   */
  public final Provider<PurchaseHistoryRepository> provider15;

  public final Provider<UserRepository> provider14;

  public final Provider<ProfileRepository> provider16;

  public final Provider<SharedTrackSource> provider17;

  public final Provider<RealtimeConfigRepository> provider18;

  public final Provider<TicketBookingRepository> provider19;

  public final Provider<ProgressRepository> provider20;

  public final Provider<OrderRepository> provider21;

  public final Provider<ReviewRepository> provider22;

  public final Provider<FirestoreUserRepository> provider23;

  public final Provider<CachedRepository> provider24;

  // The same providers as provider2 and provider18, under the names the fragment injector reads.
  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<RealtimeConfigRepository> realtimeConfigRepositoryProvider;

  /**
   * Only creates the provider wrappers. DoubleCheck defers each ServiceFactory.get until first
   * use, and no get is called here, so every field is set before any binding can run and the
   * assignment order does not affect dependencies between bindings.
   */
  public AppComponent(ContextModule container) {

    this.container = container;
    Provider factory0 = new ServiceFactory(this, 0);
    // Wrap the factory so its value is created only once.
    if (!(factory0 instanceof DoubleCheck) && !(factory0 instanceof SingleCheck)) {
      factory0 = DoubleCheck.provider(factory0);
    }
    this.provider0 = factory0;
    this.provider3 = DoubleCheck.provider(new ServiceFactory(this, 3));
    this.provider4 = DoubleCheck.provider(new ServiceFactory(this, 4));
    this.provider5 = DoubleCheck.provider(new ServiceFactory(this, 5));
    this.provider2 = DoubleCheck.provider(new ServiceFactory(this, 2));
    this.provider6 = DoubleCheck.provider(new ServiceFactory(this, 6));
    this.provider7 = DoubleCheck.provider(new ServiceFactory(this, 7));
    Provider factory1 = new ServiceFactory(this, 1);
    // Same wrapping as for provider0. A new ServiceFactory is neither a DoubleCheck nor a
    // SingleCheck, so the branch is taken and provider1 is cached like the rest.
    if (!(factory1 instanceof DoubleCheck) && !(factory1 instanceof SingleCheck)) {
      factory1 = DoubleCheck.provider(factory1);
    }
    this.provider1 = factory1;
    this.provider8 = DoubleCheck.provider(new ServiceFactory(this, 8));
    this.provider9 = DoubleCheck.provider(new ServiceFactory(this, 9));
    this.provider10 = DoubleCheck.provider(new ServiceFactory(this, 10));
    this.provider11 = DoubleCheck.provider(new ServiceFactory(this, 11));
    this.provider12 = DoubleCheck.provider(new ServiceFactory(this, 12));
    this.provider13 = DoubleCheck.provider(new ServiceFactory(this, 13));
    this.provider15 = DoubleCheck.provider(new ServiceFactory(this, 15));
    this.provider14 = DoubleCheck.provider(new ServiceFactory(this, 14));
    this.provider16 = DoubleCheck.provider(new ServiceFactory(this, 16));
    this.provider17 = DoubleCheck.provider(new ServiceFactory(this, 17));
    this.provider18 = DoubleCheck.provider(new ServiceFactory(this, 18));
    this.provider19 = DoubleCheck.provider(new ServiceFactory(this, 19));
    this.provider20 = DoubleCheck.provider(new ServiceFactory(this, 20));
    this.provider21 = DoubleCheck.provider(new ServiceFactory(this, 21));
    this.provider22 = DoubleCheck.provider(new ServiceFactory(this, 22));
    this.provider23 = DoubleCheck.provider(new ServiceFactory(this, 23));
    this.provider24 = DoubleCheck.provider(new ServiceFactory(this, 24));
    // Assigned after provider2 and provider18 are set. Copying them any earlier in the constructor
    // would store null in these final fields for good.
    this.authRepositoryProvider = this.provider2;
    this.realtimeConfigRepositoryProvider = this.provider18;
  }

  /**
   * Creates the FirebaseAnalytics stored in AnalyticsKt lazily, with double-checked locking. The
   * unlocked null test skips the lock once a value exists, and the second test under AnalyticsKt's
   * lock stops two threads that both saw null from each creating one. Each call still returns a
   * new Analytics wrapper around the one stored instance.
   */
  public static Analytics provideAnalytics(AppComponent component) {
    FirebaseAnalytics previous = AnalyticsKt.getANALYTICS();
    if (AnalyticsKt.getANALYTICS() == null) {
      synchronized (AnalyticsKt.getLOCK()) {
        if (AnalyticsKt.getANALYTICS() == null) {
          // FirebaseApp.getInstance throws IllegalStateException when the default Firebase app is
          // not initialised, so this binding can only be resolved after that.
          FirebaseApp app = FirebaseApp.getInstance();
          AnalyticsKt.setANALYTICS(FirebaseAnalytics.getInstance(app.getApplicationContext()));
        }
      }
    }
    FirebaseAnalytics analytics = AnalyticsKt.getANALYTICS();
    Preconditions.checkNotNull(analytics);
    return new Analytics(analytics);
  }

  /**
   * Reads FirebaseCrashlytics from the default FirebaseApp's component registry and throws
   * NullPointerException with the message below if the registry gives null. Each call makes a new
   * CrashlyticsWrapper, and every repository in ServiceFactory calls this while being built.
   */
  public static CrashlyticsWrapper provideCrashReporter(AppComponent component) {
    FirebaseCrashlytics recorder = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
    if (recorder == null) {
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
    return new CrashlyticsWrapper(recorder);
  }

  /**
   * Returns the Resources of the application Context. Both null checks throw NullPointerException
   * here instead of handing a null to the caller.
   */
  public static Resources provideResources(AppComponent component) {
    Context context = component.container.context;
    Preconditions.checkNotNullFromProvides(context);
    Resources resources = context.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
    return resources;
  }

  /**
   * Makes a new ErrorReporter on each call. All of them share the single Moshi from provider5,
   * which this call builds first if needed.
   */
  public static ErrorReporter provideResponseParser(AppComponent component) {
    return new ErrorReporter((Moshi) component.provider5.get());
  }

  /**
   * Passes the application Context to AppPreferencesKt.getDataStore. ServiceFactory cases 2, 11
   * and 20, and ViewModelComponent.statsHelper, get their preferences store through this method.
   */
  public static DataStore<Preferences> providePreferences(AppComponent component) {
    Context context = component.container.context;
    Preconditions.checkNotNullFromProvides(context);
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
  /**
   * getCoroutineScopeProvider and getAppScope both return provider3, and getUserRepositoryProvider
   * and getUserRepository both return provider14.
   */
  public Provider<CoroutineScope> getCoroutineScopeProvider() { return provider3; }
  public Provider<UserRepository> getUserRepositoryProvider() { return provider14; }
  public ContextModule getApplicationContextModule() { return container; }

  // Named accessors for the numbered providers; Kotlin callers read them as properties.
  public Provider<DeferredFactory> getAddPictureTagWorker() { return provider0; }
  public Provider<DeferredFactory> getFinishReminderWorker() { return provider1; }
  public Provider<CoroutineScope> getAppScope() { return provider3; }
  public Provider<AuthRepository> getAuthRepository() { return provider2; }
  public Provider<DestinationRepository> getDestinationRepository() { return provider6; }
  public Provider<AdventureRepository> getAdventureRepository() { return provider7; }
  public Provider<SurveyRepository> getSurveyRepository() { return provider8; }
  public Provider<CheckpointRepository> getCheckpointRepository() { return provider9; }
  public Provider<PlaceRepository> getPlaceRepository() { return provider10; }
  public Provider<MapTokenRepository> getMapTokenRepository() { return provider11; }
  public Provider<RouteRepository> getRouteRepository() { return provider12; }
  public Provider<PurchaseHistoryRepository> getPurchaseHistoryRepository() { return provider15; }
  public Provider<UserRepository> getUserRepository() { return provider14; }
  public Provider<ProfileRepository> getProfileRepository() { return provider16; }
  /**
   * Returns the SharedTrackSource from ServiceFactory case 17, whose construction also submits the
   * Remote Config settings.
   */
  public Provider<SharedTrackSource> getRemoteConfigRepository() { return provider17; }
  public Provider<RealtimeConfigRepository> getNotificationRepository() { return provider18; }
  public Provider<TicketBookingRepository> getTicketBookingRepository() { return provider19; }
  public Provider<ProgressRepository> getProgressRepository() { return provider20; }
  /**
   * Returns provider21, the second OrderRepository, not the one held by provider13.
   */
  public Provider<OrderRepository> getStoryRepository() { return provider21; }
  public Provider<ReviewRepository> getStringResourceRepository() { return provider22; }
  public Provider<FirestoreUserRepository> getDestinationSuggestionRepository() { return provider23; }
  public Provider<CachedRepository> getBusinessPlaceRepository() { return provider24; }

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
