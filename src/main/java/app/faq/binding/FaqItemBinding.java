/*
 * Binds the item_faq layout of one question: a card root holding a question button, an answer card
 * and the answer text. bind checks that all three children exist. The constructor also exposes the
 * root and the question button under second names that refer to the same objects.
 */
package app.faq.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout item_faq. */
public final class FaqItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final MaterialButton question;

  @NonNull
  public final MaterialButton btnExpand;

  @NonNull
  public final MaterialCardView cvAnswer;

  @NonNull
  public final TextView answer;

  public FaqItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton question, @NonNull MaterialCardView cvAnswer, @NonNull TextView answer) {
    this.rootView = rootView;
    // root and rootView are one card, and btnExpand below is the same button as question. A
    // listener or state set through either name therefore lands on that one view.
    this.root = rootView;
    this.question = question;
    this.btnExpand = question;
    this.cvAnswer = cvAnswer;
    this.answer = answer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run question, cv_answer, then answer. A break leaves id on the first one missing,
    // which the exception below names.
    missingId: {
      id = R.id.question;
      MaterialButton question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }
      id = R.id.cv_answer;
      MaterialCardView cvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cvAnswer == null) {
        break missingId;
      }
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // The cast needs the given view itself to be a MaterialCardView. FaqBinding passes each of
      // its six item views here, so each of those views must be such a card.
      return new FaqItemBinding((MaterialCardView) rootView, question, cvAnswer, answer);
    }
    // For an item bound from FaqBinding, this message names the inner view, for example
    // package:id/answer, not the item's own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
