/*
 * Gives an Android service access to the app component. A Builder takes the app component, the
 * service is set on it, and build wraps both in a new component.
 */
package app.renvovex.di;

import android.app.Service;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/** Component of a service; CloudMessagingService reads its bindings from appComponent. */
public final class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
    GeneratedComponent, CloudMessagingServiceInjector {
  public final AppComponent appComponent;
  public final Service service;

  public ServiceComponent(AppComponent appComponent, Service service) {
    this.appComponent = appComponent;
    this.service = service;
  }

  /** Builds the component of the service handed to {@link #service(Service)}. */
  public static final class Builder implements ServiceComponentBuilder {
    public final AppComponent appComponent;
    public Service service;

    public Builder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Builder service(Service service) {
      // Returns the builder for chaining; the last service set is the one build uses.
      this.service = service;
      return this;
    }

    @Override
    public dagger.hilt.android.components.ServiceComponent build() {
      // Every build yields a new component, and all of them share the builder's app component.
      return new ServiceComponent(appComponent, service);
    }
  }
}
