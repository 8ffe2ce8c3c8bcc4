/*
 * Pairs a view model class with the function that builds it from creation extras.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Function1 initializer;
    public final Class viewModelClass;

    public ViewModelInitializer(Class viewModelClass, Function1 initializer) {
        super();
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
