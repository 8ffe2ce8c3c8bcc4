/*
 * Inflates or binds the premium purchase screen, exposing typed references to its views and a
 * nested binding for the buy-button card. bind resolves nine ids in order and calls
 * ButtonCardBinding.bind for the card. A failure inside the card therefore reports the card's
 * missing child rather than a top-level id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of layout purchase_premium (the premium MainFragment builds it by hand as
 * ViewBindingHolder). appBarLayout / layoutContent (InsetsApplier) and faqItem6 (the card) name the
 * same views as appBar / linearLayout / card.
 */
public final class PurchasePremiumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ButtonCardBinding card;

  @NonNull
  public final ButtonCardBinding faqItem6;

  public PurchasePremiumBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recycler, @NonNull MaterialToolbar toolbar,
      @NonNull TextView textView, @NonNull NestedScrollView scrollView, @NonNull ButtonCardBinding card) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBar;
    this.fragmentContainer = fragmentContainer;
    this.linearLayout = linearLayout;
    this.layoutContent = linearLayout;
    this.frameLayout = frameLayout;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.textView = textView;
    this.scrollView = scrollView;
    this.card = card;
    this.faqItem6 = card;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasePremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false keeps root as the inflated layout; the view is added to parent by hand
    // afterwards when requested.
    View root = inflater.inflate(R.layout.purchase_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasePremiumBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    missingId: {
      // The app bar is looked up by app_bar_layout, unlike AppBarBinding, which uses app_bar.
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Only the container view is checked, not whether a fragment is attached to it.
      id = R.id.fragment_premium_faq;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.layout_content;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }
      // If the view with this id is not a FrameLayout, the assignment throws ClassCastException
      // rather than the missing-view exception.
      id = R.id.layout_footer;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }
      id = R.id.rv_premium_features;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.text_premium_subtitle;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.scroll_premium;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The view found here is handed to ButtonCardBinding.bind, which requires text_premium_price
      // and button_buy_premium inside it and throws naming either one if it is missing.
      id = R.id.view_premium_card;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      ButtonCardBinding card = ButtonCardBinding.bind(cardView);

      // The root cast to ConstraintLayout happens only after all nine lookups and the card bind
      // succeed.
      return new PurchasePremiumBinding((ConstraintLayout) rootView, appBar, fragmentContainer, linearLayout,
          frameLayout, recycler, toolbar, textView, scrollView, card);
    }
    // If the card exists but its button does not, this line is not reached; the card's own bind
    // throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
