package app.renvovex.insets;

import android.content.Context;

import app.archive.ArchiveStore;

/**
 * The same context holder under the name StoryListFragment's Hilt base builds it by (the story
 * links' context).
 */
public final class ContextContainer extends ArchiveStore {
    public ContextContainer(Context context, int kind) {
        super(context, kind);
    }
}
