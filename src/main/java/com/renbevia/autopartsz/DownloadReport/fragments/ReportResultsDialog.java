/*
 * Dialog that lists the String-valued fields of any Parcelable as label and value rows under a
 * title. show packs the title and object into arguments. onCreateView reads them, builds the set
 * of excluded keys and binds the views. showFields then uses reflection to hand each non-null
 * annotated field to addSpecRow, which turns the serialized name into a spaced, capitalized label.
 * onStart lightly dims what lies behind and clears the window background, and onResume sizes the
 * window to a share of the screen.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReportResultsDialog extends DialogFragment {

    private LinearLayout dynamicList;
    private TextView doneButton, titleText;

    private String title = "";
    private Object parcelData;

    /**
     * Serialized names that are never shown as rows; they are checked against the raw annotation
     * value before it is reformatted.
     */
    private HashSet<String> excludedKeys;

    private void bindViews(View rootView) {
        titleText = rootView.findViewById(R.id.dfrr_title_TV);
        dynamicList = rootView.findViewById(R.id.dfrr_dynamic_LL);
        doneButton = rootView.findViewById(R.id.dfrr_done_TV);

        titleText.setText(title);
        doneButton.setOnClickListener(new DoneClickListener(this));

        showFields();
    }

    private void addSpecRow(String key, String value) {
        // Rows whose value is null or empty, or whose key is excluded, are skipped.
        if (TextUtils.isEmpty(value) || excludedKeys.contains(key))
            return;

        View container = getActivity().getLayoutInflater().inflate(R.layout.car_spec_item, null, false);

        TextView titleTv = container.findViewById(R.id.csi_specName_TV);
        TextView valueTv = container.findViewById(R.id.csi_specValue_TV);

        // Example: "modelYear" becomes "ModelYear", and the regex then puts a space before each
        // capital that follows another character, giving "Model Year".
        key = key.substring(0, 1).toUpperCase() + key.substring(1);

        titleTv.setText(key.replaceAll("(.)([A-Z])", "$1 $2"));

        valueTv.setText(value);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dynamicList.addView(container, -1, -2);
    }

    private void showFields() {
        Field[] declaredFields;
        List<String> methods = new ArrayList<>();

        // getDeclaredFields returns only the class's own fields, not inherited ones, and the
        // platform guarantees no order for them.
        declaredFields = parcelData.getClass().getDeclaredFields();

        for (Field method : declaredFields) {
            // Passes fields typed String or any supertype of it, such as Object or CharSequence,
            // which is why the value goes through toString.
            if (method.getType().isAssignableFrom(String.class)) {
                method.setAccessible(true);
                Object result = null;
                try {
                    result = method.get(parcelData);
                } catch (IllegalAccessException e) {
                    AppUtils.logError("ReportResultsDialogFragment", e);
                }

                if (result != null) {
                    SerializedName ann = method.getAnnotation(SerializedName.class);

                    // The label comes from the annotation's JSON name, so fields without
                    // @SerializedName are not shown.
                    if (ann != null) addSpecRow(ann.value(), result.toString());
                }
            }
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        title = arguments.getString("ext_title", "");
        parcelData = arguments.getParcelable("ext_parcel_data");
    }

    private void initExcludedKeys() {
        excludedKeys = new HashSet<>();

        excludedKeys.add("date");
        excludedKeys.add("brandCode");
    }

    private void sizeWindow() {
        Window window = getDialog().getWindow();

        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // Example: a 1080x1920 display gives an 864x960 window.
        wlp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        wlp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);

        window.setAttributes(wlp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here, before the dialog is built, to take effect.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog_Right);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_frag_report_result, container, false);

        // Order matters: showFields, run from bindViews, reads both parcelData and excludedKeys,
        // so these two calls must come first.
        readArguments();
        initExcludedKeys();
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        sizeWindow();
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


    public static void show(FragmentManager fragmentManager,
                            String title, Parcelable parcelable) {
        ReportResultsDialog dialog = new ReportResultsDialog();
        Bundle args = new Bundle();

        args.putString("ext_title", title);
        args.putParcelable("ext_parcel_data", parcelable);
        dialog.setArguments(args);

        dialog.show(fragmentManager, "ReportResultsDialogFragment");
    }

}
