/*
 * Shows a bottom-anchored, full-width form with old, new and confirm password fields, and passes a
 * validated pair to a PasswordChangeListener. show() creates the fragment, sets the listener and
 * shows it. onCreateView inflates the layout, and bindViews wires Cancel to CancelClickListener,
 * OK to SubmitPasswordClickListener and a text watcher to each field. The three EditText fields
 * and the listener are package-visible so those helper classes can read them. The listener lives
 * only on the instance, and onPause dismisses the dialog.
 */
package com.renbevia.autopartsz.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.R;

public class ChangePasswordDialogFragment extends DialogFragment {

    private TextView cancelView;
    EditText confirmPassword;
    EditText newPassword;
    EditText oldPassword;
    PasswordChangeListener listener;
    private TextView okView;

    /**
     * Anchors the window to the bottom-left and stretches it to the screen width in pixels; it
     * runs from onResume, once the dialog window exists.
     */
    private void adjustWindowSize() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(2, R.style.AppTheme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_frag_change_password, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog, for example when the app goes to the background; the
        // state-loss variant avoids an exception if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustWindowSize();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window localWindow = getDialog().getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // dimAmount ranges from 0 (no dim) to 1 (fully dark); 0.2 leaves the screen behind mostly
        // visible.
        localLayoutParams.dimAmount = 0.2F;
        localWindow.setAttributes(localLayoutParams);
        localWindow.setBackgroundDrawableResource(17170445);
    }

    public void setListener(PasswordChangeListener listener) {
        this.listener = listener;
    }

    private void bindViews(View view) {
        oldPassword = view.findViewById(R.id.dfcp_oldPass_ET);
        newPassword = view.findViewById(R.id.dfcp_newPass_ET);
        confirmPassword = view.findViewById(R.id.dfcp_newPassConf_ET);
        cancelView = view.findViewById(R.id.dfcp_cancel_TV);
        okView = view.findViewById(R.id.dfcp_ok_TV);

        // Each helper keeps this fragment and reads its fields when clicked or edited, so the
        // values checked are the ones in the fields at that moment.
        cancelView.setOnClickListener(new CancelClickListener(this));
        okView.setOnClickListener(new SubmitPasswordClickListener(this));

        oldPassword.addTextChangedListener(new OldPasswordWatcher(this));
        newPassword.addTextChangedListener(new NewPasswordWatcher(this));
        confirmPassword.addTextChangedListener(new ConfirmPasswordWatcher(this));
    }

    /**
     * The listener is set on the instance rather than in arguments, so a fragment recreated by the
     * system has a null listener: OK still validates but reports nothing.
     */
    public static void show(FragmentManager fragmentManager, PasswordChangeListener listener) {
        ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
        fragment.setListener(listener);
        fragment.show(fragmentManager, "ChangePasswordDialogFragment");
    }

    public interface PasswordChangeListener {
        void onPasswordChanged(String mOldPassword, String mNewPassword);
    }

}
