/*
 * DiffUtil callback for RecyclerView items that are character sequences: two items count as the
 * same item, and as unchanged, exactly when they are equal by equals. An item that is not a
 * CharSequence fails the cast.
 */
package ticket.booking.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

public final class StringDiffCallback extends DiffUtil.ItemCallback<Object> {
   public static final StringDiffCallback instance = new StringDiffCallback();

   @Override
   public boolean areItemsTheSame(Object oldItem, Object newItem) {
      return Intrinsics.areEqual((CharSequence)oldItem, (CharSequence)newItem);
   }

   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return Intrinsics.areEqual((CharSequence)oldItem, (CharSequence)newItem);
   }
}
