package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import utils.CommonUtils;

/**
 * Builds view models from a fixed set of class-to-initializer pairs given at construction.
 */
public final class ViewModelInitializerFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer... initializers) {
        super();
        // Only the array reference is checked; it is kept as passed, so later changes to the
        // caller's array show through.
        CommonUtils.checkParameterNotNull(initializers, "initializers");
        this.initializers = initializers;
    }

    /**
     * If the last matching initializer returns something other than a ViewModel, this throws even when
     * an earlier match succeeded.
     */
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ViewModel viewModel = null;
        // The last initializer registered for the class wins.
        for (ViewModelInitializer initializer : this.initializers) {
            if (CommonUtils.equalsNullSafe(initializer.viewModelClass, modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                viewModel = created instanceof ViewModel ? (ViewModel) created : null;
            }
        }
        if (viewModel == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No initializer set for given class ");
            sb.append(modelClass.getName());
            throw new IllegalArgumentException(sb.toString());
        } else {
            return (T) viewModel;
        }
    }
}
