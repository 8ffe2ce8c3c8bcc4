/*
 * Sits between the app component and the per-activity components. A Builder takes the app
 * component and a SavedStateHandleHolder, and build yields a component that hands each caller a
 * new ActivityComponentImpl builder. The component exposes one retained lifecycle for its whole
 * life.
 */
package app.renvovex.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component that survives configuration changes of one activity (kept in a view model by Hilt's
 * ActivityRetainedComponentManager). Activity components and view-model components are built
 * from it.
 */
public final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  public final AppComponent appComponent;
  public final SavedStateHandleHolder savedStateHandleHolder;
  /**
   * Created once with the component, so every call to getActivityRetainedLifecycle returns this
   * same object for as long as the component is kept.
   */
  public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

  public RetainedComponent(AppComponent appComponent, SavedStateHandleHolder savedStateHandleHolder) {
    this.appComponent = appComponent;
    this.savedStateHandleHolder = savedStateHandleHolder;
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Activity components built from here receive this component and, through it, its app
    // component.
    return new ActivityComponentImpl.Builder(this);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycle;
  }

  /** Builds the retained component for the holder handed to {@link #savedStateHandleHolder}. */
  public static final class Builder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Builder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Builder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // A later call replaces the holder; build uses the one held when it runs, or null if none
      // was set.
      this.savedStateHandleHolder = holder;
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Each build makes a new component with its own lifecycle, even when called on the same
      // builder.
      return new RetainedComponent(appComponent, savedStateHandleHolder);
    }
  }
}
