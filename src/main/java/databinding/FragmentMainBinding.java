/*
 * Binds the fragment_main layout: an app bar and toolbar, a scroll view holding a form of name,
 * country, city and WhatsApp inputs, each wrapped in a TextInputLayout, plus a recycler, a
 * checkbox with a Group, progress views and a show button. inflate creates the tree and calls
 * bind. bind searches a fixed list of ids and stops at the first one missing, throwing an
 * exception that names it. The included terms block is found as a plain View and wrapped by
 * ViewMainTermsBinding.bind, so its views are reached through termsBinding rather than directly.
 * Every field is final and set once through the long positional constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import includebinding.ViewMainTermsBinding;

/** View binding of layout fragment_main. */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton showButton;

  @NonNull
  public final MaterialCheckBox checkBox;

  /**
   * A ConstraintLayout Group, which links the visibility of the views it references, not a
   * container that holds them.
   */
  @NonNull
  public final Group checkList;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final MaterialAutoCompleteTextView countryInput;

  /**
   * Each errorLayout field is the TextInputLayout wrapper around the matching input field and is
   * separate from the text view inside it.
   */
  @NonNull
  public final TextInputLayout errorLayoutCity;

  @NonNull
  public final TextInputLayout errorLayoutCountry;

  @NonNull
  public final TextInputLayout errorLayoutName;

  @NonNull
  public final TextInputLayout errorLayoutWhatsapp;

  /**
   * Typed as an auto-complete field like countryInput, although cityInput and inputWhatsapp are
   * plain TextInputEditText fields.
   */
  @NonNull
  public final MaterialAutoCompleteTextView nameInput;

  @NonNull
  public final TextInputEditText inputWhatsapp;

  @NonNull
  public final ShimmerFrameLayout homeProgress;

  @NonNull
  public final LinearProgressIndicator formProgress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding for the included terms layout; its views are reached through this object.
   */
  @NonNull
  public final ViewMainTermsBinding termsBinding;

  /**
   * Nineteen positional arguments; bind must pass them in exactly this order, because swapping two
   * views of the same type would compile and assign the wrong view.
   */
  public FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialButton showButton, @NonNull MaterialCheckBox checkBox, @NonNull Group checkList, @NonNull TextInputEditText cityInput, @NonNull MaterialAutoCompleteTextView countryInput, @NonNull TextInputLayout errorLayoutCity, @NonNull TextInputLayout errorLayoutCountry, @NonNull TextInputLayout errorLayoutName, @NonNull TextInputLayout errorLayoutWhatsapp, @NonNull MaterialAutoCompleteTextView nameInput, @NonNull TextInputEditText inputWhatsapp, @NonNull ShimmerFrameLayout homeProgress, @NonNull LinearProgressIndicator formProgress, @NonNull RecyclerView recycler, @NonNull MaterialToolbar toolbar, @NonNull NestedScrollView scrollView, @NonNull ViewMainTermsBinding termsBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.showButton = showButton;
    this.checkBox = checkBox;
    this.checkList = checkList;
    this.cityInput = cityInput;
    this.countryInput = countryInput;
    this.errorLayoutCity = errorLayoutCity;
    this.errorLayoutCountry = errorLayoutCountry;
    this.errorLayoutName = errorLayoutName;
    this.errorLayoutWhatsapp = errorLayoutWhatsapp;
    this.nameInput = nameInput;
    this.inputWhatsapp = inputWhatsapp;
    this.homeProgress = homeProgress;
    this.formProgress = formProgress;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.termsBinding = termsBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned root as the layout's own ConstraintLayout. Attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Lookups run top to bottom, and the first failure breaks out with id on the missing view.
    // Example: with app_bar, toolbar, scroll_view, title and error_layout_name present but
    // name_input absent, the exception names name_input and no later id is searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // bind also requires the title, counter and show_progress views, so the layout must contain
      // them even though the constructor takes no such arguments.
      id = R.id.title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      id = R.id.error_layout_name;
      TextInputLayout errorLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutName == null) {
        break missingId;
      }
      id = R.id.name_input;
      MaterialAutoCompleteTextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = R.id.error_layout_country;
      TextInputLayout errorLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutCountry == null) {
        break missingId;
      }
      id = R.id.country_input;
      MaterialAutoCompleteTextView countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }
      id = R.id.error_layout_city;
      TextInputLayout errorLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutCity == null) {
        break missingId;
      }
      id = R.id.city_input;
      TextInputEditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }
      id = R.id.error_layout_whatsapp;
      TextInputLayout errorLayoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutWhatsapp == null) {
        break missingId;
      }
      id = R.id.input_whatsapp;
      TextInputEditText inputWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (inputWhatsapp == null) {
        break missingId;
      }
      id = R.id.counter;
      TextView viewCounter = ViewBindings.findChildViewById(rootView, id);
      if (viewCounter == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.check_box;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.termsContainer;
      // The include is found by the id of its container, termsContainer, and typed as a plain View
      // before it is wrapped.
      View termsBindingView = ViewBindings.findChildViewById(rootView, id);
      if (termsBindingView == null) {
        break missingId;
      }
      // Runs before home_progress and the later lookups, so failures inside the included layout
      // appear before any check of those views. What this call does on a missing inner view is
      // decided by ViewMainTermsBinding.
      ViewMainTermsBinding termsBinding = ViewMainTermsBinding.bind(termsBindingView);
      id = R.id.home_progress;
      ShimmerFrameLayout homeProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeProgress == null) {
        break missingId;
      }
      id = R.id.show_progress;
      MaterialCardView viewShowProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewShowProgress == null) {
        break missingId;
      }
      id = R.id.form_progress;
      LinearProgressIndicator formProgress = ViewBindings.findChildViewById(rootView, id);
      if (formProgress == null) {
        break missingId;
      }
      id = R.id.check_list;
      // A Group is a real view in the hierarchy, so findChildViewById finds it like any other
      // child.
      Group checkList = ViewBindings.findChildViewById(rootView, id);
      if (checkList == null) {
        break missingId;
      }
      id = R.id.show_button;
      MaterialButton showButton = ViewBindings.findChildViewById(rootView, id);
      if (showButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above;
      // termsBinding is passed as the wrapped binding, not the raw container view.
      return new FragmentMainBinding((ConstraintLayout) rootView, appBar, showButton, checkBox, checkList, cityInput, countryInput, errorLayoutCity, errorLayoutCountry, errorLayoutName, errorLayoutWhatsapp, nameInput, inputWhatsapp, homeProgress, formProgress, recycler, toolbar, scrollView, termsBinding);
    }
    // Only a break reaches this; the resource name of the id left by the failed lookup goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
