package app.belmetra;


/**
 * Marker type for the states that the collector and reducer pass along.
 */
public interface StoryListState {

}
