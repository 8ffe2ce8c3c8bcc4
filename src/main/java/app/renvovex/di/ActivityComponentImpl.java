/*
 * Links one activity into the dependency graph. A RetainedComponent creates a Builder, the
 * activity is set on it, and build yields a component that shares the retained component's app
 * component and hands a fresh fragment builder to each fragment that asks. VIEW_MODEL_KEYS lists
 * view models by full class name, because simple names such as MainViewModel, MapViewModel and
 * AnnotationDetailViewModel occur in more than one package and only the package tells them apart.
 * As an ImmutableSet it cannot change at run time and keeps the listed order when iterated.
 */
package app.renvovex.di;

import android.app.Activity;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Component of one activity, built from its retained component. Fragments of the activity build
 * their components from it.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  /**
   * Full class names of the view models the hand-written view-model component builds (the keys of
   * hilt.viewmodel.HiltViewModelFactory's map); other view models go to the default factory.
   */
  public static final Set<String> VIEW_MODEL_KEYS = ImmutableSet.of(
      "app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel",
      "app.renvovex.feature.adventure.review.viewmodel.AdventureDetailViewModel",
      "app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel",
      "app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel",
      "app.renvovex.subfeature.map.viewmodel.AnnotationDetailViewModel",
      "app.renvovex.subfeature.map.viewmodel.BusinessAnnotationDetailViewModel",
      "app.renvovex.subfeature.map.viewmodel.CheckpointDetailViewModel",
      "app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountViewModel",
      "app.renvovex.feature.adventurev2.viewmodel.DeleteCheckpointViewModel",
      "app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel",
      "app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel",
      "app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureViewModel",
      "app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceViewModel",
      "app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel",
      "app.renvovex.feature.homev2.main.MainEventViewModel",
      "app.renvovex.feature.adventure.review.viewmodel.MainViewModel",
      "app.renvovex.feature.adventurev2.viewmodel.MainViewModel",
      "app.renvovex.feature.auth.main.MainViewModel",
      "app.renvovex.feature.homev2.main.MainViewModel",
      "app.renvovex.feature.onboardingv2.viewmodel.MainViewModel",
      "app.renvovex.feature.purchase.premium.main.MainViewModel",
      "app.renvovex.feature.ticket.booking.main.MainViewModel",
      "app.renvovex.feature.userprofile.main.MainViewModel",
      "app.renvovex.subfeature.map.viewmodel.MapEventViewModel",
      "app.renvovex.feature.homev2.mappreview.MapPreviewViewModel",
      "app.renvovex.feature.onboardingv2.viewmodel.MapPreviewViewModel",
      "app.renvovex.feature.adventurev2.viewmodel.MapViewModel",
      "app.renvovex.subfeature.map.viewmodel.MapViewModel",
      "app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureViewModel",
      "app.renvovex.feature.homev2.productfilterdialog.ProductFilterOptionViewModel",
      "app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel",
      "app.renvovex.feature.homev2.main.marketplace.ProductListViewModel",
      "app.renvovex.feature.homev2.velvelor.ready.WelbeTraViewModel",
      "app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel",
      "app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel",
      "app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2",
      "app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel",
      "app.renvovex.feature.auth.signin.SignInViewModel",
      "app.renvovex.feature.homev2.main.story.StoryListViewModel",
      "app.renvovex.feature.ticket.booking.suggestdestination.SuggestionDestinationViewModel",
      "app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel",
      "app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel",
      "app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel",
      "app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel",
      "app.renvovex.feature.homev2.telravo.TelraVoViewModel");

  /**
   * Taken from the retained component rather than passed in, so the activity, its retained
   * component and its fragments all reach the same app component.
   */
  public final AppComponent appComponent;
  public final RetainedComponent retainedComponent;
  /**
   * Kept as given, so it is null if the builder's activity was never set.
   */
  public final Activity activity;

  public ActivityComponentImpl(RetainedComponent retainedComponent, Activity activity) {
    this.appComponent = retainedComponent.appComponent;
    this.retainedComponent = retainedComponent;
    this.activity = activity;
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call returns a new builder bound to this component, so fragments never share one
    // builder's fragment field.
    return new FragmentComponentImpl.Builder(this);
  }

  /** Builds the component of the activity handed to {@link #activity(Activity)}. */
  public static final class Builder implements ActivityComponentBuilder {
    public final RetainedComponent retainedComponent;
    /**
     * Unset until activity() is called; build reads whatever value it holds at that moment.
     */
    public Activity activity;

    public Builder(RetainedComponent retainedComponent) {
      this.retainedComponent = retainedComponent;
    }

    @Override
    public Builder activity(Activity activity) {
      // Returns the same builder so the activity can be set and build called in one chain; a
      // second call replaces the first activity.
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Each build makes a new component from the retained component given at construction, so
      // builds from one builder share that retained component even when their activities differ.
      return new ActivityComponentImpl(retainedComponent, activity);
    }
  }
}
