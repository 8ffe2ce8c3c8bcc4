/*
 * Holds the root, close button and message view of the success dialog's layout. The constructor
 * takes these views ready-made along with a variant number, and getRoot returns the given root.
 */
package layouts;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_booking_success: the close button and the message text. */
public final class BookingSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView messageView;

  public final int variant;

  public BookingSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton closeButton,
      @NonNull TextView messageView, int variant) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageView = messageView;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
