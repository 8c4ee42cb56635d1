/*
 * Shows a bottom-anchored dialog with a title, one text field and cancel and OK actions, and
 * reports the outcome to an EditTextListener along with the caller's resultCode. The static create
 * method fills the fields through the setters and then shows the dialog, so every setter must run
 * before the view is built; onCreateView applies them in bindViews. onResume stretches the window
 * across the full display width at the bottom-left, onStart dims the background, and onPause
 * dismisses the dialog, so it never outlives a pause.
 */
package com.renbevia.autopartsz.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

public class EditTextDialogFragment extends DialogFragment {

    private TextView titleView;
    /**
     * Package-private input field, read by the OK handler when confirming.
     */
    EditText inputView;
    private TextView cancelView;
    private TextView okView;


    EditTextListener listener;
    /**
     * Passed back unchanged in both listener callbacks so one listener can tell several dialogs
     * apart; defaults to 0.
     */
    int resultCode = 0;
    private String text ="";
    private String title ="";
    private String hint ="";
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Zero or less means bindViews applies no length limit.
     */
    private int maxLength = 0;

    /**
     * Runs from onResume, when the dialog window exists; the width comes from the current display
     * metrics, so the dialog spans the whole screen width.
     */
    private void applyWindowLayout() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = this.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frag_edit_text, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the host pauses; allowing state loss avoids the exception a
        // plain dismiss throws once state has been saved.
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

    public void setListener(EditTextListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void bindViews (View view) {
        titleView = view.findViewById(R.id.dfet_title_TV);
        inputView = view.findViewById(R.id.dfet_main_ET);
        cancelView = view.findViewById(R.id.dfet_cancel_TV);
        okView = view.findViewById(R.id.dfet_ok_TV);

        titleView.setText(title);
        inputView.setHint(hint);
        inputView.setInputType(this.inputType);
        if(maxLength>0)
            UiUtils.setMaxLength(inputView, maxLength);
        // This second call replaces the first input type with the same class plus the
        // no-suggestions flag, so keyboard suggestions are always off.
        inputView.setInputType(this.inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The text watcher is attached only after this, so the preset text does not recolor the OK
        // label; the label keeps its layout color until the first edit.
        inputView.setText(text);
        UiUtils.focusAndMoveCursorToEnd(inputView);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null)listener.onCancelled(resultCode);
                dismiss();
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty: the field shows an error, the dialog
                // stays open and no callback fires.
                if(TextUtils.isEmpty(inputView.getText().toString().trim())){
                    inputView.setError("Cannot be empty");
                    return;
                }
                // The listener gets the untrimmed text, so "  abc " is passed as is.
                if(listener!=null)listener.onConfirmed(resultCode, inputView.getText().toString());
                dismiss();
            }
        });


        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Text that is non-empty after trimming turns the OK label white; otherwise it is
                // macaw_blue.
                okView.setTextColor(!TextUtils.isEmpty(charSequence.toString().trim())?
                        AppUtils.getColorCompat(R.color.white):
                        AppUtils.getColorCompat(R.color.macaw_blue));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * Each callback fires just before the dialog is dismissed by its button.
     */
    public interface EditTextListener {
        void onCancelled(int resultCode);
        void onConfirmed(int resultCode, String text);
    }

    public static void create(FragmentManager manager, String text, int resultCode, String title, String hint, int inputType, int maxLength, EditTextListener listener){
        EditTextDialogFragment dialog = new EditTextDialogFragment();
        // Null or empty text becomes "" so bindViews never puts null into the field.
        dialog.setText(TextUtils.isEmpty(text)?"":text);
        dialog.setResultCode(resultCode);
        dialog.setTitle(title);
        dialog.setHint(hint);
        dialog.setInputType(inputType);
        dialog.setMaxLength(maxLength);
        dialog.setListener(listener);
        dialog.show(manager, "EditTextDialogFragment");
    }
}
