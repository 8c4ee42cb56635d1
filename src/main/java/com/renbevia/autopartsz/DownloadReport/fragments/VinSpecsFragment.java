/*
 * Builds a vehicle specification list at runtime from a VehicleInfo passed in arguments, using
 * reflection. Each non-null, non-empty field whose type accepts a String and that carries
 * @SerializedName becomes a row labelled by that annotation's value. Fields named by
 * VehicleInfo.getPriorityFieldsNameForSpecs come first, in that list's order, then the remaining
 * declared fields. When the work id is 1, a link is appended that opens the car images screen
 * through OpenCarImagesListener, which reads vinAudit and parentHost from this fragment. All of
 * this runs once, on first view creation.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public class VinSpecsFragment extends BaseNavigationChildFragment implements View.OnClickListener {
    private static final String EXTRA_VIN_AUDIT = "ext_vin_audit";
    private static final String EXTRA_WORK_ID = "ext_workId";
    private static final String TAG = "VinSpecsFragment";
    /**
     * Package-private so OpenCarImagesListener can read it when the images link is clicked.
     */
    VehicleInfo vinAudit;
    /**
     * Defaults to 0 from the constructor, and also from readArguments when the key is missing.
     */
    private int workId;
    private LinearLayout dynamicContainer;

    public VinSpecsFragment() {
        this.workId = 0;
    }

    private void addImagesLink() {
        // work id 1 shows a link to the vehicle images
        if (workId == 1) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.RIGHT);
            // 20dp is converted to pixels for the screen density and applied on all four sides.
            int padding = AppUtils.dpToPx(20);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(AppUtils.getStringResource(R.string.showVehicleImagesWithArrow));
            // A colour state list, so the text colour can follow the view's pressed or selected
            // state.
            textView.setTextColor(AppUtils.getColorStateListCompat(R.color.text_color_two_selector));
            textView.setOnClickListener(new OpenCarImagesListener(this));
            // Added after all spec rows, so the link sits at the bottom of the list.
            dynamicContainer.addView(textView);
        }
    }

    /**
     * Adds the priority rows first, in list order, and returns the same list so the caller can
     * skip those names. A name with no matching declared field makes getDeclaredField throw; the
     * error is logged and that name is skipped.
     */
    private ArrayList<String> addPriorityFields() {
        ArrayList<String> priorityFieldsNameForSpecs = VehicleInfo.getPriorityFieldsNameForSpecs();
        Iterator it = priorityFieldsNameForSpecs.iterator();
        while (it.hasNext()) {
            String fieldName = (String) it.next();
            try {
                addFieldSpec(VehicleInfo.class.getDeclaredField(fieldName));
            } catch (Exception e) {
                AppUtils.logError(TAG, e);
            }
        }
        return priorityFieldsNameForSpecs;
    }

    private void addRemainingFields() {
        // Priority rows must be added before this loop so they sit above the rest, and the
        // returned names keep them from being added twice. The remaining rows follow
        // getDeclaredFields order, which Java does not guarantee.
        ArrayList<String> fieldsToSkip = addPriorityFields();
        for (Field field : VehicleInfo.class.getDeclaredFields()) {
            if (!fieldsToSkip.contains(field.getName())) {
                addFieldSpec(field);
            }
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments vinAudit stays null and workId stays 0.
        if (args != null) {
            vinAudit = (VehicleInfo) args.getParcelable(EXTRA_VIN_AUDIT);
            workId = args.getInt(EXTRA_WORK_ID, 0);
        }
    }

    private void setupViews() {
        // Must be found before any rows are added, since both add methods write into it.
        dynamicContainer = findView(R.id.f_vs_dynamic_LL);
        addRemainingFields();
        addImagesLink();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only when no root view exists yet, so rows are not added again on later view
        // creations.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vin_specs, null, false);
            readArguments();
            setupViews();
        }
        return rootView;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPrepareShow() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onShow() {
    }

    // Adds a row for a non-null String field, labelled with its serialized name
    private void addFieldSpec(Field field) {
        // isAssignableFrom(String.class) is also true for fields typed Object, CharSequence,
        // Comparable or Serializable, and their values are shown through toString.
        if (field.getType().isAssignableFrom(String.class)) {
            // Allows reading fields that are not public; without it field.get throws
            // IllegalAccessException, which is only logged.
            field.setAccessible(true);
            try {
                Object fieldValue = field.get(vinAudit);
                if (fieldValue != null) {
                    SerializedName annotation = field.getAnnotation(SerializedName.class);
                    // Fields without @SerializedName get no row, since the annotation value is the
                    // row label.
                    if (annotation != null) {
                        String nameSpec = annotation.value();
                        String valueSpec = fieldValue.toString();
                        addSpecRow(nameSpec, valueSpec);
                    }
                }
            } catch (IllegalAccessException e) {
                AppUtils.logError(TAG, e);
            }
        }
    }

    private void addSpecRow(String specName, String specValue) {
        // TextUtils.isEmpty also rejects empty strings, so a field set to "" produces no row.
        if (!TextUtils.isEmpty(specValue)) {
            // Inflated with no parent, so the layout params are supplied explicitly in addView
            // below.
            View child = host.getHostActivity().getLayoutInflater().inflate(R.layout.car_spec_item, null, false);
            TextView spec_name = child.findViewById(R.id.csi_specName_TV);
            TextView spec_value = child.findViewById(R.id.csi_specValue_TV);
            spec_name.setText(specName);
            spec_value.setText(specValue);
            dynamicContainer.addView(child, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public static VinSpecsFragment newInstance(VehicleInfo vinAudit) {
        // Work id 0 means the images link is not added.
        return newInstance(vinAudit, 0);
    }

    public static VinSpecsFragment newInstance(VehicleInfo vinAudit, int workId) {
        VinSpecsFragment fragment = new VinSpecsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_VIN_AUDIT, vinAudit);
        // Keys match the ones readArguments reads.
        args.putInt(EXTRA_WORK_ID, workId);
        fragment.setArguments(args);
        return fragment;
    }
}
