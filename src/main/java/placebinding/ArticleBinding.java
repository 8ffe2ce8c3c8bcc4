/*
 * Ties an article card layout to typed view fields. inflate builds the view tree and hands it to
 * bind, which looks up each required child and either returns the binding or throws, naming the
 * first missing id. The root is the card itself, so getRoot hands the whole card to the caller.
 */
package placebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout item_article. */
public final class ArticleBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final MaterialButton btnShare;

  public ArticleBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvBody, @NonNull MaterialButton btnOpen, @NonNull MaterialButton btnShare) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvBody = tvBody;
    this.btnOpen = btnOpen;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the card. Attaching then happens by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.iv_image;
      // Children are looked up in field order and the first null stops the search. If tv_body and
      // both buttons are missing, for example, the exception names only tv_body's resource.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }
      id = R.id.btn_open;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }
      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The cast expects the layout root to be a MaterialCardView; any other root throws
      // ClassCastException.
      return new ArticleBinding((MaterialCardView) rootView, ivImage, tvTitle, tvBody, btnOpen, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
