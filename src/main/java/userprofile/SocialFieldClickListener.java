/*
 * Handles clicks tied to the profile's social link fields, and the id given at construction
 * chooses the action. Id 0 shows a fixed message, 1 opens the Facebook link, 2 the Instagram link,
 * and any other id the Tiktok link. A link opens only when its field text is not blank and passes
 * FlowUtils.isValidLink. That text is then formatted into a string resource for each network, and
 * otherwise a shared message is shown.
 */
package userprofile;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import databinding.ProfileBinding;
import flow.FlowUtils;
import strings.StringUtils;

public final class SocialFieldClickListener implements View.OnClickListener {
    // Selects which of the grouped click actions this listener runs.
    public final int id;
    public final ProfileBinding binding;

    public SocialFieldClickListener(ProfileBinding binding, int id) {
        this.id = id;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        ProfileBinding binding = this.binding;
        switch (id) {
            case 0:
                FlowUtils.showMessage(binding, 2132017812);
                return;
            case 1:
                {
                    TextInputEditText etFacebook = binding.etFacebook;
                    // String.valueOf turns a null getText() into the text "null", which is not
                    // blank, so in that case isValidLink alone decides.
                    if (!StringUtils.isBlank(String.valueOf(etFacebook.getText())) && FlowUtils.isValidLink(String.valueOf(etFacebook.getText()))) {
                        // The field text fills the resource's format argument, so the link that
                        // opens is built from the resource template.
                        String string = binding.getRoot().getResources().getString(2132017824, String.valueOf(etFacebook.getText()));
                        FlowUtils.openLink(binding, string);
                    } else {
                        // Blank or invalid input falls back to the same message resource used for
                        // all three networks.
                        FlowUtils.showMessage(binding, 2132017814);
                    }
                    return;
                }
            case 2:
                {
                    TextInputEditText etInstagram = binding.etInstagram;
                    if (!StringUtils.isBlank(String.valueOf(etInstagram.getText())) && FlowUtils.isValidLink(String.valueOf(etInstagram.getText()))) {
                        String string = binding.getRoot().getResources().getString(2132017825, String.valueOf(etInstagram.getText()));
                        FlowUtils.openLink(binding, string);
                    } else {
                        FlowUtils.showMessage(binding, 2132017814);
                    }
                    return;
                }
            // Every id other than 0, 1 and 2 reaches this branch.
            default:
                {
                    TextInputEditText etTiktok = binding.etTiktok;
                    if (!StringUtils.isBlank(String.valueOf(etTiktok.getText())) && FlowUtils.isValidLink(String.valueOf(etTiktok.getText()))) {
                        String string = binding.getRoot().getResources().getString(2132017826, String.valueOf(etTiktok.getText()));
                        FlowUtils.openLink(binding, string);
                    } else {
                        FlowUtils.showMessage(binding, 2132017814);
                    }
                    return;
                }
        }
    }
}
