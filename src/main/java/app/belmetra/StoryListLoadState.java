package app.belmetra;

/**
 * Load states for the Story list UI.
 */
public final class StoryListLoadState implements StoryListState {

    public static final StoryListLoadState loading = new StoryListLoadState();

    public static final StoryListLoadState initial = new StoryListLoadState();

}
