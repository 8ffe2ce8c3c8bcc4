package app.home.event

/** Anything the home screen's event sink carries: an event of the user or an effect to show. */
abstract class HomeAction

/** Base of the events (HomeEvent) the home screen's views send. */
abstract class BaseEvent : HomeAction()

/** Base of the effects (HomeEffect) the home view model asks the screen to show. */
abstract class ViewEffect : HomeAction()
