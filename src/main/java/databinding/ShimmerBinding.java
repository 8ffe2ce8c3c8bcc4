/*
 * Inflates fragment_adventure_review or binds a view of it under a CoordinatorLayout root. bind
 * requires six children by id, three fragment containers among them, but keeps only the bottom
 * sheet container, the delete button and the fab; the first two are each also stored under a
 * second field name. A binding therefore exists only when all six views are found, and the first
 * missing one is reported.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of layout fragment_adventure_review. */
public final class ShimmerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final FrameLayout fragmentAnnotationDetail;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final FloatingActionButton fab;

  public ShimmerBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout bottomSheetContainer, @NonNull MaterialButton button, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    // fragmentAnnotationDetail is the same FrameLayout as bottomSheetContainer, not a separate
    // view.
    this.fragmentAnnotationDetail = bottomSheetContainer;
    this.button = button;
    // Likewise, btnDelete and button hold the one MaterialButton found under btn_delete.
    this.btnDelete = button;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false the parent only lends layout parameters; attachToParent true adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_adventure_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // The three FragmentContainerView lookups only check that the containers exist; they are not
      // passed to the constructor, yet a missing one still makes bind throw.
      id = R.id.fragment_main_content;
      FragmentContainerView viewFragmentMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentMainContent == null) {
        break missingId;
      }
      id = R.id.bottom_sheet_container;
      FrameLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }
      id = R.id.fragment_timeline;
      FragmentContainerView viewFragmentTimeline = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentTimeline == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      FragmentContainerView viewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewFragmentContainer == null) {
        break missingId;
      }
      id = R.id.btn_delete;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Only four references reach the constructor, and the cast throws ClassCastException when
      // rootView is not a CoordinatorLayout.
      return new ShimmerBinding((CoordinatorLayout) rootView, bottomSheetContainer, button, fab);
    }
    // getResourceName turns the failing id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
