/*
 * Shows a centered dialog with an optional title, a message and two buttons, built and shown in
 * one step by newInstance. The left button gets a PositiveClickListener and the right a
 * NegativeClickListener, each constructed with this fragment. While binding, the dialog looks up a
 * BackStackListener on its parent fragment or host activity and calls onAttachFragment on it when
 * cancelled and onDetachFragment when dismissed. It dims the background on start, sizes its window
 * on resume and dismisses itself on pause.
 */
package com.renbevia.autopartsz.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.search.BackStackListener;
import com.renbevia.autopartsz.util.AppUtils;

public class TwoButtonDialogFragment extends DialogFragment{


    /**
     * Set by newInstance from positiveClickListener; the right one comes from
     * negativeClickListener.
     */
    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;

    /**
     * Resolved in bindViews; stays null when neither the parent fragment nor the activity
     * implements BackStackListener.
     */
    private BackStackListener listener;

    private TextView titleView;
    private TextView messageView;
    private TextView leftButtonView;
    private TextView rightButtonView;
    private String title ="";
    private String message ="";
    /**
     * Null or empty keeps the button's layout text.
     */
    private String leftButtonText;
    private String rightButtonText;

    private void applyWindowLayout() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Screen width minus 40dp: with dpToPx(40) returning 120, a 1080-pixel screen gives a
        // 960-pixel window centered with 60 pixels on each side.
        params.width = this.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(40);
        window.setAttributes(params);
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A cancel is followed by onDismiss, so the listener then receives both of its calls in turn.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(listener!=null)listener.onAttachFragment(this);
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frag_two_btn, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reached for each dismissal, including the one done in onPause and the one after a
        // cancel.
        if(listener!=null)listener.onDetachFragment(this);
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Allowing state loss avoids the exception a plain dismiss throws after state is saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyWindowLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.2f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    private void bindViews (View view) {
        // The parent fragment takes precedence over the activity; the lookup repeats each time the
        // view is created.
        if(getParentFragment()!=null && getParentFragment() instanceof BackStackListener)
            listener = (BackStackListener) getParentFragment();
        else if(getActivity() instanceof BackStackListener)
            listener = (BackStackListener) getActivity();
        else
            listener = null;
        titleView = view.findViewById(R.id.dftb_title_TV);
        messageView = view.findViewById(R.id.dftb_message_TV);
        leftButtonView = view.findViewById(R.id.dftb_left_btn_TV);
        rightButtonView = view.findViewById(R.id.dftb_right_btn_TV);

        // A null or empty title hides the title view instead of leaving a blank line.
        if(TextUtils.isEmpty(title)){
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setText(title);
        }
        messageView.setText(message);
        if(!TextUtils.isEmpty(leftButtonText)){
            leftButtonView.setText(leftButtonText);
        }
        if(!TextUtils.isEmpty(rightButtonText)){
            rightButtonView.setText(rightButtonText);
        }
        leftButtonView.setOnClickListener(new PositiveClickListener(this));
        rightButtonView.setOnClickListener(new NegativeClickListener(this));
    }

    /**
     * setCancelable decides whether back presses and outside touches can close the dialog; the
     * shown dialog is returned.
     */
    public static DialogFragment newInstance(FragmentManager manager, String title, String message, String leftButtonText, String rightButtonText, boolean cancelable, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener){
        TwoButtonDialogFragment dialog = new TwoButtonDialogFragment();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setLeftButtonText(leftButtonText);
        dialog.setRightButtonText(rightButtonText);
        dialog.setLeftClickListener(positiveClickListener);
        dialog.setRightClickListener(negativeClickListener);
        dialog.setCancelable(cancelable);
        dialog.show(manager, "EditTextDialogFragment");
        return dialog;
    }
}
