/*
 * Binds the fragment_survey_dialog layout: a question TextView and a RecyclerView under a
 * LinearLayout root. inflate creates the tree and calls bind. bind looks up question_text and then
 * recycler_view, and throws naming the first one absent. The list is exposed under two field
 * names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;

/** View binding of layout fragment_survey_dialog. */
public final class FragmentSurveyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView optionsList;

  /**
   * optionsList is assigned the same RecyclerView as recyclerView, so setting an adapter through
   * either field affects one list.
   */
  public FragmentSurveyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView questionText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.recyclerView = recyclerView;
    this.optionsList = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached with parent only supplies layout parameters. attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // If question_text is missing, recycler_view is never searched and the message names
    // question_text. If only the list is missing, the message names recycler_view.
    missingId: {
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw ClassCastException after both lookups
      // succeeded.
      return new FragmentSurveyDialogBinding((LinearLayout) rootView, questionText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
