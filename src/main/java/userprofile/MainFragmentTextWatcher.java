/*
 * Copies the edited text of a social link field into the MainFragment after each change. The id
 * given at construction picks the field: Facebook for 0, Instagram for 1 and Tiktok for any other
 * value. Only afterTextChanged does work, and the two other callbacks are empty.
 */
package userprofile;

import android.text.Editable;
import android.text.TextWatcher;

import app.renvovex.feature.userprofile.main.MainFragment;

public final class MainFragmentTextWatcher implements TextWatcher {
    // Selects which social field this watcher updates.
    public final int id;
    public final MainFragment fragment;

    public MainFragmentTextWatcher(MainFragment mainFragment, int i) {
        this.id = i;
        this.fragment = mainFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.id;
        MainFragment mainFragment = this.fragment;
        // A null Editable is passed on as this empty string, so every branch hands setSocialLink a
        // non-null text.
        String empty = "";
        String text = null;
        // The three branches differ only in the SocialField they pass, and text starts as null so
        // that a missing Editable becomes empty.
        switch (i) {
            case 0:
                {
                    SocialField socialField = SocialField.Facebook;
                    if (editable != null) {
                        text = editable.toString();
                    }
                    mainFragment.setSocialLink(socialField, text != null ? text : empty);
                    return;
                }
            case 1:
                {
                    SocialField socialField2 = SocialField.Instagram;
                    if (editable != null) {
                        text = editable.toString();
                    }
                    mainFragment.setSocialLink(socialField2, text != null ? text : empty);
                    return;
                }
            default:
                {
                    // Every id other than 0 and 1 lands here, so an id such as 5 still updates
                    // Tiktok.
                    SocialField socialField3 = SocialField.Tiktok;
                    if (editable != null) {
                        text = editable.toString();
                    }
                    mainFragment.setSocialLink(socialField3, text != null ? text : empty);
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
