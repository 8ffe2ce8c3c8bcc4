/*
 * Builds one of two extraction objects from injected suppliers, chosen by state. State 0 creates
 * an ExtractorLooper: each supplier's value is cast to the matching constructor parameter in
 * order, and pathSupplier is wrapped in a LazyValue. Any other state creates an ExtractorWorker
 * from the store value, a lazy pathSupplier, the config value and a lazy executorSupplier.
 */
package app.archive;

import inject.InstanceProvider;
import inject.Providers;
import inject.ValueProvider;

public final class ExtractorProvider implements ValueProvider {
    /**
     * This is fixed at construction, so a given provider instance always yields the same kind of
     * object.
     */
    public final int state;
    public final ValueProvider pathSupplier;
    public final ValueProvider executorSupplier;
    public final ValueProvider sessionSupplier;
    public final ValueProvider cacheSupplier;
    public final ValueProvider configSupplier;
    public final ValueProvider storeSupplier;
    public final ValueProvider callbackSupplier;
    public final ValueProvider handlerSupplier;

    public ExtractorProvider(ValueProvider storeSupplier, InstanceProvider pathSupplier, ValueProvider configSupplier, ValueProvider sessionSupplier, ValueProvider cacheSupplier, ValueProvider callbackSupplier, ValueProvider handlerSupplier, ValueProvider executorSupplier, int state) {
        this.state = state;
        this.storeSupplier = storeSupplier;
        this.pathSupplier = pathSupplier;
        this.configSupplier = configSupplier;
        this.sessionSupplier = sessionSupplier;
        this.cacheSupplier = cacheSupplier;
        this.callbackSupplier = callbackSupplier;
        this.handlerSupplier = handlerSupplier;
        this.executorSupplier = executorSupplier;
    }

    @Override
    public final Object get() {
        // Each call builds a new object and calls the suppliers again; nothing is cached between
        // calls.
        switch (this.state) {
            case 0:
                return new ExtractorLooper((ExtractorSessionStoreView) this.storeSupplier.get(), Providers.lazy(this.pathSupplier), (ExtractorListener) this.configSupplier.get(), (BusinessPlaceRepository) this.sessionSupplier.get(), (PlaceCacheClearAction) this.cacheSupplier.get(), (ExtractorConfig) this.callbackSupplier.get(), (ResultContinuation) this.handlerSupplier.get(), (ExtractorHandler) this.executorSupplier.get());
            default:
                var packStorage = this.storeSupplier.get();
                var pathLazy = Providers.lazy(this.pathSupplier);
                var pathConfig = this.configSupplier.get();
                // These providers are still queried, but their values are not passed on.
                this.sessionSupplier.get();
                this.cacheSupplier.get();
                this.callbackSupplier.get();
                this.handlerSupplier.get();
                // Here executorSupplier is wrapped lazily rather than read eagerly like the
                // suppliers above.
                return new ExtractorWorker((PackStorage) packStorage, pathLazy, (ExtractorPathConfig) pathConfig, Providers.lazy(this.executorSupplier));
        }
    }
}
