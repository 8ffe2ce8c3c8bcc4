package screen

import android.widget.EditText
import app.renvovex.R
import androidx.core.view.isVisible
import coil.load
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.isProgressActive
import com.github.razir.progressbutton.showProgress
import databinding.ProfileBinding
import userprofile.PROGRESS_BUTTON_STYLE
import userprofile.SocialField
import userprofile.UserProfile

/*
 * Parts of the profile screen's rendering (UiStateRenderer and RESET_BINDING call them in turn for
 * each state): the loading placeholders (groupLoading), the form (groupMainContent with the
 * supported links, groupSupportedContent), the error views (groupError).
 */

/** Loaded content: pull-to-refresh is available again and no longer spinning. */
fun ProfileBinding.prepareLoadedContent() {
    swipeRefresh.isRefreshing = false
    swipeRefresh.isEnabled = true
}

/** The load is over: the placeholders go. */
fun ProfileBinding.finishInitialLoading() {
    groupLoading.isVisible = false
}

/** Takes the placeholders down before another state is drawn (RESET_BINDING shows them again). */
fun ProfileBinding.resetInitialLoading() {
    groupLoading.isVisible = false
}

/**
 * Shows the form. shouldDisplayImage enables Save (the profile differs from the stored one, or a
 * save failed); while isSaving, Save shows its progress and the links can't be edited.
 */
fun ProfileBinding.setContentVisibility(shouldDisplayImage: Boolean = false, isSaving: Boolean = false) {
    groupMainContent.isVisible = true
    btnSave.isEnabled = shouldDisplayImage
    for (input in listOf(etFacebook, etInstagram, etTiktok)) {
        input.isEnabled = !isSaving
    }
    if (isSaving) {
        btnSave.showProgress { PROGRESS_BUTTON_STYLE(this) }
    } else if (btnSave.isProgressActive()) {
        btnSave.hideProgress(R.string.save)
    }
}

/** Hides the error views. */
fun ProfileBinding.resetContentVisibility() {
    groupError.isVisible = false
}

/** The supported links show together with the form. */
fun ProfileBinding.resetSupportedVisibility() {
    groupSupportedContent.isVisible = groupMainContent.isVisible
}

/** Stops the error animation. */
fun ProfileBinding.resetAnimations() {
    errorAnimation.cancelAnimation()
}

/** Fills the form from profile: picture, name, email and the three links. */
fun ProfileBinding.bindProfileState(profile: UserProfile) {
    avatarImage.load(profile.imageUri)
    textName.text = profile.name
    textEmail.text = profile.email
    setLink(etFacebook, profile.socialMedia[SocialField.Facebook])
    setLink(etInstagram, profile.socialMedia[SocialField.Instagram])
    setLink(etTiktok, profile.socialMedia[SocialField.Tiktok])
}

// Only a different text is written, so the cursor of a field being edited stays where it is.
private fun setLink(input: EditText, link: String?) {
    val text = link.orEmpty()
    if (input.text?.toString() != text) {
        input.setText(text)
    }
}
