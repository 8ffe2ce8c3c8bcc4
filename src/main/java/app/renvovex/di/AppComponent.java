package app.renvovex.di;

import json.JsonConverter;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.p0_2;

import analytics.AnalyticsHolder;

import appcore.AppInstance;

import caching.CachingProvider;
import caching.SingleCachingProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import common.ComponentEntry;
import common.NullChecks;

import crash.CrashRecorder;

import inject.InstanceProvider;

import marker.ComponentMarker;

import modules.ContextModule;

import network.ResponseParser;

import store.PreferenceStore;

import tracking.AnalyticsTracker;
import tracking.CrashReporter;

/**
 * Application-wide component. It holds the context module and the providers that ServiceFactory
 * reads, plus static helpers that build small objects on each call.
 */
public final class AppComponent implements ServiceLocator, ComponentEntry, dagger.hilt.android.internal.managers.d_2, dagger.hilt.android.internal.managers.i_2, ComponentMarker {
  public final AppComponent self = this;

  public final ContextModule container;

  public final InstanceProvider provider0;

  public final InstanceProvider provider3;

  public final InstanceProvider provider4;

  public final InstanceProvider provider5;

  public final InstanceProvider provider2;

  public final InstanceProvider provider6;

  public final InstanceProvider provider7;

  public final InstanceProvider provider1;

  public final InstanceProvider provider8;

  public final InstanceProvider provider9;

  public final InstanceProvider provider10;

  public final InstanceProvider provider11;

  public final InstanceProvider provider12;

  public final InstanceProvider provider13;

  public final InstanceProvider provider15;

  public final InstanceProvider provider14;

  public final InstanceProvider provider16;

  public final InstanceProvider provider17;

  public final InstanceProvider provider18;

  public final InstanceProvider provider19;

  public final InstanceProvider provider20;

  public final InstanceProvider provider21;

  public final InstanceProvider provider22;

  public final InstanceProvider provider23;

  public final InstanceProvider provider24;

  public AppComponent(ContextModule container) {

    this.container = container;
    InstanceProvider factory0 = new ServiceFactory(this, 0);
    Object unset = CachingProvider.UNINITIALIZED;
    // Wrap the factory so its value is created only once.
    if (!(factory0 instanceof CachingProvider) && !(factory0 instanceof SingleCachingProvider)) {
      // A factory that already caches is used as it is, so it is never wrapped twice. Otherwise
      // the wrapper starts at the UNINITIALIZED sentinel and keeps the factory as its delegate.
      CachingProvider cached = new CachingProvider();
      cached.value = CachingProvider.UNINITIALIZED;
      cached.delegate = factory0;
      factory0 = cached;
    }
    this.provider0 = factory0;
    // Each provider is assigned after the providers read by the ServiceFactory case with its
    // number: 3, 4 and 5 before 2, 2 before 7, and 15 before 14. Keep that order when adding a
    // binding.
    this.provider3 = p0_2.f(this, 3);
    this.provider4 = p0_2.f(this, 4);
    this.provider5 = p0_2.f(this, 5);
    this.provider2 = p0_2.f(this, 2);
    this.provider6 = p0_2.f(this, 6);
    this.provider7 = p0_2.f(this, 7);
    InstanceProvider factory1 = new ServiceFactory(this, 1);
    if (!(factory1 instanceof CachingProvider) && !(factory1 instanceof SingleCachingProvider)) {
      CachingProvider cached = new CachingProvider();
      cached.value = CachingProvider.UNINITIALIZED;
      cached.delegate = factory1;
      factory1 = cached;
    }
    this.provider1 = factory1;
    this.provider8 = p0_2.f(this, 8);
    this.provider9 = p0_2.f(this, 9);
    this.provider10 = p0_2.f(this, 10);
    this.provider11 = p0_2.f(this, 11);
    this.provider12 = p0_2.f(this, 12);
    this.provider13 = p0_2.f(this, 13);
    this.provider15 = p0_2.f(this, 15);
    this.provider14 = p0_2.f(this, 14);
    this.provider16 = p0_2.f(this, 16);
    this.provider17 = p0_2.f(this, 17);
    this.provider18 = p0_2.f(this, 18);
    this.provider19 = p0_2.f(this, 19);
    this.provider20 = p0_2.f(this, 20);
    this.provider21 = p0_2.f(this, 21);
    this.provider22 = p0_2.f(this, 22);
    this.provider23 = p0_2.f(this, 23);
    this.provider24 = p0_2.f(this, 24);
  }

  public static AnalyticsTracker provideAnalytics(AppComponent component) {
    // Double-checked locking. Once the instance is set, the unguarded null test skips the lock;
    // the second test under AnalyticsHolder.lock lets only one thread create the instance. Each
    // call still returns a new AnalyticsTracker around it.
    FirebaseAnalytics previous = AnalyticsHolder.instance;
    if (AnalyticsHolder.instance == null) {
      synchronized (AnalyticsHolder.lock) {
        if (AnalyticsHolder.instance == null) {
          AppInstance app = AppInstance.getDefault();
          app.checkNotDeleted();
          AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context);
        }
      }
    }
    FirebaseAnalytics analytics = AnalyticsHolder.instance;
    NullChecks.checkNotNull(analytics);
    return new AnalyticsTracker(analytics);
  }

  public static CrashReporter provideCrashReporter(AppComponent component) {
    // Throws NullPointerException with a message when the default app has no CrashRecorder.
    // Otherwise it wraps the recorder in a new CrashReporter on every call.
    CrashRecorder recorder = (CrashRecorder) AppInstance.getDefault().get(CrashRecorder.class);
    if (recorder == null) {
      throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
    return new CrashReporter(recorder);
  }

  public static Resources provideResources(AppComponent component) {
    Context context = component.container.context;
    NullChecks.checkProvided(context);
    Resources resources = context.getResources();
    NullChecks.checkResultNotNull(resources, "getResources(...)");
    return resources;
  }

  public static ResponseParser provideResponseParser(AppComponent component) {
    // Builds a new parser on every call, over the JsonConverter read from provider5.
    return new ResponseParser((JsonConverter) component.provider5.get());
  }

  public static PreferenceStore providePreferences(AppComponent component) {
    Context context = component.container.context;
    NullChecks.checkProvided(context);
    // The store comes from the delegate's first property, read against the app context.
    return (PreferenceStore) PreferenceStoreDelegate.delegate.getValue(context, PreferenceStoreDelegate.properties[0]);
  }
}
