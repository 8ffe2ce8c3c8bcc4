package shared

/**
 * A one-shot event carried in a screen state: the screen handles [content] once and marks it
 * handled, so binding the same state again does not repeat it.
 */
class ConsumableEvent(val content: Any?) {
    var isHandled: Boolean = false
}
