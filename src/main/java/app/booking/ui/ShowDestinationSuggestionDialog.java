/*
 * Stateless navigation event asking for destination suggestions; INSTANCE is shared, equals
 * accepts any instance of the class, and the fixed hashCode keeps equal instances hashing alike.
 */
package app.booking.ui;

import navigation.NavigationEvent;

public final class ShowDestinationSuggestionDialog extends NavigationEvent {
    public static final ShowDestinationSuggestionDialog INSTANCE = new ShowDestinationSuggestionDialog();

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            return object instanceof ShowDestinationSuggestionDialog;
        }
    }

    public int hashCode() {
        return 2123667333;
    }

    public String toString() {
        return "ShowDestinationSuggestionDialog";
    }
}
