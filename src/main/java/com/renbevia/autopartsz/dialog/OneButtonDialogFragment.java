/*
 * Shows a centered dialog with an optional title, a message and one OK button, plus an optional
 * click callback that runs after the dialog closes. The static show helpers all build the fragment
 * through showDialog, which sets title, message, listener and cancelability on the instance before
 * showing it. bindViews reads those instance fields when the view is created. It hands
 * ConfirmClickListener this fragment so the handler can reach okListener. Title, message and
 * listener are not stored in arguments, and the dialog is dismissed on every pause.
 */
package com.renbevia.autopartsz.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

public class OneButtonDialogFragment extends DialogFragment {
    private String message = "";
    private TextView messageView;
    View.OnClickListener okListener;
    private TextView okView;
    private String title = "";
    private TextView titleView;

    /**
     * Passes an empty title, which bindViews treats as none and hides; the dialog is cancelable
     * and has no callback.
     */
    public static void showWithTitleless(FragmentManager manager, String message) {
        showDialog(manager, "", message, true, null);
    }

    private void adjustWindowSize() {
        Window mWindow = getDialog().getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mParam = mWindow.getAttributes();
        // Screen width less 40dp, which leaves a margin around the centered window.
        mParam.width = getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(40);
        mWindow.setAttributes(mParam);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_frag_one_btn, container, false);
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
        localLayoutParams.dimAmount = 0.2F;
        localWindow.setAttributes(localLayoutParams);
        localWindow.setBackgroundDrawableResource(android.R.color.transparent);


    }

    public void setOkListener(View.OnClickListener listener) {
        okListener = listener;
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.dfob_title_TV);
        messageView = view.findViewById(R.id.dfob_message_TV);
        okView = view.findViewById(R.id.dfob_ok_TV);

        // A null or empty title hides the row instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        messageView.setText(message);

        okView.setOnClickListener(new ConfirmClickListener(this));

    }

    /**
     * Empty title and cancelable; the given listener runs after OK has dismissed the dialog.
     */
    public static void showMessageWithListener(FragmentManager manager, String message, View.OnClickListener listener) {
        showDialog(manager, "", message, true, listener);
    }

    /**
     * Cancelable and with no callback; an empty title is hidden.
     */
    public static void showMessage(FragmentManager manager, String title, String message) {
        showDialog(manager, title, message, true, null);
    }

    /**
     * All other show methods funnel here. cancelOnTouchOut is passed straight to setCancelable(), and listener
     * may be null.
     */
    public static void showDialog(FragmentManager manager, String title, String message, boolean cancelOnTouchOut,
                                  View.OnClickListener listener) {
        OneButtonDialogFragment fragment = new OneButtonDialogFragment();
        fragment.setTitle(title);
        fragment.setMessage(message);
        fragment.setOkListener(listener);
        fragment.setCancelable(cancelOnTouchOut);
        fragment.show(manager, "EditTextDialogFragment");
    }

    /**
     * Like showMessageWithListener, but the caller chooses cancelability; for example, false stops
     * back and outside taps from closing it.
     */
    public static void showMessageWithFlag(FragmentManager manager, String message, boolean cancelOnTouchOut,
                                           View.OnClickListener listener) {
        showDialog(manager, "", message, cancelOnTouchOut, listener);
    }

}
