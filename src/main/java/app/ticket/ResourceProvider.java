package app.ticket;

import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps Resources and the locale booking amounts are formatted in together; neither is checked
 * for null.
 */
public final class ResourceProvider {
    public final Resources resources;
    public final Locale locale;

    public ResourceProvider(Resources resources, Locale locale) {
        super();
        this.resources = resources;
        this.locale = locale;
    }
}
