package app.archive;

import android.content.Context;

/**
 * The application context the story list builds its video players (kind 2) and opens story links
 * (kind 0) with. Injected into StoryListFragment by its Hilt base.
 */
public class ArchiveStore {
    public final Context context;
    public final int kind;

    public ArchiveStore(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final Context getContext() {
        return this.context;
    }
}
