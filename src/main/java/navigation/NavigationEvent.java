package navigation;

/**
 * A one-shot navigation the booking form's state carries (date picker, find-partner, suggestion,
 * WhatsApp confirmation, booked or failed dialog); the screen clears it once handled.
 */
public abstract class NavigationEvent {
}
