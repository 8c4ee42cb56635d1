/*
 * Validates the change-password form when OK is tapped. It reads the three EditText fields from
 * its ChangePasswordDialogFragment owner and reports the old and new passwords to the owner's
 * listener only when every check passes. A failed check sets an error on the offending field and
 * moves focus there.
 */
package com.renbevia.autopartsz.dialog;

import android.text.TextUtils;
import android.view.View;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.AuthUtils;
import com.renbevia.autopartsz.util.UiUtils;

class SubmitPasswordClickListener implements View.OnClickListener {
    final ChangePasswordDialogFragment owner;

    SubmitPasswordClickListener(ChangePasswordDialogFragment fragment) {
        owner = fragment;

    }

    /**
     * Checks stop at the first failure, so only one field shows an error at a time. On success the
     * listener gets the untrimmed values before dismiss() runs.
     */
    @Override
    public void onClick(View view) {
        String oldPass = owner.oldPassword.getText().toString();

        // The old password is only checked for emptiness, so a value made of spaces passes.
        if (TextUtils.isEmpty(oldPass)) {
            owner.oldPassword.setError(AppUtils.getStringResource(R.string.aid_dfcp_oldPasswordRequired));
            UiUtils.focusAndMoveCursorToEnd(owner.oldPassword);
            return;
        }

        String newPass = owner.newPassword.getText().toString();

        // A spaces-only value fails here before AuthUtils.isValidPassword runs; any further rules
        // are whatever isValidPassword enforces.
        if (TextUtils.isEmpty(newPass.trim()) || !AuthUtils.isValidPassword(newPass)) {
            owner.newPassword.setError(AppUtils.getStringResource(R.string.a_sgnUp_err_pass_req));
            owner.newPassword.requestFocus();
            UiUtils.focusAndMoveCursorToEnd(owner.newPassword);
            return;
        }

        String confPass = owner.confirmPassword.getText().toString();

        // An exact, case-sensitive comparison of the untrimmed strings, so "abc " and "abc" do not
        // match.
        if (!newPass.equals(confPass)) {
            owner.confirmPassword.setError("Password not same");
            owner.confirmPassword.requestFocus();
            UiUtils.focusAndMoveCursorToEnd(owner.confirmPassword);
            return;
        }

        if (owner.listener != null) {
            owner.listener.onPasswordChanged(oldPass, newPass);
        }

        owner.dismiss();
    }

}
