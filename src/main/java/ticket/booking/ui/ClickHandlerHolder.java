package ticket.booking.ui;

import kotlin.jvm.functions.Function1;

/**
 * Holds a BookingClickHandler through the general Function1 type.
 */
public final class ClickHandlerHolder {
   public final Function1 handler;

   public ClickHandlerHolder(BookingClickHandler handler) {
      this.handler = handler;
   }
}
