package options;

import app.booking.ui.DestinationOption;

/**
 * Gives the ticket-count text the booking form shows for a destination's maximum (DataHolder
 * kind 9 compares the typed count with it).
 */
public interface OptionRepository {
    String fetchValue(DestinationOption option);
}
