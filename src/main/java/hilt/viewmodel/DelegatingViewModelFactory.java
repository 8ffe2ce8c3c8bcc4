/*
 * Routes view model creation by class name. Names found in the Hilt set go to a
 * HiltViewModelFactory built from the given component builder, and every other class goes to the
 * delegate factory. Both create overloads apply the same rule, with or without creation extras.
 */
package hilt.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
  public final Set<String> hiltViewModelClassNames;
  public final ViewModelProvider.Factory delegate;
  public final HiltViewModelFactory hiltFactory;

  public DelegatingViewModelFactory(
          Set<String> hiltViewModelClassNames,
          ViewModelProvider.Factory delegate,
          ViewModelComponentBuilder builder) {
    this.hiltViewModelClassNames = hiltViewModelClassNames;
    this.delegate = delegate;
    this.hiltFactory = new HiltViewModelFactory(builder);
  }

  @Override
  public final ViewModel create(Class modelClass) {
    // Matching uses getName(), the binary name, so a nested class must appear in the set with a
    // dollar sign separator.
    if (hiltViewModelClassNames.contains(modelClass.getName())) {
      return hiltFactory.create(modelClass);
    } else {
      return delegate.create(modelClass);
    }
  }

  @Override
  public final ViewModel create(Class modelClass, CreationExtras extras) {
    if (hiltViewModelClassNames.contains(modelClass.getName())) {
      return hiltFactory.create(modelClass, extras);
    } else {
      return delegate.create(modelClass, extras);
    }
  }
}
