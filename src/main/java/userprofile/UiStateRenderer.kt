package userprofile

import app.renvovex.R
import databinding.ProfileBinding
import app.flow2.TokenException
import screen.bindProfileState
import screen.finishInitialLoading
import screen.prepareLoadedContent
import screen.resetAnimations
import screen.resetContentVisibility
import screen.resetInitialLoading
import screen.resetSupportedVisibility
import screen.setContentVisibility
import views.disable
import views.gone
import views.visible

/**
 * Renders the binding for the given [ProfileState].
 */
internal class UiStateRenderer(
    private val uiState: ProfileState,
) : (ProfileBinding) -> Unit {

    /**
     * Each state sets progress, refresh, visibility and animations itself; states not listed leave
     * the binding unchanged.
     */
    override fun invoke(binding: ProfileBinding) {
        with(binding) {
            when (uiState) {
                is LoadErrorState -> {
                    // Refreshing is cleared as well as disabled, so a load error ends any
                    // pull-to-refresh in progress.
                    swipeRefresh.isRefreshing = false
                    swipeRefresh.disable()
                    progress.hide()
                    resetInitialLoading()
                    setContentVisibility()
                    groupMainContent.gone()
                    groupSupportedContent.gone()
                    resetSupportedVisibility()
                    renderErrorUi(uiState.error)
                }

                is ProfileLoadedState -> {
                    prepareLoadedContent()
                    binding.progress.show()
                    binding.finishInitialLoading()
                    // The image is shown only once the loaded profile is marked as updated.
                    binding.setContentVisibility(shouldDisplayImage = uiState.isUpdated)
                    binding.resetContentVisibility()
                    binding.resetSupportedVisibility()
                    binding.resetAnimations()
                    binding.bindProfileState(uiState.profile)
                }

                is ProfileSavingState -> {
                    swipeRefresh.isRefreshing = false
                    swipeRefresh.disable()
                    progress.hide()
                    resetInitialLoading()
                    // While saving, the content stays bound to the profile being saved and the
                    // progress is hidden.
                    setContentVisibility(isSaving = true)
                    resetContentVisibility()
                    resetSupportedVisibility()
                    binding.resetAnimations()
                    binding.bindProfileState(uiState.profile)
                }

                is ProfileSavedState -> {
                    prepareLoadedContent()
                    progress.show()
                    finishInitialLoading()
                    setContentVisibility()
                    resetContentVisibility()
                    resetSupportedVisibility()
                    binding.resetAnimations()
                    binding.bindProfileState(uiState.profile)
                }

                is SaveErrorState -> {
                    prepareLoadedContent()
                    progress.show()
                    finishInitialLoading()
                    // After a failed save the image is always shown, unlike in the loaded state.
                    setContentVisibility(shouldDisplayImage = true)
                    resetContentVisibility()
                    resetSupportedVisibility()
                    binding.resetAnimations()
                    binding.bindProfileState(uiState.profile)
                }

                else -> Unit
            }
        }
    }

    private fun ProfileBinding.renderErrorUi(error: MainError) {
        // Token failures get a warning animation and token-expired texts; all other errors share
        // the generic load error texts.
        val isTokenError = error.exception is TokenException
        val title = errorTitle
        val message = errorMessage
        val animation = errorAnimation
        val retryButton = retryButton

        with(root) {
            if (isTokenError) {
                animation.setAnimation(R.raw.lottie_warning)
                message.text = resources.getText(R.string.token_expired_message)
                // The token title is formatted with the profile screen title as its argument.
                title.text = resources.getString(
                    R.string.token_expired_title,
                    resources.getText(R.string.profile_title)
                )
            } else {
                animation.setAnimation(R.raw.lottie_error)
                message.text = resources.getText(R.string.loading_error_message)
                title.text = resources.getText(R.string.loading_error_title)
            }

            // Retry keeps the retry icon; GoBack relabels the button as continue and removes its
            // icon.
            when (error.action) {
                RetryAction.Reload -> {
                    retryButton.text = resources.getText(R.string.retry_button)
                    retryButton.setIconResource(R.drawable.ic_retry)
                }

                RetryAction.GoBack -> {
                    retryButton.text = resources.getText(R.string.general_continue)
                    retryButton.icon = null
                }
            }

        }

        // The error group is made visible only after all its texts are set.
        groupError.visible()
    }
}
