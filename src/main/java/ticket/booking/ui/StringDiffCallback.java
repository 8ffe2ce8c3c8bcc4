package ticket.booking.ui;

import kotlin.jvm.internal.Intrinsics;
import app.scroll.x_2;

/**
 * Diff callback for strings; both item identity and content checks are plain text equality.
 */
public final class StringDiffCallback extends x_2 {
   public static final StringDiffCallback instance = new StringDiffCallback();

   public boolean a(Object oldItem, Object newItem) {
      return Intrinsics.areEqual((CharSequence)oldItem, (CharSequence)newItem);
   }

   public boolean b(Object oldItem, Object newItem) {
      return Intrinsics.areEqual((CharSequence)oldItem, (CharSequence)newItem);
   }
}
