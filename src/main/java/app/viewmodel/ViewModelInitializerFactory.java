/*
 * Creates view models by searching the initializers given at construction for ones whose class
 * matches modelClass and invoking them with the extras. If no match yields a g0_2, it throws
 * IllegalArgumentException with the class name.
 */
package app.viewmodel;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.k0_2;

import util.CommonUtils;

public final class ViewModelInitializerFactory implements k0_2 {
    public final ViewModelInitializer[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer... initializers) {
        super();
        CommonUtils.checkParameterNotNull(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final g0_2 b(Class modelClass, MutableCreationExtras extras) {
        g0_2 viewModel = null;
        // The last initializer registered for the class wins.
        for (ViewModelInitializer initializer : this.initializers) {
            // Every matching initializer runs, even though only the result from the last one is
            // kept.
            if (CommonUtils.equalsNullSafe(initializer.viewModelClass, modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                // A result that is not a g0_2 resets this to null, so it also wipes out an earlier
                // match that succeeded.
                viewModel = created instanceof g0_2 ? (g0_2) created : null;
            }
        }
        if (viewModel == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("No initializer set for given class ");
            sb.append(modelClass.getName());
            throw new IllegalArgumentException(sb.toString());
        } else {
            return viewModel;
        }
    }
}
