/*
 * Gives typed access to the views of the dialog_post_story layout, so callers avoid their own
 * findViewById calls. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each required child by id and throws at the first one that is absent, naming it.
 * The fields are final and set once by the constructor, and getRoot returns the FrameLayout the
 * tree hangs from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

/** View binding of layout dialog_post_story. */
public final class DialogPostStoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to FrameLayout before storing it
   * here.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animeTyping;

  @NonNull
  public final MaterialCardView cardContinue;

  @NonNull
  public final RecyclerView viewQuestions;

  @NonNull
  public final TextView textTitle;

  public DialogPostStoryBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView animeTyping, @NonNull MaterialCardView cardContinue, @NonNull RecyclerView viewQuestions, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animeTyping = animeTyping;
    this.cardContinue = cardContinue;
    this.viewQuestions = viewQuestions;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is detached and its layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the addView
    // below does any attaching. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_post_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostStoryBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each lookup sets id before it runs, so a break out of this labelled block leaves id holding
    // the view that was missing. Only the first absent id in this order is reported.
    missingId: {
      id = R.id.anime_typing;
      LottieAnimationView animeTyping = ViewBindings.findChildViewById(rootView, id);
      if (animeTyping == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.view_questions;
      RecyclerView viewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestions == null) {
        break missingId;
      }
      id = R.id.card_continue;
      MaterialCardView cardContinue = ViewBindings.findChildViewById(rootView, id);
      if (cardContinue == null) {
        break missingId;
      }
      // bind also fails unless the layout contains text_continue.
      id = R.id.text_continue;
      TextView viewTextContinue = ViewBindings.findChildViewById(rootView, id);
      if (viewTextContinue == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogPostStoryBinding((FrameLayout) rootView, animeTyping, cardContinue, viewQuestions, textTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
