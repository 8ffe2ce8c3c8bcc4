package app.home.event;

/**
 * Abstract base with no members of its own, extended by the event classes in this package.
 */
public abstract class HomeEvent extends BaseEvent {}
