/*
 * Binds the fragment_user_profile layout: an app bar and toolbar, a swipe-refresh container, an
 * avatar animation and image, name and email texts, three social-link inputs with their layouts,
 * save and cancel buttons, error texts and four ConstraintLayout Groups. inflate builds the tree
 * detached, attaches it if asked, and always hands it to bind, which checks thirty ids in a fixed
 * order and throws on the first one absent. Several fields are second names for a view already
 * held in another field, so state changed through one name is visible through the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.renvovex.R;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout fragment_user_profile. */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * root is the same LinearLayout as rootView, the one getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * appBar is the same AppBarLayout as appBarLayout, found with app_bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LottieAnimationView avatarAnimation;

  /**
   * errorAnimation is the same LottieAnimationView as avatarAnimation, found with
   * animation_avatar, so hiding or playing it through one name affects the avatar animation too.
   */
  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialButton btnCancel;

  /** The error group's button: retry a load, or continue after a failed save. */
  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etFacebook;

  @NonNull
  public final TextInputEditText etInstagram;

  @NonNull
  public final TextInputEditText etTiktok;

  @NonNull
  public final FloatingActionButton changeImageBtn;

  /** The picture button (UiStateRenderer shows and hides it as "progress"). */
  @NonNull
  public final FloatingActionButton progress;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so showing
   * groupError shows all of its referenced views together.
   */
  @NonNull
  public final Group groupError;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Group groupMainContent;

  @NonNull
  public final Group groupSupportedContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * swipeRefresh is the same SwipeRefreshLayout as swipeRefreshLayout, so stopping the refresh
   * through either name stops the one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextInputLayout facebookTil;

  @NonNull
  public final TextInputLayout instagramTil;

  @NonNull
  public final TextInputLayout tiktokTil;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView textName;

  /**
   * Four TextView parameters (textEmail, errorMessage, errorTitle, textName) sit side by side and
   * are passed by position, so a swapped pair compiles and silently puts text in the wrong view;
   * the same risk applies to the three TextInputEditText and the three TextInputLayout parameters.
   */
  public ProfileBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull LottieAnimationView avatarAnimation, @NonNull ShapeableImageView avatarImage, @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave, @NonNull TextInputEditText etFacebook, @NonNull TextInputEditText etInstagram, @NonNull TextInputEditText etTiktok, @NonNull FloatingActionButton changeImageBtn, @NonNull Group groupError, @NonNull Group groupLoading, @NonNull Group groupMainContent, @NonNull Group groupSupportedContent, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextInputLayout facebookTil, @NonNull TextInputLayout instagramTil, @NonNull TextInputLayout tiktokTil, @NonNull MaterialToolbar toolbar, @NonNull TextView textEmail, @NonNull TextView errorMessage, @NonNull TextView errorTitle, @NonNull TextView textName) {
    this.rootView = rootView;
    // The alias fields are filled from the same parameters as their partners, so the constructor
    // takes twenty-three views while the class exposes twenty-nine fields.
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.appBar = appBarLayout;
    this.avatarAnimation = avatarAnimation;
    this.errorAnimation = avatarAnimation;
    this.avatarImage = avatarImage;
    this.btnCancel = btnCancel;
    // retryButton is assigned btnCancel, the view found with btn_cancel, so a click listener set
    // through retryButton replaces one set through btnCancel, because setOnClickListener keeps a
    // single listener per view.
    this.retryButton = btnCancel;
    this.btnSave = btnSave;
    this.etFacebook = etFacebook;
    this.etInstagram = etInstagram;
    this.etTiktok = etTiktok;
    this.changeImageBtn = changeImageBtn;
    this.progress = changeImageBtn;
    this.groupError = groupError;
    this.groupLoading = groupLoading;
    this.groupMainContent = groupMainContent;
    this.groupSupportedContent = groupSupportedContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefresh = swipeRefreshLayout;
    this.facebookTil = facebookTil;
    this.instagramTil = instagramTil;
    this.tiktokTil = tiktokTil;
    this.toolbar = toolbar;
    this.textEmail = textEmail;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent to get layout params, but it is attached only by the
    // explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // The variable id is the view being looked up, named in the exception when it is missing.
    int id;
    // Each of the thirty lookups assigns id first, so whichever search returns null leaves id
    // naming that view; for example, if everything through et_tiktok exists but btn_cancel does
    // not, the message names btn_cancel and none of the later ids are searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.animation_avatar;
      LottieAnimationView avatarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimation == null) {
        break missingId;
      }
      id = R.id.avatar_image;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.fab_change_image;
      // fab_change_image is the single view behind both changeImageBtn and progress.
      FloatingActionButton changeImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeImageBtn == null) {
        break missingId;
      }
      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }
      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }
      id = R.id.til_facebook;
      // Each social field is checked as a TextInputLayout before its TextInputEditText, so a
      // missing layout is reported ahead of its edit text.
      TextInputLayout facebookTil = ViewBindings.findChildViewById(rootView, id);
      if (facebookTil == null) {
        break missingId;
      }
      id = R.id.et_facebook;
      TextInputEditText etFacebook = ViewBindings.findChildViewById(rootView, id);
      if (etFacebook == null) {
        break missingId;
      }
      id = R.id.til_instagram;
      TextInputLayout instagramTil = ViewBindings.findChildViewById(rootView, id);
      if (instagramTil == null) {
        break missingId;
      }
      id = R.id.et_instagram;
      TextInputEditText etInstagram = ViewBindings.findChildViewById(rootView, id);
      if (etInstagram == null) {
        break missingId;
      }
      id = R.id.til_tiktok;
      TextInputLayout tiktokTil = ViewBindings.findChildViewById(rootView, id);
      if (tiktokTil == null) {
        break missingId;
      }
      id = R.id.et_tiktok;
      TextInputEditText etTiktok = ViewBindings.findChildViewById(rootView, id);
      if (etTiktok == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.text_error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }
      id = R.id.text_error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.text_error_hint;
      // text_error_hint and text_social_title must be present for bind to succeed, even though no
      // field keeps them.
      TextView viewTextErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (viewTextErrorHint == null) {
        break missingId;
      }
      id = R.id.text_social_title;
      TextView viewTextSocialTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTextSocialTitle == null) {
        break missingId;
      }
      id = R.id.shimmer_1;
      // All six shimmer placeholders are required in the same way; a layout missing one of them,
      // say shimmer_4, makes bind throw naming shimmer_4 before the groups are searched.
      ShimmerFrameLayout viewShimmer1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer1 == null) {
        break missingId;
      }
      id = R.id.shimmer_2;
      ShimmerFrameLayout viewShimmer2 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer2 == null) {
        break missingId;
      }
      id = R.id.shimmer_3;
      ShimmerFrameLayout viewShimmer3 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer3 == null) {
        break missingId;
      }
      id = R.id.shimmer_4;
      ShimmerFrameLayout viewShimmer4 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer4 == null) {
        break missingId;
      }
      id = R.id.shimmer_5;
      ShimmerFrameLayout viewShimmer5 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer5 == null) {
        break missingId;
      }
      id = R.id.shimmer_6;
      ShimmerFrameLayout viewShimmer6 = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer6 == null) {
        break missingId;
      }
      id = R.id.group_error;
      // The four Groups are looked up last, so a missing group is reported only after every other
      // required view has been found.
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }
      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }
      id = R.id.group_main_content;
      Group groupMainContent = ViewBindings.findChildViewById(rootView, id);
      if (groupMainContent == null) {
        break missingId;
      }
      id = R.id.group_supported_content;
      Group groupSupportedContent = ViewBindings.findChildViewById(rootView, id);
      if (groupSupportedContent == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a different root type throws ClassCastException
      // after all thirty lookups have passed.
      return new ProfileBinding((LinearLayout) rootView, appBarLayout, avatarAnimation, avatarImage, btnCancel, btnSave, etFacebook, etInstagram, etTiktok, changeImageBtn, groupError, groupLoading, groupMainContent, groupSupportedContent, swipeRefreshLayout, facebookTil, instagramTil, tiktokTil, toolbar, textEmail, errorMessage, errorTitle, textName);
    }
    // getResourceName expands the int id into its package:type/entry name, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
