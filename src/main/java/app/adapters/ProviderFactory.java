/*
 * A provider whose get builds a new object from the wrapped provider's value, with kind choosing
 * the type: 0 a SettingsHolder, 1 a MessageStore, any other a K_2 from an Application.
 */
package app.adapters;

import android.app.Application;

public final class ProviderFactory implements s8.b_2 {

    public final int kind;
    public final Ea.a_2 provider;

    public ProviderFactory(Ea.a_2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        // Every call creates a new instance; nothing is cached here.
        int kind = this.kind;
        Ea.a_2 provider = this.provider;
        switch (kind) {
            case 0:
                n9.k_2 config = (n9.k_2) provider.get();

                return new SettingsHolder(config);
            case 1:
                J_2 source = (J_2) provider.get();

                return new MessageStore(source);
            default:
                Application application = (Application) provider.get();

                return new K_2(application);
        }
    }
}
