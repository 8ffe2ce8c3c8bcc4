/*
 * Builds every application-level binding from one switch on an integer id, so a single class
 * serves as the factory behind all numbered providers of AppComponent. Each case reads its
 * dependencies back through the component. Cached bindings come through providerN.get, while
 * Analytics, ErrorReporter, Crashlytics and preferences come through AppComponent's static
 * methods, and Firebase clients through their getInstance calls. Because AppComponent wraps every
 * instance in DoubleCheck, get normally runs once per id. A case that reads another provider
 * triggers that binding's construction first. Cases that call the backend each build their own
 * Retrofit on the shared OkHttpClient and Moshi.
 */
package app.renvovex.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import analytics.Analytics;

import app.auth.StartupState;
import app.flow2.ErrorReporter;
import app.flow2.NetworkInterceptor;
import app.renvovex.core.data.api.service.AdventureService;
import app.renvovex.core.data.api.service.AppPurchaseService;
import app.renvovex.core.data.api.service.TicketService;
import app.renvovex.core.data.api.service.TokenService;
import app.renvovex.core.data.api.service.UserService;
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

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.Priority;

import com.google.android.gms.tasks.Tasks;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.storage.FirebaseStorage;

import com.squareup.moshi.Moshi;

import modules.ContextModule;
import dagger.internal.Preconditions;

import interceptor.RequestInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import tracking.CrashlyticsWrapper;

/** Creates the app-wide bindings, chosen by {@link #id}. */
public final class ServiceFactory implements Provider {
  /**
   * Every case dereferences this component's provider fields, so get must not run before
   * AppComponent's constructor has assigned them.
   */
  public final AppComponent component;

  /**
   * Picks the case in get. Ids 0 to 24 are handled, and any other value makes get throw
   * AssertionError.
   */
  public final int id;

  public ServiceFactory(AppComponent component, int id) {
    this.component = component;
    this.id = id;
  }

  /**
   * The location updates the adventure map asks for (the view model's request and the settings
   * check): high accuracy, one update every 5 seconds.
   */
  public static LocationRequest locationRequest() {
    // PRIORITY_HIGH_ACCURACY asks the fused location provider for the most precise fixes it can
    // give.
    return new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build();
  }

  /** The Firestore instance the repositories built outside this factory use. */
  public static FirebaseFirestore firestore() {
    return FirebaseFirestore.getInstance();
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // Ids 0 and 1 hand back a DeferredFactory that receives this factory and its id, instead
        // of building a value at once.
        return new DeferredFactory(this, 0);

      case 1:
        return new DeferredFactory(this, 1);

      case 2:
        {
          // AuthRepository reads the scope, HTTP client and Moshi but no other repository. Several
          // other cases read provider2, so a dependency here on any of them would make the
          // bindings call each other in a loop.
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          DataStore<Preferences> preferences = AppComponent.providePreferences(component);
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseAuth auth = FirebaseAuth.getInstance();
          Intrinsics.checkNotNullExpressionValue(auth, "getInstance(...)");
          Context apiContext = component.container.context;
          Preconditions.checkNotNullFromProvides(apiContext);
          OkHttpClient httpClient = (OkHttpClient) component.provider4.get();
          Moshi jsonParser = (Moshi) component.provider5.get();
          Intrinsics.checkNotNullParameter(httpClient, "httpClient");
          Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
          Retrofit.Builder builder = new Retrofit.Builder();
          // The base URL comes from a string resource. Retrofit's baseUrl throws
          // IllegalArgumentException when the URL's path does not end in '/', so a bad value fails
          // here, while AuthRepository is being built.
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client(httpClient);
          builder.addConverterFactory(MoshiConverterFactory.create(jsonParser));
          // create returns a proxy for the interface whose calls run as HTTP requests on the
          // shared client, with bodies converted by the shared Moshi.
          UserService service = (UserService) builder.build().create(UserService.class);
          Preconditions.checkNotNullFromProvides(service);
          Analytics analytics = AppComponent.provideAnalytics(component);
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new AuthRepository(context, preferences, scope, auth, service, analytics, parser, crashReporter);
        }

      case 3:
        // SupervisorJob keeps a failing child coroutine from cancelling the scope or its other
        // children. Dispatchers.IO runs the work on the shared pool for blocking IO. Cached by
        // AppComponent, this one scope goes to every repository that takes a scope.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

      case 4:
        {
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
          // Logs full headers and bodies only when the app is debuggable, and nothing otherwise.
          // FLAG_DEBUGGABLE is 0x2, so flags of 0x3 give 0x3 & 0x2 = 0x2, which is non-zero and
          // selects BODY. Flags of 0x1 give 0 and select NONE.
          logging.level((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
              ? HttpLoggingInterceptor.Level.BODY
              : HttpLoggingInterceptor.Level.NONE);
          ContextModule module = component.container;
          Preconditions.checkNotNullFromProvides(module.context);
          Preconditions.checkNotNullFromProvides(module.context);
          RequestInterceptor requestInterceptor = new RequestInterceptor();
          OkHttpClient.Builder builder = new OkHttpClient.Builder();
          NetworkInterceptor networkInterceptor = new NetworkInterceptor(context);
          // All three go in through interceptors(), so they are application interceptors run in
          // the order added, outermost first. NetworkInterceptor handles each call before the
          // logger. The logger records a request before RequestInterceptor changes it, and a
          // response after RequestInterceptor has handled it.
          builder.interceptors().add(networkInterceptor);
          builder.interceptors().add(logging);
          builder.interceptors().add(requestInterceptor);
          TimeUnit unit = TimeUnit.MILLISECONDS;
          Intrinsics.checkNotNullParameter(unit, "unit");
          // 45000 ms is a 45-second read timeout. Connect and write timeouts are not set here and
          // keep OkHttp's defaults.
          builder.readTimeout(45000L, unit);
          return builder.build();
        }

      case 5:
        {
          // No adapters are added, so this instance has only Moshi's built-in adapters. Anything
          // added here reaches every Retrofit service and every ErrorReporter at once, since all
          // of them share this instance.
          Moshi.Builder settings = new Moshi.Builder();
          return settings.build();
        }

      case 6:
        {
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          // FirebaseFirestore.getInstance returns the default app's Firestore, the same object on
          // each call, so every repository and the static firestore helper share it.
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new DestinationRepository(context, scope, firestore, parser, crashReporter);
        }

      case 7:
        {
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          FirebaseStorage storage = FirebaseStorage.getInstance();
          Analytics analytics = AppComponent.provideAnalytics(component);
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          // Reading provider2 midway builds AuthRepository if it does not exist yet. By the time
          // AdventureRepository is constructed, AuthRepository and its own Retrofit service
          // already exist.
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          Context apiContext = component.container.context;
          Preconditions.checkNotNullFromProvides(apiContext);
          OkHttpClient httpClient = (OkHttpClient) component.provider4.get();
          Moshi jsonParser = (Moshi) component.provider5.get();
          Intrinsics.checkNotNullParameter(httpClient, "httpClient");
          Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
          // A separate Retrofit from the one in case 2, with the same base URL, client and
          // converter; only the created interface differs.
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client(httpClient);
          builder.addConverterFactory(MoshiConverterFactory.create(jsonParser));
          AdventureService service = (AdventureService) builder.build().create(AdventureService.class);
          Preconditions.checkNotNullFromProvides(service);
          return new AdventureRepository(context, scope, firestore, storage, analytics, parser, crashReporter, authRepository, service);
        }

      case 8:
        {
          // Cases 8, 9 and 10 differ only in the repository class they construct.
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new SurveyRepository(scope, firestore, parser, crashReporter);
        }

      case 9:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new CheckpointRepository(scope, firestore, parser, crashReporter);
        }

      case 10:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new PlaceRepository(scope, firestore, parser, crashReporter);
        }

      case 11:
        {
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          Context packageContext = component.container.context;
          Preconditions.checkNotNullFromProvides(packageContext);
          // The package name goes in as a plain string next to the context.
          String packageName = packageContext.getPackageName();
          Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
          // AuthRepository and the preferences store are resolved before the Retrofit service is
          // built, in the order written.
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          DataStore<Preferences> preferences = AppComponent.providePreferences(component);
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          Context apiContext = component.container.context;
          Preconditions.checkNotNullFromProvides(apiContext);
          OkHttpClient httpClient = (OkHttpClient) component.provider4.get();
          Moshi jsonParser = (Moshi) component.provider5.get();
          Intrinsics.checkNotNullParameter(httpClient, "httpClient");
          Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client(httpClient);
          builder.addConverterFactory(MoshiConverterFactory.create(jsonParser));
          TokenService service = (TokenService) builder.build().create(TokenService.class);
          Preconditions.checkNotNullFromProvides(service);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          return new MapTokenRepository(context, packageName, authRepository, preferences, scope, service, crashReporter, parser);
        }

      case 12:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          FirebaseStorage storage = FirebaseStorage.getInstance();
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          // getFilesDir is the app-private internal files directory. RouteRepository receives it
          // as a File, and a null here throws NullPointerException.
          File filesDir = context.getFilesDir();
          Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new RouteRepository(scope, firestore, storage, filesDir, parser, crashReporter);
        }

      case 13:
        {
          // Same construction as case 21. The two ids give two OrderRepository objects, one cached
          // in provider13 and one in provider21.
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new OrderRepository(scope, firestore, parser, crashReporter);
        }

      case 14:
        {
          // Static reads that make sure both classes are initialised first.
          Object companion = UserRepository.Companion;
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          Context resolverContext = component.container.context;
          Preconditions.checkNotNullFromProvides(resolverContext);
          ContentResolver contentResolver = resolverContext.getContentResolver();
          Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          FirebaseStorage storage = FirebaseStorage.getInstance();
          FirebaseMessaging messaging;
          // The lookup runs while holding the FirebaseMessaging class lock, so it is serialised
          // with any other code that synchronises on that class. A null result then throws
          // NullPointerException below.
          synchronized (FirebaseMessaging.class) {
            messaging = FirebaseApp.getInstance().get(FirebaseMessaging.class);
          }
          Intrinsics.checkNotNullExpressionValue(messaging, "getInstance()");
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          // Reading provider15 builds PurchaseHistoryRepository through case 15 if needed, so
          // UserRepository gets the same cached instance that other callers of provider15 see.
          PurchaseHistoryRepository purchaseHistoryRepository = (PurchaseHistoryRepository) component.provider15.get();
          Context apiContext = component.container.context;
          Preconditions.checkNotNullFromProvides(apiContext);
          OkHttpClient httpClient = (OkHttpClient) component.provider4.get();
          Moshi jsonParser = (Moshi) component.provider5.get();
          Intrinsics.checkNotNullParameter(httpClient, "httpClient");
          Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client(httpClient);
          builder.addConverterFactory(MoshiConverterFactory.create(jsonParser));
          AppPurchaseService service = (AppPurchaseService) builder.build().create(AppPurchaseService.class);
          Preconditions.checkNotNullFromProvides(service);
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          Analytics analytics = AppComponent.provideAnalytics(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new UserRepository(context, contentResolver, scope, firestore, storage, messaging, authRepository, purchaseHistoryRepository, service, parser, analytics, crashReporter);
        }

      case 15:
        {
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          // PurchaseHistoryRepository reads no other repository, so building it never pulls in
          // AuthRepository.
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          Analytics analytics = AppComponent.provideAnalytics(component);
          return new PurchaseHistoryRepository(context, scope, firestore, parser, crashReporter, analytics);
        }

      case 16:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new ProfileRepository(scope, firestore, parser, crashReporter);
        }

      case 17:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          // Reads the Remote Config instance for the "firebase" namespace, Remote Config's
          // default, from the default app's RemoteConfigComponent. The check below throws
          // NullPointerException if none comes back.
          FirebaseRemoteConfig config = ((RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class)).get("firebase");
          Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
          FirebaseRemoteConfigSettings.Builder settings = new FirebaseRemoteConfigSettings.Builder();
          // A fetch gives up after 60 seconds. A fetch within 3600 seconds (one hour) of the last
          // successful one is answered from the cache. For example, a fetch 20 minutes after the
          // previous one returns the cached values without a network request.
          settings.setFetchTimeoutInSeconds(60L);
          settings.setMinimumFetchIntervalInSeconds(3600L);
          FirebaseRemoteConfigSettings applySettings = settings.build();
          // setConfigSettingsAsync hands applySettings to Tasks.call.
          // Tasks.call only schedules applySettings on the config executor. The returned Task is
          // neither awaited nor inspected, so the repository is returned before the settings are
          // applied. Each build of this binding submits them again.
          config.setConfigSettingsAsync(applySettings);
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new SharedTrackSource(scope, config, parser, crashReporter);
        }

      case 18:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new RealtimeConfigRepository(scope, firestore, parser, crashReporter);
        }

      case 19:
        {
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          // Like case 7, it reads provider2 before building its own TicketService on the shared
          // client and Moshi.
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          Context apiContext = component.container.context;
          Preconditions.checkNotNullFromProvides(apiContext);
          OkHttpClient httpClient = (OkHttpClient) component.provider4.get();
          Moshi jsonParser = (Moshi) component.provider5.get();
          Intrinsics.checkNotNullParameter(httpClient, "httpClient");
          Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client(httpClient);
          builder.addConverterFactory(MoshiConverterFactory.create(jsonParser));
          TicketService service = (TicketService) builder.build().create(TicketService.class);
          Preconditions.checkNotNullFromProvides(service);
          return new TicketBookingRepository(context, scope, firestore, parser, crashReporter, authRepository, service);
        }

      case 20:
        {
          // ProgressRepository takes the preferences store in place of a Context.
          DataStore<Preferences> preferences = AppComponent.providePreferences(component);
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new ProgressRepository(preferences, scope, firestore, parser, crashReporter);
        }

      case 21:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new OrderRepository(scope, firestore, parser, crashReporter);
        }

      case 22:
        {
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new ReviewRepository(scope, firestore, parser, crashReporter);
        }

      case 23:
        {
          // FirestoreUserRepository is the only repository built here without the shared scope; it
          // gets the context and AuthRepository instead.
          Context context = component.container.context;
          Preconditions.checkNotNullFromProvides(context);
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          return new FirestoreUserRepository(context, firestore, parser, crashReporter, authRepository);
        }

      case 24:
        {
          // CachedRepository takes the same four arguments as the repositories of cases 8, 9, 10,
          // 13, 16, 18, 21 and 22.
          CoroutineScope scope = (CoroutineScope) component.provider3.get();
          FirebaseFirestore firestore = FirebaseFirestore.getInstance();
          ErrorReporter parser = AppComponent.provideResponseParser(component);
          CrashlyticsWrapper crashReporter = AppComponent.provideCrashReporter(component);
          return new CachedRepository(scope, firestore, parser, crashReporter);
        }

      // Only ids outside 0 to 24 reach here. The AssertionError carries the unknown id as its
      // message.
      default: throw new AssertionError(id);
    }
  }
}
