/*
 * Builds Hilt-injected view models for the saved-state view model factory. Each create call makes
 * a fresh CloseableRegistry, stores it and the SavedStateHandle on the component builder, obtains
 * a ViewModelComponent through the ViewModelEntry entry point, and builds a map from fully
 * qualified class name to provider. The provider matching the requested class produces the view
 * model, which then gets the registry's closeAll as a closeable, so the registry's listeners are
 * notified when the view model is cleared. The map and component are rebuilt on every call; only
 * the builder is kept between calls.
 */
package hilt.viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.renvovex.di.AppComponent;
import app.renvovex.di.RetainedComponent;
import app.renvovex.di.ViewModelComponent;
import app.renvovex.di.ViewModelComponentBuilderImpl;
import app.renvovex.di.ViewModelEntry;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import com.google.common.collect.ImmutableMap;

import javax.inject.Provider;

import java.io.Closeable;
import java.util.Objects;

public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
  /**
   * Must be a ViewModelComponentBuilderImpl at runtime, because create casts it and writes its
   * fields directly.
   */
  public final ViewModelComponentBuilder builder;

  public HiltViewModelFactory(ViewModelComponentBuilder builder) {
    this.builder = builder;
  }

  /**
   * Each call overwrites the builder's savedStateHandle and viewModelLifecycle fields before
   * building the component, so the builder always holds the values of the most recent call.
   */
  @SuppressWarnings("unchecked")
  @Override
  public final ViewModel create(String key, Class modelClass, SavedStateHandle extras) {
    // One registry per created view model; it becomes the builder's view model lifecycle and is
    // closed together with the view model returned below.
    CloseableRegistry closeRegistry = new CloseableRegistry();
    ViewModelComponentBuilderImpl componentBuilder = (ViewModelComponentBuilderImpl) builder;
    // A null handle fails here with NullPointerException before any builder field is changed.
    Objects.requireNonNull(extras);
    componentBuilder.savedStateHandle = extras;
    componentBuilder.viewModelLifecycle = closeRegistry;
    // The component is constructed from the builder's singleton and retained components plus the
    // handle, and EntryPoints.get returns it cast to the ViewModelComponent type whose provider
    // fields fill the map.
    ViewModelComponent viewModelComponent =
        (ViewModelComponent)
            EntryPoints.get(
                new ViewModelComponent(
                    (AppComponent) componentBuilder.singletonComponent,
                    (RetainedComponent) componentBuilder.retainedComponent,
                    extras),
                ViewModelEntry.class);
    // Providers keyed by the fully qualified view model class name.
    // The size 45 must match the number of put calls below; change both together when a view model
    // is added or removed.
    ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(45);
    // For example, a request for the onboarding MainViewModel looks up
    // 'app.renvovex.feature.onboardingv2.viewmodel.MainViewModel' and gets
    // onboardingMainViewModelProvider; the seven MainViewModel classes share a simple name and are
    // told apart only by package, so every key must be the full name.
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel", viewModelComponent.addCheckpointViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventure.review.viewmodel.AdventureDetailViewModel", viewModelComponent.adventureDetailViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel", viewModelComponent.zenbeRaViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel", viewModelComponent.adventureAnnotationDetailViewModelProvider);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.AnnotationDetailViewModel", viewModelComponent.mapAnnotationDetailViewModelProvider);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.BusinessAnnotationDetailViewModel", viewModelComponent.businessAnnotationDetailViewModelProvider);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.CheckpointDetailViewModel", viewModelComponent.checkpointDetailViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountViewModel", viewModelComponent.deleteAccountViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.DeleteCheckpointViewModel", viewModelComponent.deleteCheckpointViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel", viewModelComponent.homeDownloadResourceViewModelProvider);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel", viewModelComponent.onboardingDownloadResourceViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureViewModel", viewModelComponent.expiredAdventureViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceViewModel", viewModelComponent.invalidDeviceViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel", viewModelComponent.locationDetectionViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.main.MainEventViewModel", viewModelComponent.mainEventViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventure.review.viewmodel.MainViewModel", viewModelComponent.reviewMainViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.MainViewModel", viewModelComponent.adventureMainViewModelProvider);
    mapBuilder.put("app.renvovex.feature.auth.main.MainViewModel", viewModelComponent.authMainViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.main.MainViewModel", viewModelComponent.homeMainViewModelProvider);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.MainViewModel", viewModelComponent.onboardingMainViewModelProvider);
    mapBuilder.put("app.renvovex.feature.purchase.premium.main.MainViewModel", viewModelComponent.premiumMainViewModelProvider);
    mapBuilder.put("app.renvovex.feature.ticket.booking.main.MainViewModel", viewModelComponent.ticketBookingMainViewModelProvider);
    mapBuilder.put("app.renvovex.feature.userprofile.main.MainViewModel", viewModelComponent.userProfileMainViewModelProvider);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.MapEventViewModel", viewModelComponent.mapEventViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.mappreview.MapPreviewViewModel", viewModelComponent.homeMapPreviewViewModelProvider);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.MapPreviewViewModel", viewModelComponent.onboardingMapPreviewViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.MapViewModel", viewModelComponent.adventureMapViewModelProvider);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.MapViewModel", viewModelComponent.mapViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureViewModel", viewModelComponent.plannedAdventureViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.productfilterdialog.ProductFilterOptionViewModel", viewModelComponent.productFilterOptionViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel", viewModelComponent.productFilterViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.main.marketplace.ProductListViewModel", viewModelComponent.productListViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.ready.WelbeTraViewModel", viewModelComponent.welbeTraViewModelProvider);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel", viewModelComponent.reviewViewModelProvider);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel", viewModelComponent.selectDateViewModelProvider);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2", viewModelComponent.selectDestinationViewModelV2Provider);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel", viewModelComponent.selectRouteViewModelProvider);
    mapBuilder.put("app.renvovex.feature.auth.signin.SignInViewModel", viewModelComponent.signInViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.main.story.StoryListViewModel", viewModelComponent.storyListViewModelProvider);
    mapBuilder.put("app.renvovex.feature.ticket.booking.suggestdestination.SuggestionDestinationViewModel", viewModelComponent.suggestionDestinationViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel", viewModelComponent.surveyViewModelProvider);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel", viewModelComponent.takePictureViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel", viewModelComponent.ticketBookingListViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel", viewModelComponent.ticketBookingViewModelProvider);
    mapBuilder.put("app.renvovex.feature.homev2.telravo.TelraVoViewModel", viewModelComponent.telraVoViewModelProvider);
    // Guava's build() throws IllegalArgumentException when two puts share a key, so each class
    // name may appear only once; the lookup needs an exact match with getName().
    Provider creator = (Provider) mapBuilder.build().get(modelClass.getName());
    // A class absent from the map ends creation here, after the registry and component have
    // already been built.
    if (creator == null) {
      throw new IllegalStateException(
          "Expected the @HiltViewModel-annotated class '"
              + modelClass.getName()
              + "' to be available in the multi-binding of @HiltViewModelMap "
              + "but none was found.");
    }

    // The provider's result is cast to ViewModel, so a provider yielding any other type throws
    // ClassCastException.
    ViewModel result = (ViewModel) creator.get();
    // Tie the registry's cleanup to the view model's closeables.
    Closeable closeable = closeRegistry::closeAll;
    // The method reference defers to closeAll, so its main-thread check applies when the view
    // model is cleared, not when it is created.
    result.addCloseable(closeable);
    return result;
  }
}
