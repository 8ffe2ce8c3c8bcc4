/*
 * Holds the bindings for one ViewModel scope: the SavedStateHandle it was created with, and
 * forty-five ViewModelFactoryProvider objects indexed 0 to 44, each given the app component, this
 * component and its index. Every provider also sits in a named field. The constructor copies the
 * numbered fields into the named ones, so a named field and its numbered twin are the same object.
 * DeleteAdventureUseCase, EventsProvider and InstallSecurityGuard are built on demand here from
 * AppComponent's cached repositories, so each call makes a new object around shared repositories.
 */
package app.renvovex.di;

import lansarix.DeleteAdventureUseCase;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.auth.InstallSecurityGuard;
import app.renvovex.core.data.repository.CheckpointRepository;
import app.renvovex.core.data.repository.SharedTrackSource;

import app.renvovex.core.data.repository.AdventureRepository;
import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.SurveyRepository;

import home.EventsProvider;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;


/**
 * Implements Hilt's ViewModelComponent interface, whose simple name matches this class, so inside
 * this class that interface has to be written with its full package.
 */
public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, ViewModelEntry, GeneratedComponent {
  /**
   * The app component; every method below reads its repositories through its cached providers.
   */
  public final AppComponent component;

  /** The app component under the name Kotlin callers read: {@code scope.appComponent}. */
  public AppComponent getAppComponent() {
    return component;
  }

  /**
   * Fixed at construction, since the field is final. Each provider below receives this component
   * and can reach the handle through it.
   */
  public final SavedStateHandle savedStateHandle;

  /**
   * Index 0, the same object as addCheckpointViewModelProvider. All forty-five providers get the
   * same app component and this component, so the index is the only thing that tells them apart.
   */
  public final ViewModelFactoryProvider provider0;

  /**
   * Index 1, the same object as adventureDetailViewModelProvider.
   */
  public final ViewModelFactoryProvider provider1;

  /**
   * Index 2, the same object as zenbeRaViewModelProvider.
   */
  public final ViewModelFactoryProvider provider2;

  public final ViewModelFactoryProvider provider3;

  public final ViewModelFactoryProvider provider4;

  public final ViewModelFactoryProvider provider5;

  public final ViewModelFactoryProvider provider6;

  public final ViewModelFactoryProvider provider7;

  public final ViewModelFactoryProvider provider8;

  /**
   * Index 9, the same object as homeDownloadResourceViewModelProvider.
   */
  public final ViewModelFactoryProvider provider9;

  /**
   * Index 10, the same object as onboardingDownloadResourceViewModelProvider.
   */
  public final ViewModelFactoryProvider provider10;

  public final ViewModelFactoryProvider provider11;

  public final ViewModelFactoryProvider provider12;

  public final ViewModelFactoryProvider provider13;

  public final ViewModelFactoryProvider provider14;

  public final ViewModelFactoryProvider provider15;

  public final ViewModelFactoryProvider provider16;

  /**
   * Index 17, the same object as authMainViewModelProvider.
   */
  public final ViewModelFactoryProvider provider17;

  public final ViewModelFactoryProvider provider18;

  public final ViewModelFactoryProvider provider19;

  public final ViewModelFactoryProvider provider20;

  public final ViewModelFactoryProvider provider21;

  public final ViewModelFactoryProvider provider22;

  /**
   * Index 23, the same object as mapEventViewModelProvider.
   */
  public final ViewModelFactoryProvider provider23;

  public final ViewModelFactoryProvider provider24;

  public final ViewModelFactoryProvider provider25;

  public final ViewModelFactoryProvider provider26;

  /**
   * Index 27, the same object as mapViewModelProvider.
   */
  public final ViewModelFactoryProvider provider27;

  public final ViewModelFactoryProvider provider28;

  public final ViewModelFactoryProvider provider29;

  public final ViewModelFactoryProvider provider30;

  /**
   * Index 31, the same object as productListViewModelProvider.
   */
  public final ViewModelFactoryProvider provider31;

  public final ViewModelFactoryProvider provider32;

  public final ViewModelFactoryProvider provider33;

  public final ViewModelFactoryProvider provider34;

  /**
   * Index 35, the same object as selectDestinationViewModelV2Provider.
   */
  public final ViewModelFactoryProvider provider35;

  public final ViewModelFactoryProvider provider36;

  public final ViewModelFactoryProvider provider37;

  public final ViewModelFactoryProvider provider38;

  /**
   * Index 39, the same object as suggestionDestinationViewModelProvider.
   */
  public final ViewModelFactoryProvider provider39;

  public final ViewModelFactoryProvider provider40;

  /**
   * Index 41, the same object as takePictureViewModelProvider.
   */
  public final ViewModelFactoryProvider provider41;

  public final ViewModelFactoryProvider provider42;

  public final ViewModelFactoryProvider provider43;

  /**
   * Index 44, the highest created, the same object as telraVoViewModelProvider.
   */
  public final ViewModelFactoryProvider provider44;

  // The same providers under the names HiltViewModelFactory reads, one for each index.
  public final ViewModelFactoryProvider addCheckpointViewModelProvider;

  public final ViewModelFactoryProvider adventureDetailViewModelProvider;

  public final ViewModelFactoryProvider zenbeRaViewModelProvider;

  public final ViewModelFactoryProvider adventureAnnotationDetailViewModelProvider;

  public final ViewModelFactoryProvider mapAnnotationDetailViewModelProvider;

  public final ViewModelFactoryProvider businessAnnotationDetailViewModelProvider;

  public final ViewModelFactoryProvider checkpointDetailViewModelProvider;

  public final ViewModelFactoryProvider deleteAccountViewModelProvider;

  public final ViewModelFactoryProvider deleteCheckpointViewModelProvider;

  public final ViewModelFactoryProvider homeDownloadResourceViewModelProvider;

  public final ViewModelFactoryProvider onboardingDownloadResourceViewModelProvider;

  public final ViewModelFactoryProvider expiredAdventureViewModelProvider;

  public final ViewModelFactoryProvider invalidDeviceViewModelProvider;

  public final ViewModelFactoryProvider locationDetectionViewModelProvider;

  public final ViewModelFactoryProvider mainEventViewModelProvider;

  public final ViewModelFactoryProvider reviewMainViewModelProvider;

  public final ViewModelFactoryProvider adventureMainViewModelProvider;

  public final ViewModelFactoryProvider authMainViewModelProvider;

  public final ViewModelFactoryProvider homeMainViewModelProvider;

  public final ViewModelFactoryProvider onboardingMainViewModelProvider;

  public final ViewModelFactoryProvider premiumMainViewModelProvider;

  public final ViewModelFactoryProvider ticketBookingMainViewModelProvider;

  public final ViewModelFactoryProvider userProfileMainViewModelProvider;

  public final ViewModelFactoryProvider mapEventViewModelProvider;

  public final ViewModelFactoryProvider homeMapPreviewViewModelProvider;

  public final ViewModelFactoryProvider onboardingMapPreviewViewModelProvider;

  public final ViewModelFactoryProvider adventureMapViewModelProvider;

  public final ViewModelFactoryProvider mapViewModelProvider;

  public final ViewModelFactoryProvider plannedAdventureViewModelProvider;

  public final ViewModelFactoryProvider productFilterOptionViewModelProvider;

  public final ViewModelFactoryProvider productFilterViewModelProvider;

  public final ViewModelFactoryProvider productListViewModelProvider;

  public final ViewModelFactoryProvider welbeTraViewModelProvider;

  public final ViewModelFactoryProvider reviewViewModelProvider;

  public final ViewModelFactoryProvider selectDateViewModelProvider;

  public final ViewModelFactoryProvider selectDestinationViewModelV2Provider;

  public final ViewModelFactoryProvider selectRouteViewModelProvider;

  public final ViewModelFactoryProvider signInViewModelProvider;

  public final ViewModelFactoryProvider storyListViewModelProvider;

  public final ViewModelFactoryProvider suggestionDestinationViewModelProvider;

  public final ViewModelFactoryProvider surveyViewModelProvider;

  public final ViewModelFactoryProvider takePictureViewModelProvider;

  public final ViewModelFactoryProvider ticketBookingListViewModelProvider;

  public final ViewModelFactoryProvider ticketBookingViewModelProvider;

  public final ViewModelFactoryProvider telraVoViewModelProvider;

  /**
   * Stores savedStateHandle before any provider is made, then passes this to each provider while
   * the constructor is still running. A provider that read this component's fields inside its own
   * constructor would see null for fields assigned later.
   */
  public ViewModelComponent(AppComponent component, RetainedComponent retainedComponent, SavedStateHandle savedStateHandle) {

    this.component = component;
    this.savedStateHandle = savedStateHandle;
    // Unlike the app-level providers, these are not wrapped in DoubleCheck, so this component
    // caches nothing per index.
    this.provider0 = new ViewModelFactoryProvider(component, this, 0);
    this.provider1 = new ViewModelFactoryProvider(component, this, 1);
    this.provider2 = new ViewModelFactoryProvider(component, this, 2);
    this.provider3 = new ViewModelFactoryProvider(component, this, 3);
    this.provider4 = new ViewModelFactoryProvider(component, this, 4);
    this.provider5 = new ViewModelFactoryProvider(component, this, 5);
    this.provider6 = new ViewModelFactoryProvider(component, this, 6);
    this.provider7 = new ViewModelFactoryProvider(component, this, 7);
    this.provider8 = new ViewModelFactoryProvider(component, this, 8);
    this.provider9 = new ViewModelFactoryProvider(component, this, 9);
    this.provider10 = new ViewModelFactoryProvider(component, this, 10);
    this.provider11 = new ViewModelFactoryProvider(component, this, 11);
    this.provider12 = new ViewModelFactoryProvider(component, this, 12);
    this.provider13 = new ViewModelFactoryProvider(component, this, 13);
    this.provider14 = new ViewModelFactoryProvider(component, this, 14);
    this.provider15 = new ViewModelFactoryProvider(component, this, 15);
    this.provider16 = new ViewModelFactoryProvider(component, this, 16);
    this.provider17 = new ViewModelFactoryProvider(component, this, 17);
    this.provider18 = new ViewModelFactoryProvider(component, this, 18);
    this.provider19 = new ViewModelFactoryProvider(component, this, 19);
    this.provider20 = new ViewModelFactoryProvider(component, this, 20);
    this.provider21 = new ViewModelFactoryProvider(component, this, 21);
    this.provider22 = new ViewModelFactoryProvider(component, this, 22);
    this.provider23 = new ViewModelFactoryProvider(component, this, 23);
    this.provider24 = new ViewModelFactoryProvider(component, this, 24);
    this.provider25 = new ViewModelFactoryProvider(component, this, 25);
    this.provider26 = new ViewModelFactoryProvider(component, this, 26);
    this.provider27 = new ViewModelFactoryProvider(component, this, 27);
    this.provider28 = new ViewModelFactoryProvider(component, this, 28);
    this.provider29 = new ViewModelFactoryProvider(component, this, 29);
    this.provider30 = new ViewModelFactoryProvider(component, this, 30);
    this.provider31 = new ViewModelFactoryProvider(component, this, 31);
    this.provider32 = new ViewModelFactoryProvider(component, this, 32);
    this.provider33 = new ViewModelFactoryProvider(component, this, 33);
    this.provider34 = new ViewModelFactoryProvider(component, this, 34);
    this.provider35 = new ViewModelFactoryProvider(component, this, 35);
    this.provider36 = new ViewModelFactoryProvider(component, this, 36);
    this.provider37 = new ViewModelFactoryProvider(component, this, 37);
    this.provider38 = new ViewModelFactoryProvider(component, this, 38);
    this.provider39 = new ViewModelFactoryProvider(component, this, 39);
    this.provider40 = new ViewModelFactoryProvider(component, this, 40);
    this.provider41 = new ViewModelFactoryProvider(component, this, 41);
    this.provider42 = new ViewModelFactoryProvider(component, this, 42);
    this.provider43 = new ViewModelFactoryProvider(component, this, 43);
    this.provider44 = new ViewModelFactoryProvider(component, this, 44);
    // The named fields are copied only after every numbered provider exists. Moving any of these
    // lines above the provider it copies would leave a final field set to null.
    this.addCheckpointViewModelProvider = this.provider0;
    this.adventureDetailViewModelProvider = this.provider1;
    this.zenbeRaViewModelProvider = this.provider2;
    this.adventureAnnotationDetailViewModelProvider = this.provider3;
    this.mapAnnotationDetailViewModelProvider = this.provider4;
    this.businessAnnotationDetailViewModelProvider = this.provider5;
    this.checkpointDetailViewModelProvider = this.provider6;
    this.deleteAccountViewModelProvider = this.provider7;
    this.deleteCheckpointViewModelProvider = this.provider8;
    this.homeDownloadResourceViewModelProvider = this.provider9;
    this.onboardingDownloadResourceViewModelProvider = this.provider10;
    this.expiredAdventureViewModelProvider = this.provider11;
    this.invalidDeviceViewModelProvider = this.provider12;
    this.locationDetectionViewModelProvider = this.provider13;
    this.mainEventViewModelProvider = this.provider14;
    this.reviewMainViewModelProvider = this.provider15;
    this.adventureMainViewModelProvider = this.provider16;
    this.authMainViewModelProvider = this.provider17;
    this.homeMainViewModelProvider = this.provider18;
    this.onboardingMainViewModelProvider = this.provider19;
    this.premiumMainViewModelProvider = this.provider20;
    this.ticketBookingMainViewModelProvider = this.provider21;
    this.userProfileMainViewModelProvider = this.provider22;
    this.mapEventViewModelProvider = this.provider23;
    this.homeMapPreviewViewModelProvider = this.provider24;
    this.onboardingMapPreviewViewModelProvider = this.provider25;
    this.adventureMapViewModelProvider = this.provider26;
    this.mapViewModelProvider = this.provider27;
    this.plannedAdventureViewModelProvider = this.provider28;
    this.productFilterOptionViewModelProvider = this.provider29;
    this.productFilterViewModelProvider = this.provider30;
    this.productListViewModelProvider = this.provider31;
    this.welbeTraViewModelProvider = this.provider32;
    this.reviewViewModelProvider = this.provider33;
    this.selectDateViewModelProvider = this.provider34;
    this.selectDestinationViewModelV2Provider = this.provider35;
    this.selectRouteViewModelProvider = this.provider36;
    this.signInViewModelProvider = this.provider37;
    this.storyListViewModelProvider = this.provider38;
    this.suggestionDestinationViewModelProvider = this.provider39;
    this.surveyViewModelProvider = this.provider40;
    this.takePictureViewModelProvider = this.provider41;
    this.ticketBookingListViewModelProvider = this.provider42;
    this.ticketBookingViewModelProvider = this.provider43;
    // Each index from 0 to 44 has exactly one named alias.
    this.telraVoViewModelProvider = this.provider44;
  }

  /**
   * Static and not cached: each call builds a new DeleteAdventureUseCase, but its three
   * repositories come from AppComponent's cached providers 2, 7 and 9, so all such use cases share
   * them. Java evaluates the arguments left to right, so on a first call AuthRepository is built
   * before AdventureRepository, which reads it too.
   */
  public static DeleteAdventureUseCase deleteAdventureUseCase(ViewModelComponent viewModelComponent) {
    AppComponent component = viewModelComponent.component;
    return new DeleteAdventureUseCase((AuthRepository) component.provider2.get(), (AdventureRepository) component.provider7.get(), (CheckpointRepository) component.provider9.get());
  }

  /**
   * Builds a new EventsProvider on each call from a preferences store fetched through
   * providePreferences and the cached AuthRepository and SurveyRepository. Resolving provider8 may
   * build SurveyRepository and the shared scope.
   */
  public final EventsProvider statsHelper() {
    AppComponent component = this.component;
    return new EventsProvider(AppComponent.providePreferences(component), (AuthRepository) component.provider2.get(), (SurveyRepository) component.provider8.get());
  }

  /**
   * Builds a new InstallSecurityGuard on each call. The context check runs before any repository
   * is resolved, so a null context throws NullPointerException without building AuthRepository,
   * SharedTrackSource or AdventureRepository.
   */
  public final InstallSecurityGuard installSecurityGuard() {
    AppComponent component = this.component;
    Context context = component.container.context;
    Preconditions.checkNotNullFromProvides(context);
    AuthRepository authRepository = (AuthRepository) component.provider2.get();
    // Resolving provider17 may build a SharedTrackSource, which resolves the config client
    // and schedules its settings before this use case is returned.
    SharedTrackSource configRepository = (SharedTrackSource) component.provider17.get();
    // AdventureRepository also reads provider2, which at this point returns the AuthRepository
    // already cached earlier in this method.
    AdventureRepository adventureRepository = (AdventureRepository) component.provider7.get();
    return new InstallSecurityGuard(context, authRepository, configRepository, adventureRepository);
  }
}
