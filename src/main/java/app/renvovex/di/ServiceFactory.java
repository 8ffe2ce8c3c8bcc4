package app.renvovex.di;

import json.JsonConverter;
import json.JsonSettings;

import android.content.ContentResolver;
import android.content.Context;

import androidx.emoji2.text.y_2;

import app.renvovex.core.data.api.service.AdventureService;
import app.renvovex.core.data.api.service.AppPurchaseService;
import app.renvovex.core.data.api.service.TicketService;
import app.renvovex.core.data.api.service.TokenService;
import app.renvovex.core.data.api.service.UserService;
import app.renvovex.core.data.repository.AdventureRepository;
import app.renvovex.core.data.repository.AppPurchaseRepository;
import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.CommentRepository;
import app.renvovex.core.data.repository.DiscountRepository;
import app.renvovex.core.data.repository.HistoryRepository;
import app.renvovex.core.data.repository.LocalAdventureRepository;
import app.renvovex.core.data.repository.MediaRepository;
import app.renvovex.core.data.repository.MessageRepository;
import app.renvovex.core.data.repository.NoticeRepository;
import app.renvovex.core.data.repository.PurchaseHistoryRepository;
import app.renvovex.core.data.repository.RealtimeConfigRepository;
import app.renvovex.core.data.repository.RecordRepository;
import app.renvovex.core.data.repository.StampRepository;
import app.renvovex.core.data.repository.StoreRepository;
import app.renvovex.core.data.repository.TicketRepository;
import app.renvovex.core.data.repository.TrackMovementRepository;
import app.renvovex.core.data.repository.TrackRepository;
import app.renvovex.core.data.repository.UserRepository;
import app.renvovex.core.data.repository.WeatherRepository;

import appcore.AppInstance;

import async.TaskDispatchers;
import async.TaskScope;

import cloud.CloudServices;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.d_2;

import common.NullChecks;

import config.ConfigClient;
import config.ConfigRegistry;

import converter.JsonConverterFactory;

import ctx.ContextJoin;

import fetch.FetchPolicy;

import inject.InstanceProvider;

import interceptor.RequestInterceptor;

import jobs.JobFactory;

import logging.LoggingInterceptor;

import modules.ContextModule;

import rest.RetrofitBuilder;

import app.flow2.NetworkInterceptor;
import network.ResponseParser;

import java.io.File;
import java.util.concurrent.TimeUnit;

import scope.ScopeWrapper;

import http.HttpClientBuilder;
import http.HttpClient;

import store.PreferenceStore;

import tasks.TaskCallable;

import timing.Durations;

import tracking.AnalyticsTracker;
import tracking.CrashReporter;

/** Creates the app-wide bindings, chosen by {@link #id}. */
public final class ServiceFactory implements InstanceProvider {
  /**
   * The component whose context module and providers every case reads. Dependencies are looked up
   * through it on each call and never stored in this factory.
   */
  public final AppComponent component;

  /**
   * Selects the binding that get() builds. AppComponent passes, with each provider, the number
   * that ends that provider field's name.
   */
  public final int id;

  public ServiceFactory(AppComponent component, int id) {
    this.component = component;
    this.id = id;
  }

  /**
   * Every case except 3 constructs a new object on each call. Whether a result is reused is
   * decided only by the provider that wraps this factory. Cases that read other providers (2, 7,
   * 11, 14, 19 and 23) resolve those dependencies as a side effect, so building them needs those
   * providers to be assigned and working.
   */
  @Override
  public final Object get() {
    switch (id) {
      case 0:
        return new DeferredFactory(this, 0);

      case 1:
        return new DeferredFactory(this, 1);

      case 2:
        {
          // AuthRepository takes the app context, preferences, the shared scope and FirebaseAuth.
          // Each looked-up value is checked right after it is read.
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          PreferenceStore preferences = AppComponent.providePreferences(component);
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseAuth auth = FirebaseAuth.getInstance();
          NullChecks.checkResultNotNull(auth, "getInstance(...)");
          Context apiContext = component.container.context;
          NullChecks.checkProvided(apiContext);
          HttpClient httpClient = (HttpClient) component.provider4.get();
          JsonConverter jsonParser = (JsonConverter) component.provider5.get();
          NullChecks.checkParameterNotNull(httpClient, "httpClient");
          NullChecks.checkParameterNotNull(jsonParser, "jsonParser");
          // Cases 7, 11, 14 and 19 repeat this Retrofit setup: base URL from the same string
          // resource, client from provider4 and converter from provider5. Make any change to one
          // copy in all five, or the services will reach different hosts or use different
          // converters.
          RetrofitBuilder builder = new RetrofitBuilder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client = httpClient;
          builder.addConverterFactory(new JsonConverterFactory(jsonParser));
          UserService service = (UserService) builder.build().create(UserService.class);
          NullChecks.checkProvided(service);
          AnalyticsTracker analytics = AppComponent.provideAnalytics(component);
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new AuthRepository(context, preferences, scope, auth, service, analytics, parser, crashReporter);
        }

      case 3:
        // Scope read through provider3 by every repository here except LocalAdventureRepository.
        // It joins a root job with the background dispatcher.
        return ScopeWrapper.wrap(ContextJoin.join(JobFactory.rootJob(), TaskDispatchers.background));

      case 4:
        {
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          LoggingInterceptor logging = new LoggingInterceptor();
          logging.level = 4;
          ContextModule module = component.container;
          NullChecks.checkProvided(module.context);
          NullChecks.checkProvided(module.context);
          RequestInterceptor requestInterceptor = new RequestInterceptor();
          HttpClientBuilder builder = new HttpClientBuilder();
          // The order of these three adds fixes their positions in the builder's interceptor list:
          // network first, then logging, then the request interceptor.
          NetworkInterceptor networkInterceptor = new NetworkInterceptor(context);
          builder.interceptors.add(networkInterceptor);
          builder.interceptors.add(logging);
          builder.interceptors.add(requestInterceptor);
          TimeUnit unit = TimeUnit.MILLISECONDS;
          NullChecks.checkParameterNotNull(unit, "unit");
          // 45000 with MILLISECONDS gives a 45 second timeout. Change the number and the unit
          // together.
          builder.timeoutMillis = Durations.toMillis(45000L, unit);
          return new HttpClient(builder);
        }

      case 5:
        {
          // Default settings. AppComponent.provideResponseParser and each Retrofit setup in this
          // factory take their JsonConverter from provider5.
          JsonSettings settings = new JsonSettings();
          return new JsonConverter(settings);
        }

      case 6:
        {
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new TrackRepository(context, scope, firestore, parser, crashReporter);
        }

      case 7:
        {
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          d_2 storage = CloudServices.storage();
          AnalyticsTracker analytics = AppComponent.provideAnalytics(component);
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          // AdventureRepository needs AuthRepository as well as its own service, so building it
          // also resolves provider2.
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          Context apiContext = component.container.context;
          NullChecks.checkProvided(apiContext);
          HttpClient httpClient = (HttpClient) component.provider4.get();
          JsonConverter jsonParser = (JsonConverter) component.provider5.get();
          NullChecks.checkParameterNotNull(httpClient, "httpClient");
          NullChecks.checkParameterNotNull(jsonParser, "jsonParser");
          RetrofitBuilder builder = new RetrofitBuilder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client = httpClient;
          builder.addConverterFactory(new JsonConverterFactory(jsonParser));
          AdventureService service = (AdventureService) builder.build().create(AdventureService.class);
          NullChecks.checkProvided(service);
          return new AdventureRepository(context, scope, firestore, storage, analytics, parser, crashReporter, authRepository, service);
        }

      case 8:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new CommentRepository(scope, firestore, parser, crashReporter);
        }

      case 9:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new StoreRepository(scope, firestore, parser, crashReporter);
        }

      case 10:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new DiscountRepository(scope, firestore, parser, crashReporter);
        }

      case 11:
        {
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          Context packageContext = component.container.context;
          NullChecks.checkProvided(packageContext);
          // The package name is read here and handed to UserRepository as a plain string, next to
          // the TokenService built below.
          String packageName = packageContext.getPackageName();
          NullChecks.checkResultNotNull(packageName, "getPackageName(...)");
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          PreferenceStore preferences = AppComponent.providePreferences(component);
          TaskScope scope = (TaskScope) component.provider3.get();
          Context apiContext = component.container.context;
          NullChecks.checkProvided(apiContext);
          HttpClient httpClient = (HttpClient) component.provider4.get();
          JsonConverter jsonParser = (JsonConverter) component.provider5.get();
          NullChecks.checkParameterNotNull(httpClient, "httpClient");
          NullChecks.checkParameterNotNull(jsonParser, "jsonParser");
          RetrofitBuilder builder = new RetrofitBuilder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client = httpClient;
          builder.addConverterFactory(new JsonConverterFactory(jsonParser));
          TokenService service = (TokenService) builder.build().create(TokenService.class);
          NullChecks.checkProvided(service);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          ResponseParser parser = AppComponent.provideResponseParser(component);
          return new UserRepository(context, packageName, authRepository, preferences, scope, service, crashReporter, parser);
        }

      case 12:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          d_2 storage = CloudServices.storage();
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          // MediaRepository receives the app's private files directory from Context.getFilesDir().
          // The null check fails here before the repository is constructed.
          File filesDir = context.getFilesDir();
          NullChecks.checkResultNotNull(filesDir, "getFilesDir(...)");
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new MediaRepository(scope, firestore, storage, filesDir, parser, crashReporter);
        }

      case 13:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new NoticeRepository(scope, firestore, parser, crashReporter);
        }

      case 14:
        {
          // Static reads that make sure both classes are initialised first.
          Object companion = AppPurchaseRepository.Companion;
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          Context resolverContext = component.container.context;
          NullChecks.checkProvided(resolverContext);
          ContentResolver contentResolver = resolverContext.getContentResolver();
          NullChecks.checkResultNotNull(contentResolver, "getContentResolver(...)");
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          d_2 storage = CloudServices.storage();
          Object messagingState = FirebaseMessaging.l;
          FirebaseMessaging messaging;
          // getInstance runs while this thread holds the FirebaseMessaging class lock, so it is
          // serialized with any other code synchronized on that class.
          synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(AppInstance.getDefault());
          }
          NullChecks.checkResultNotNull(messaging, "getInstance()");
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          // AppPurchaseRepository depends on PurchaseHistoryRepository, and AppComponent assigns
          // provider15 before provider14 to match.
          PurchaseHistoryRepository purchaseHistoryRepository = (PurchaseHistoryRepository) component.provider15.get();
          Context apiContext = component.container.context;
          NullChecks.checkProvided(apiContext);
          HttpClient httpClient = (HttpClient) component.provider4.get();
          JsonConverter jsonParser = (JsonConverter) component.provider5.get();
          NullChecks.checkParameterNotNull(httpClient, "httpClient");
          NullChecks.checkParameterNotNull(jsonParser, "jsonParser");
          RetrofitBuilder builder = new RetrofitBuilder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client = httpClient;
          builder.addConverterFactory(new JsonConverterFactory(jsonParser));
          AppPurchaseService service = (AppPurchaseService) builder.build().create(AppPurchaseService.class);
          NullChecks.checkProvided(service);
          ResponseParser parser = AppComponent.provideResponseParser(component);
          AnalyticsTracker analytics = AppComponent.provideAnalytics(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          // This is the widest binding: twelve arguments, including Firestore, storage, messaging,
          // two other repositories and the purchase service. Adding or reordering a constructor
          // parameter must be mirrored here.
          return new AppPurchaseRepository(context, contentResolver, scope, firestore, storage, messaging, authRepository, purchaseHistoryRepository, service, parser, analytics, crashReporter);
        }

      case 15:
        {
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          AnalyticsTracker analytics = AppComponent.provideAnalytics(component);
          return new PurchaseHistoryRepository(context, scope, firestore, parser, crashReporter, analytics);
        }

      case 16:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new StampRepository(scope, firestore, parser, crashReporter);
        }

      case 17:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          // Looked up under the "firebase" key in the default app's ConfigRegistry. A missing
          // entry fails the null check on the next line.
          ConfigClient config = ((ConfigRegistry) AppInstance.getDefault().get(ConfigRegistry.class)).get("firebase");
          NullChecks.checkResultNotNull(config, "getInstance()");
          int[] steps = FetchPolicy.steps;
          y_2 settings = new y_2();
          settings.a = 60L;
          settings.b = 3600L;
          TaskCallable applySettings = new TaskCallable(7, config, settings);
          // Tasks.call only schedules applySettings on the config executor. The returned Task is
          // neither awaited nor inspected, so the repository is returned before the settings are
          // applied. Each build of this binding submits them again.
          Tasks.call(config.executor, applySettings);
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new RealtimeConfigRepository(scope, config, parser, crashReporter);
        }

      case 18:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new MessageRepository(scope, firestore, parser, crashReporter);
        }

      case 19:
        {
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          Context apiContext = component.container.context;
          NullChecks.checkProvided(apiContext);
          HttpClient httpClient = (HttpClient) component.provider4.get();
          JsonConverter jsonParser = (JsonConverter) component.provider5.get();
          NullChecks.checkParameterNotNull(httpClient, "httpClient");
          NullChecks.checkParameterNotNull(jsonParser, "jsonParser");
          RetrofitBuilder builder = new RetrofitBuilder();
          builder.baseUrl(apiContext.getString(2132017325));
          builder.client = httpClient;
          builder.addConverterFactory(new JsonConverterFactory(jsonParser));
          TicketService service = (TicketService) builder.build().create(TicketService.class);
          NullChecks.checkProvided(service);
          // Same dependencies as AdventureRepository's remote side: auth, the shared scope,
          // Firestore and a Retrofit service on the shared client.
          return new TicketRepository(context, scope, firestore, parser, crashReporter, authRepository, service);
        }

      case 20:
        {
          PreferenceStore preferences = AppComponent.providePreferences(component);
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new RecordRepository(preferences, scope, firestore, parser, crashReporter);
        }

      case 21:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new WeatherRepository(scope, firestore, parser, crashReporter);
        }

      case 22:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new HistoryRepository(scope, firestore, parser, crashReporter);
        }

      case 23:
        {
          // The only repository in this factory built without the shared TaskScope.
          Context context = component.container.context;
          NullChecks.checkProvided(context);
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          AuthRepository authRepository = (AuthRepository) component.provider2.get();
          return new LocalAdventureRepository(context, firestore, parser, crashReporter, authRepository);
        }

      case 24:
        {
          TaskScope scope = (TaskScope) component.provider3.get();
          FirebaseFirestore firestore = CloudServices.firestore();
          ResponseParser parser = AppComponent.provideResponseParser(component);
          CrashReporter crashReporter = AppComponent.provideCrashReporter(component);
          return new TrackMovementRepository(scope, firestore, parser, crashReporter);
        }

      // Valid ids are 0 to 24. A provider created with any other number fails here on its first
      // get.
      default: throw new AssertionError(id);
    }
  }
}
