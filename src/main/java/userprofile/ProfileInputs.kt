package userprofile

import databinding.ProfileBinding
import flow.FlowUtils

/**
 * Checks the social links before a save: each one filled in must be a valid link. The first that
 * is not shows the same message as tapping its icon and throws, so FragmentClickListener skips
 * the save.
 */
fun validateInputs(binding: ProfileBinding) {
    for (input in listOf(binding.etFacebook, binding.etInstagram, binding.etTiktok)) {
        val text = input.text?.toString().orEmpty()
        if (text.isNotBlank() && !FlowUtils.isValidLink(text)) {
            FlowUtils.showMessage(binding, 2132017814)
            throw IllegalArgumentException("Invalid link: $text")
        }
    }
}
