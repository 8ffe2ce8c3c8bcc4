/*
 * Groups the root layout, button and message text of the suggestion-received dialog, plus an int
 * variant stored as given. Instances come only from the constructor, which holds the views it
 * receives.
 */
package receivedbinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_suggestion_received: the close button and the message text. */
public final class ReceivedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView messageText;

  public final int variant;

  public ReceivedBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView messageText, int variant) {
    this.rootView = rootView;
    this.button = button;
    this.messageText = messageText;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout passed in, to be shown as the dialog's content.
    return rootView;
  }
}
