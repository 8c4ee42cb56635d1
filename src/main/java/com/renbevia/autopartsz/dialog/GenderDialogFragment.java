/*
 * Shows a full-width dialog anchored to the bottom of the screen with two rows, male and female,
 * marking the current value with an arrow and the accent colour. showGenderDialog builds it,
 * stores the current gender (null becomes empty) and the listener, then shows it. onCreate picks a
 * frameless bottom style and onCreateView inflates the layout, after which bindViews sets the
 * marks and the click listeners. onStart sets a light dim with a transparent background, and
 * onResume stretches the window to the screen width. The dialog dismisses itself whenever it
 * pauses.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

public class GenderDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Null until setOnGenderSelectedListener is called.
     */
    OnGenderSelectedListener listener;
    private String gender = "";
    private LinearLayout maleLayout;
    private TextView maleArrowView;
    TextView maleTextView;
    private LinearLayout femaleLayout;
    private TextView femaleArrowView;
    TextView femaleTextView;

    /**
     * Runs from onResume, so the width is set again each time the dialog resumes. The width
     * matches the display width in pixels, and with bottom gravity the dialog spans the bottom
     * edge.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frag_gender, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog does not survive leaving the screen or a configuration change. The
        // AllowingStateLoss variant does not throw if the state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.2 only lightly darkens the
        // content behind.
        attributes.dimAmount = 0.2F;
        window.setAttributes(attributes);
        // A transparent window background lets the layout's own background show, without the
        // default dialog panel.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the view is built, because bindViews reads it only once, from
     * onCreateView.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    private void bindViews(View view) {
        maleLayout = view.findViewById(R.id.dfg_male_LL);
        maleArrowView = view.findViewById(R.id.dfg_male_arrow_TV);
        maleTextView = view.findViewById(R.id.dfg_male_TV);

        femaleLayout = view.findViewById(R.id.dfg_female_LL);
        femaleArrowView = view.findViewById(R.id.dfg_female_arrow_TV);
        femaleTextView = view.findViewById(R.id.dfg_female_TV);

        // When gender is empty, neither arrow shows and both labels use the selector colours.
        if (TextUtils.isEmpty(gender)) {
            maleArrowView.setVisibility(View.INVISIBLE);
            femaleArrowView.setVisibility(View.INVISIBLE);
            maleTextView.setTextColor(AppUtils.getColorStateListCompat(R.color.text_color_two_selector));
            femaleTextView.setTextColor(AppUtils.getColorStateListCompat(R.color.text_color_two_selector));
        } else {
            // The comparison against the localized male string ignores case. Any other non-empty
            // value, not only the female string, marks the female row.
            if (gender.equalsIgnoreCase(AppUtils.getStringResource(R.string.male))) {
                maleArrowView.setVisibility(View.VISIBLE);
                femaleArrowView.setVisibility(View.INVISIBLE);
                maleTextView.setTextColor(AppUtils.getColorCompat(R.color.colorAccent));
                femaleTextView.setTextColor(AppUtils.getColorStateListCompat(R.color.text_color_two_selector));
            } else {
                maleArrowView.setVisibility(View.INVISIBLE);
                femaleArrowView.setVisibility(View.VISIBLE);
                maleTextView.setTextColor(AppUtils.getColorStateListCompat(R.color.text_color_two_selector));
                femaleTextView.setTextColor(AppUtils.getColorCompat(R.color.colorAccent));
            }
        }

        maleLayout.setOnClickListener(new TwoFieldPositiveListener(this));
        femaleLayout.setOnClickListener(new TwoFieldSecondaryListener(this));
    }

    public static void showGenderDialog(androidx.fragment.app.FragmentManager fragmentManager, String gender, OnGenderSelectedListener listener) {
        GenderDialogFragment fragment = new GenderDialogFragment();
        // Null and empty both become an empty string, so the isEmpty check in bindViews covers
        // both and equalsIgnoreCase never receives null.
        fragment.setGender(TextUtils.isEmpty(gender) ? "" : gender);
        fragment.setOnGenderSelectedListener(listener);
        fragment.show(fragmentManager, "GenderDialogFragment");
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(String gender);
    }
}
