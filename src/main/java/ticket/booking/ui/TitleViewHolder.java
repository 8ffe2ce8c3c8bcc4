/*
 * RecyclerView view holder that looks up its title TextView once, at construction, so binding code
 * can read titleView directly.
 */
package ticket.booking.ui;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
   public final TextView titleView;

   public TitleViewHolder(View view) {
      super(view);
      View found = view.findViewById(2131362790);
      // Throws at construction if the item view does not contain a view with that id.
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(id)");
      this.titleView = (TextView)found;
   }
}
