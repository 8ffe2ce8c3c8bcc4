/*
 * Value source whose kind picks what get builds from the wrapped source: kind 0 wraps a PlaceCache
 * in a PlaceCacheClearAction, and any other kind treats the value as a Context and returns a new
 * PackageSettings. Each call builds a new object.
 */
package app.archive;

import android.content.Context;

import settings.PackageSettings;
import support.ValueSource;

public final class ProviderFactory implements ValueSource {
    public final int kind;
    public final ValueSource source;

    public ProviderFactory(ValueSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ValueSource source = this.source;
        switch (kind) {
            case 0:
                return new PlaceCacheClearAction((PlaceCache) source.get());
            default:
                Context context = (Context) source.get();
                PackageSettings settings = new PackageSettings();
                context.getPackageName();
                return settings;
        }
    }
}
