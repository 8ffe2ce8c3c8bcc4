package ticket.booking.ui;

import kotlin.jvm.functions.Function1;

/**
 * Holds a booking click handler (MainFragmentAction) through the general Function1 type.
 */
public final class ClickHandlerHolder {
   public final Function1 handler;

   public ClickHandlerHolder(MainFragmentAction handler) {
      this.handler = handler;
   }
}
