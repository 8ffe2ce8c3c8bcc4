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

/**
 * Builds view models through a per-request view model component, looking up the provider by the
 * requested class's fully qualified name.
 */
public final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
  public final ViewModelComponentBuilder builder;

  public HiltViewModelFactory(ViewModelComponentBuilder builder) {
    this.builder = builder;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final ViewModel create(String key, Class modelClass, SavedStateHandle extras) {
    CloseableRegistry closeRegistry = new CloseableRegistry();
    // Only ViewModelComponentBuilderImpl is supported; any other builder fails this cast with
    // ClassCastException.
    ViewModelComponentBuilderImpl componentBuilder = (ViewModelComponentBuilderImpl) builder;
    // A null SavedStateHandle fails here, before the builder is touched.
    Objects.requireNonNull(extras);
    // The handle and registry must be set on the builder before the component is built, because
    // the component is created from the builder's state.
    componentBuilder.savedStateHandle = extras;
    componentBuilder.viewModelLifecycle = closeRegistry;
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
    // Keys must be full class names, since several simple names repeat across packages, for
    // example AnnotationDetailViewModel, MainViewModel and MapViewModel.
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel", viewModelComponent.provider0);
    mapBuilder.put("app.renvovex.feature.adventure.review.viewmodel.AdventureDetailViewModel", viewModelComponent.provider1);
    mapBuilder.put("app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel", viewModelComponent.provider2);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel", viewModelComponent.provider3);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.AnnotationDetailViewModel", viewModelComponent.provider4);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.BusinessAnnotationDetailViewModel", viewModelComponent.provider5);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.CheckpointDetailViewModel", viewModelComponent.provider6);
    mapBuilder.put("app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountViewModel", viewModelComponent.provider7);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.DeleteCheckpointViewModel", viewModelComponent.provider8);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceViewModel", viewModelComponent.provider9);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel", viewModelComponent.provider10);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureViewModel", viewModelComponent.provider11);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceViewModel", viewModelComponent.provider12);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.LocationDetectionViewModel", viewModelComponent.provider13);
    mapBuilder.put("app.renvovex.feature.homev2.main.MainEventViewModel", viewModelComponent.provider14);
    mapBuilder.put("app.renvovex.feature.adventure.review.viewmodel.MainViewModel", viewModelComponent.provider15);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.MainViewModel", viewModelComponent.provider16);
    mapBuilder.put("app.renvovex.feature.auth.main.MainViewModel", viewModelComponent.provider17);
    mapBuilder.put("app.renvovex.feature.homev2.main.MainViewModel", viewModelComponent.provider18);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.MainViewModel", viewModelComponent.provider19);
    mapBuilder.put("app.renvovex.feature.purchase.premium.main.MainViewModel", viewModelComponent.provider20);
    mapBuilder.put("app.renvovex.feature.ticket.booking.main.MainViewModel", viewModelComponent.provider21);
    mapBuilder.put("app.renvovex.feature.userprofile.main.MainViewModel", viewModelComponent.provider22);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.MapEventViewModel", viewModelComponent.provider23);
    mapBuilder.put("app.renvovex.feature.homev2.mappreview.MapPreviewViewModel", viewModelComponent.provider24);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.MapPreviewViewModel", viewModelComponent.provider25);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.MapViewModel", viewModelComponent.provider26);
    mapBuilder.put("app.renvovex.subfeature.map.viewmodel.MapViewModel", viewModelComponent.provider27);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureViewModel", viewModelComponent.provider28);
    mapBuilder.put("app.renvovex.feature.homev2.productfilterdialog.ProductFilterOptionViewModel", viewModelComponent.provider29);
    mapBuilder.put("app.renvovex.feature.homev2.productfilterdialog.ProductFilterViewModel", viewModelComponent.provider30);
    mapBuilder.put("app.renvovex.feature.homev2.main.marketplace.ProductListViewModel", viewModelComponent.provider31);
    mapBuilder.put("app.renvovex.feature.homev2.velvelor.ready.WelbeTraViewModel", viewModelComponent.provider32);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel", viewModelComponent.provider33);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel", viewModelComponent.provider34);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.SelectDestinationViewModelV2", viewModelComponent.provider35);
    mapBuilder.put("app.renvovex.feature.onboardingv2.viewmodel.SelectRouteViewModel", viewModelComponent.provider36);
    mapBuilder.put("app.renvovex.feature.auth.signin.SignInViewModel", viewModelComponent.provider37);
    mapBuilder.put("app.renvovex.feature.homev2.main.story.StoryListViewModel", viewModelComponent.provider38);
    mapBuilder.put("app.renvovex.feature.ticket.booking.suggestdestination.SuggestionDestinationViewModel", viewModelComponent.provider39);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel", viewModelComponent.provider40);
    mapBuilder.put("app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel", viewModelComponent.provider41);
    mapBuilder.put("app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel", viewModelComponent.provider42);
    mapBuilder.put("app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingViewModel", viewModelComponent.provider43);
    mapBuilder.put("app.renvovex.feature.homev2.telravo.TelraVoViewModel", viewModelComponent.provider44);
    // The map is rebuilt on every call; only the entry for modelClass is read.
    Provider creator = (Provider) mapBuilder.build().get(modelClass.getName());
    // A class missing from the map is a binding error, so this fails instead of returning null.
    if (creator == null) {
      throw new IllegalStateException(
          "Expected the @HiltViewModel-annotated class '"
              + modelClass.getName()
              + "' to be available in the multi-binding of @HiltViewModelMap "
              + "but none was found.");
    }

    ViewModel result = (ViewModel) creator.get();
    // Tie the registry's cleanup to the view model's closeables.
    Closeable closeable = closeRegistry::closeAll;
    // When the view model has no closeables set, the registry is not attached and closeAll is
    // never triggered through it.
    result.addCloseable(closeable);
    return result;
  }
}
