/*
 * Binds the faq layout: a title, a footer card, six fixed question items and a RecyclerView. bind
 * finds each view in layout order and hands every item view to FaqItemBinding.bind. The finished
 * object therefore carries six nested item bindings alongside the plain views. A missing view at
 * either level stops binding with a NullPointerException that names that view's id.
 */
package app.faq.binding;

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
import com.google.android.material.card.MaterialCardView;

/** View binding of layout faq. */
public final class FaqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvFooter;

  /**
   * Each of the six items is a full FaqItemBinding built from one item view, giving typed access
   * to its question, answer card and answer text.
   */
  @NonNull
  public final FaqItemBinding faqItem1;

  @NonNull
  public final FaqItemBinding faqItem2;

  @NonNull
  public final FaqItemBinding faqItem3;

  @NonNull
  public final FaqItemBinding faqItem4;

  @NonNull
  public final FaqItemBinding faqItem5;

  @NonNull
  public final FaqItemBinding faqItem6;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Found under the faq_title id, not under an id named title.
   */
  @NonNull
  public final TextView title;

  public FaqBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cvFooter, @NonNull FaqItemBinding faqItem1, @NonNull FaqItemBinding faqItem2, @NonNull FaqItemBinding faqItem3, @NonNull FaqItemBinding faqItem4, @NonNull FaqItemBinding faqItem5, @NonNull FaqItemBinding faqItem6, @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.cvFooter = cvFooter;
    this.faqItem1 = faqItem1;
    this.faqItem2 = faqItem2;
    this.faqItem3 = faqItem3;
    this.faqItem4 = faqItem4;
    this.faqItem5 = faqItem5;
    this.faqItem6 = faqItem6;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout parameters. With attachToParent true, the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // The order of lookups decides which id a failure names: faq_title, cv_footer, faq_item_1 to
    // faq_item_6, then rv_faq_extra. For example, with both the footer and item 3 missing,
    // cv_footer is reported.
    missingId: {
      id = R.id.faq_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.cv_footer;
      MaterialCardView cvFooter = ViewBindings.findChildViewById(rootView, id);
      if (cvFooter == null) {
        break missingId;
      }
      id = R.id.faq_item_1;
      View faqItem1View = ViewBindings.findChildViewById(rootView, id);
      if (faqItem1View == null) {
        break missingId;
      }
      // An item view that is found here but lacks its own question, cv_answer or answer throws
      // from FaqItemBinding.bind. That exception names the inner id rather than faq_item_1. Items
      // 2 to 6 behave the same way.
      FaqItemBinding faqItem1 = FaqItemBinding.bind(faqItem1View);
      id = R.id.faq_item_2;
      View faqItem2View = ViewBindings.findChildViewById(rootView, id);
      if (faqItem2View == null) {
        break missingId;
      }
      FaqItemBinding faqItem2 = FaqItemBinding.bind(faqItem2View);
      id = R.id.faq_item_3;
      View faqItem3View = ViewBindings.findChildViewById(rootView, id);
      if (faqItem3View == null) {
        break missingId;
      }
      FaqItemBinding faqItem3 = FaqItemBinding.bind(faqItem3View);
      id = R.id.faq_item_4;
      View faqItem4View = ViewBindings.findChildViewById(rootView, id);
      if (faqItem4View == null) {
        break missingId;
      }
      FaqItemBinding faqItem4 = FaqItemBinding.bind(faqItem4View);
      id = R.id.faq_item_5;
      View faqItem5View = ViewBindings.findChildViewById(rootView, id);
      if (faqItem5View == null) {
        break missingId;
      }
      FaqItemBinding faqItem5 = FaqItemBinding.bind(faqItem5View);
      id = R.id.faq_item_6;
      View faqItem6View = ViewBindings.findChildViewById(rootView, id);
      if (faqItem6View == null) {
        break missingId;
      }
      FaqItemBinding faqItem6 = FaqItemBinding.bind(faqItem6View);
      id = R.id.rv_faq_extra;
      // Looked up last, so it is reported only when every earlier view, including all six items
      // and their children, was found.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Constructor order differs from lookup order: the title, found first, is passed last.
      return new FaqBinding((LinearLayout) rootView, cvFooter, faqItem1, faqItem2, faqItem3, faqItem4, faqItem5, faqItem6, recycler, title);
    }
    // id still holds the last id tried. For a missing footer, the message therefore ends in the
    // full resource name of cv_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
