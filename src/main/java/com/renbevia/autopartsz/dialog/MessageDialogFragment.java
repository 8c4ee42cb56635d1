/*
 * Shows a centered, non-cancelable message box with a single OK button; its tap dismisses the
 * dialog and restarts MainActivity through OkClickListener. show() stores a word id and a message
 * in arguments. onCreateView reads them, turns off cancelling and binds the views. An empty or
 * absent message is replaced by the app's signed-out message string, so the dialog always has
 * text. Unlike the other dialogs here it is not dismissed on pause, and since back and outside
 * taps cannot cancel it, OK is its only closing control.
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

public class MessageDialogFragment extends DialogFragment {
    private String message = "";
    private TextView messageView;
    private TextView okView;
    private TextView titleView;
    private int wordId = 0;

    /**
     * Centered and 40dp narrower than the screen; for example, if 40dp converts to 120px on a
     * 1080px-wide screen, the width is 960px.
     */
    private void adjustWindowSize() {
        Window mWindow = getDialog().getWindow();
        mWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams mParam = mWindow.getAttributes();
        mParam.width = (getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(40));
        mWindow.setAttributes(mParam);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.dfob_title_TV);
        messageView = view.findViewById(R.id.dfob_message_TV);
        okView = view.findViewById(R.id.dfob_ok_TV);

        // The title row is always hidden; this dialog reuses the one-button layout without a
        // title.
        titleView.setVisibility(View.GONE);
        messageView.setText(message);

        okView.setOnClickListener(new OkClickListener(this));
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        wordId = arguments.getInt("extWordId", 0);
        message = arguments.getString("extMessage", "");

        // TextUtils.isEmpty treats both null and "" as empty, so a show() call with either falls
        // back to the signed-out text.
        if (TextUtils.isEmpty(message)) {
            message = AppUtils.getStringResource(R.string.autoSignedOutMessage);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_frag_one_btn, viewGroup, false);
        readArguments();
        // Set while building the view, so it applies on every view creation, including after
        // recreation.
        setCancelable(false);
        bindViews(view);
        return view;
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

    public static void show(FragmentManager mFragmentManager,
                            int wordId, String message) {
        MessageDialogFragment mFragment = new MessageDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("extWordId", wordId);
        mBundle.putString("extMessage", message);
        mFragment.setArguments(mBundle);
        mFragment.show(mFragmentManager, "EditTextDialogFragment");
    }

}
