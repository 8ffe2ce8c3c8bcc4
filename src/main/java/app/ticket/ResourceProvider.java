package app.ticket;

import app.data.SessionHolder;

import android.content.res.Resources;

/**
 * Keeps Resources and a SessionHolder together; neither is checked for null.
 */
public final class ResourceProvider {
    public final Resources resources;
    public final SessionHolder textProvider;

    public ResourceProvider(Resources resources, SessionHolder textProvider) {
        super();
        this.resources = resources;
        this.textProvider = textProvider;
    }
}
