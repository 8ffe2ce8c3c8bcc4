/*
 * Marker interface that adds no members to BaseContract.
 */
package app.savedstate;

public interface SavedStateContract extends BaseContract {
}
