/*
 * Navigation action that opens the success dialog and carries the user name as its only argument.
 * getArguments packs the name into a new Bundle under the key "userName" on every call. Equality
 * and hash code depend only on the name, because the constructor always sets the same action id.
 */
package app.renvovex.dialog;

import android.os.Bundle;

import app.renvovex.R;

import androidx.navigation.NavDirections;

import utils.CommonUtils;

import strings.StringUtils;

public final class ShowSuccessDialogAction implements NavDirections {
    public final int actionId;
    public final String userName;

    public ShowSuccessDialogAction(String str) {
        this.userName = str;
        this.actionId = R.id.action_showSuccessDialog;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowSuccessDialogAction)) {
            return false;
        }
        return CommonUtils.equalsNullSafe(this.userName, ((ShowSuccessDialogAction) obj).userName);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", this.userName);
        return bundle;
    }

    public final int hashCode() {
        return this.userName.hashCode();
    }

    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("ShowSuccessDialog(userName="), this.userName, ')');
    }
}
