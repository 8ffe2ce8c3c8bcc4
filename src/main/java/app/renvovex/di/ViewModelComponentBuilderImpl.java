package app.renvovex.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds what a view-model component is built from: the app and retained components of the
 * activity, and, set per request by hilt.viewmodel.HiltViewModelFactory, the view model's
 * SavedStateHandle and the registry that closes its resources.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final AppComponent singletonComponent;
  public final RetainedComponent retainedComponent;
  public SavedStateHandle savedStateHandle;
  public Object viewModelLifecycle;

  public ViewModelComponentBuilderImpl(AppComponent singletonComponent, RetainedComponent retainedComponent) {
    this.singletonComponent = singletonComponent;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = lifecycle;
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    return new ViewModelComponent(singletonComponent, retainedComponent, savedStateHandle);
  }
}
