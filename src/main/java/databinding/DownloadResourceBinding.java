/*
 * Binds the fragment_download_resource layout: a ConstraintLayout root holding two
 * MaterialButtons. bind finds button_download and btn_download_complete and throws, naming the id,
 * if either is absent. Two fields share one view, so code may use either name for the download
 * button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout fragment_download_resource. */
public final class DownloadResourceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton downloadButton;

  /**
   * Refers to the same view as downloadButton; the constructor assigns one argument to both
   * fields.
   */
  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final MaterialButton btnDownloadComplete;

  public DownloadResourceBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton downloadButton, @NonNull MaterialButton btnDownloadComplete) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    // Both download fields get the same reference, so changes made through either name affect the
    // one button_download view.
    this.btnDownload = downloadButton;
    this.btnDownloadComplete = btnDownloadComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; a null parent in
    // that case makes addView throw.
    View root = inflater.inflate(R.layout.fragment_download_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadResourceBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // A break leaves id set to the lookup that failed; button_download is checked before
    // btn_download_complete, so it is reported when both are absent.
    missingId: {
      id = R.id.button_download;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.btn_download_complete;
      MaterialButton btnDownloadComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadComplete == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DownloadResourceBinding((ConstraintLayout) rootView, downloadButton, btnDownloadComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
