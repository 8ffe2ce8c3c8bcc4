/*
 * Binds the download dialog's title, date line and two buttons. bind checks five ids in the order
 * text_title, text_date_destination, text_message, button_primary, button_download and throws at
 * the first one missing. btnCancel and btnDownload are second names for btnNotNow and
 * btnDownloadBookV2.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_download_resource. */
public final class DialogDownloadResourceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNotNow;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDownloadBookV2;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final TextView tvDateDestination;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four views come in; the two alias fields copy references from the button parameters, so each
   * button is reachable under two final names.
   */
  public DialogDownloadResourceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnNotNow, @NonNull MaterialButton btnDownloadBookV2, @NonNull TextView tvDateDestination, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnCancel = btnNotNow;
    this.btnDownloadBookV2 = btnDownloadBookV2;
    this.btnDownload = btnDownloadBookV2;
    this.tvDateDestination = tvDateDestination;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's own root; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadResourceBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // The lookups follow the layout order, not the constructor's parameter order, and each local
      // is passed by position in the call at the end of the block.
      id = R.id.text_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.text_date_destination;
      TextView tvDateDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDestination == null) {
        break missingId;
      }
      id = R.id.text_message;
      TextView viewTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewTextMessage == null) {
        break missingId;
      }
      id = R.id.button_primary;
      // btnNotNow is bound to button_primary and btnDownloadBookV2 to button_download, so field
      // names and ids differ.
      MaterialButton btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }
      id = R.id.button_download;
      MaterialButton btnDownloadBookV2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadBookV2 == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a ConstraintLayout.
      return new DialogDownloadResourceBinding((ConstraintLayout) rootView, btnNotNow, btnDownloadBookV2, tvDateDestination, tvTitle);
    }
    // If only button_download is missing, every earlier lookup succeeded and id equals
    // R.id.button_download, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
