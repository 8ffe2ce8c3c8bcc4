/*
 * Binds the dialog_product_filter layout, whose LinearLayout root holds three fragment containers
 * for the gender, category and brand filters plus reset and apply buttons. Both inflate overloads
 * end in bind, which looks up five ids in order and builds the binding only if all of them exist.
 * Each button is reachable under two field names that refer to one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.button.MaterialButton;

/** View binding of layout dialog_product_filter. */
public final class ProductFilterDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentFilterGender;

  @NonNull
  public final FragmentContainerView fragmentFilterCategory;

  @NonNull
  public final FragmentContainerView fragmentFilterBrand;

  @NonNull
  public final MaterialButton reset;

  /**
   * btnReset is the same MaterialButton as reset, so a listener set on either name is set on that
   * one view.
   */
  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final MaterialButton apply;

  /**
   * btnApply is the same MaterialButton as apply, found with the apply id.
   */
  @NonNull
  public final MaterialButton btnApply;

  /**
   * The three FragmentContainerView parameters share a type, so swapping them at a call compiles
   * but binds the wrong container; the same holds for reset and apply.
   */
  public ProductFilterDialogBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView fragmentFilterGender, @NonNull FragmentContainerView fragmentFilterCategory, @NonNull FragmentContainerView fragmentFilterBrand, @NonNull MaterialButton reset, @NonNull MaterialButton apply) {
    this.rootView = rootView;
    this.fragmentFilterGender = fragmentFilterGender;
    this.fragmentFilterCategory = fragmentFilterCategory;
    this.fragmentFilterBrand = fragmentFilterBrand;
    this.reset = reset;
    this.btnReset = reset;
    this.apply = apply;
    this.btnApply = apply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while attachToParent false
    // keeps the root detached until the explicit addView.
    View root = inflater.inflate(R.layout.dialog_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFilterDialogBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // On a break, id still holds the id being searched, which the code after the block turns into
    // a resource name for the message.
    missingId: {
      id = R.id.fragment_filter_gender;
      FragmentContainerView fragmentFilterGender = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFilterGender == null) {
        break missingId;
      }
      id = R.id.fragment_filter_category;
      FragmentContainerView fragmentFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFilterCategory == null) {
        break missingId;
      }
      id = R.id.fragment_filter_brand;
      FragmentContainerView fragmentFilterBrand = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFilterBrand == null) {
        break missingId;
      }
      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      id = R.id.apply;
      MaterialButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new ProductFilterDialogBinding((LinearLayout) rootView, fragmentFilterGender, fragmentFilterCategory, fragmentFilterBrand, reset, apply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
