package app.renvovex.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import modules.ContextModule;

/**
 * Component of one fragment, built by the activity's component when the fragment first asks for
 * it. It gives the fragment the app-wide bindings and the view-model factory of its activity.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
    InsetsFragmentInjector, AdventureMapFragmentInjector, AnnotationDetailFragmentInjector,
    LocationDetectionFragmentInjector, MapFragmentInjector, MainFragmentInjector,
    ZenbeRaFragmentInjector, ProductListFragmentInjector, StoryListFragmentInjector,
    ProductFilterOptionFragmentInjector, MapPreviewFragmentInjector, SelectDestinationFragmentInjector,
    SelectRouteFragmentInjector, DeleteCheckpointFragmentInjector, SurveyDialogFragmentInjector,
    SuggestDestinationDialogInjector, TicketListInjector, ReviewFragmentInjector,
    SignInFragmentInjector, TakePictureFragmentInjector, FragmentComponentOne, FragmentComponentTwo,
    FragmentComponentThree, FragmentComponentFour, TicketBookingDialogInjector {
  public final AppComponent appComponent;
  /** The same component as appComponent, under the name the Kotlin screens and map fragments read. */
  public final AppComponent singletonComponent;
  /** The same component again, under the name the Java fragment bases (insets.HiltFragmentBase) read. */
  public final AppComponent x_appComponent;
  public final RetainedComponent retainedComponent;
  public final ActivityComponentImpl activityComponent;
  public final Fragment fragment;

  public FragmentComponentImpl(ActivityComponentImpl activityComponent, Fragment fragment) {
    this.appComponent = activityComponent.appComponent;
    this.singletonComponent = activityComponent.appComponent;
    this.x_appComponent = activityComponent.appComponent;
    this.retainedComponent = activityComponent.retainedComponent;
    this.activityComponent = activityComponent;
    this.fragment = fragment;
  }

  /** The app component's context module; Kotlin screens read {@code component.contextModule.context}. */
  public ContextModule getContextModule() {
    return appComponent.container;
  }

  /** Builds the component of the fragment handed to {@link #fragment(Fragment)}. */
  public static final class Builder implements FragmentComponentBuilder {
    public final ActivityComponentImpl activityComponent;
    public Fragment fragment;

    public Builder(ActivityComponentImpl activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
    }

    @Override
    public FragmentComponent build() {
      return new FragmentComponentImpl(activityComponent, fragment);
    }
  }
}
