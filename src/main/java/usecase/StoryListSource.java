package usecase;

/**
 * What the story list loads from, filled in by the view-model factory: the device locale, the
 * AuthRepository, the story repository and the string resource repository.
 */
public final class StoryListSource {
    public Object locale;
    public Object authRepository;
    public Object storyRepository;
    public Object stringResourceRepository;
}
