/*
 * Shows a vehicle's specifications. The VehicleInfo from the arguments fills a make label and a
 * list of name/value rows built by reflection over VehicleInfo's declared fields. Rows for the
 * fields named by VehicleInfo.getPriorityFieldsNameForSpecs come first, in that list's order,
 * followed by the remaining fields; each row is labelled with the field's SerializedName value.
 * Tapping the category label opens BodyPartsFragment for the same vehicle.
 */
package com.renbevia.autopartsz.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CarSpecificationFragment extends BasePartFragment implements View.OnClickListener {
    private LinearLayout dynamicContainer;
    /**
     * Set in readArguments and dereferenced in bindViews, so the fragment must be built through
     * newInstance with a non-null VehicleInfo.
     */
    private VehicleInfo info;
    private TextView make_TV;
    private TextView category_TV;

    @Override
    public void onPrepareShow() {
        Toolbar tb = host.getToolbar();
        tb.setTitleResPair(R.string.find_parts, R.string.vehicleSpecification);
        tb.showBackButton();
        tb.showSearchButton();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.f_cs_category_TV) {
            parentHost.showFragment(BodyPartsFragment.newInstance(info,1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its rows are built only on the first call; later calls return the cached
        // rootView, so rows are not added a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_specification, null, false);
            readArguments();
            bindViews();
        }
        return rootView;
    }

    public void onResume() {
        super.onResume();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Uses the same key as newInstance; changing one without the other leaves info null.
            info = args.getParcelable("ext_vin_audit");
        }
    }

    private void bindViews() {
        dynamicContainer = findView(R.id.f_cs_dynamic_LL);
        make_TV = findView(R.id.f_cs_make_TV);
        category_TV = findView(R.id.f_cs_category_TV);
        UiUtils.setTextOrEmpty(make_TV, info.getMake());
        category_TV.setOnClickListener(this);
        addRemainingSpecs();
    }

    private void addRemainingSpecs() {
        ArrayList<String> fieldsNames = collectPriorityFields();
        // getDeclaredFields returns fields in no guaranteed order, so only the priority rows have
        // a fixed order. For example, priorities [a, b] and declared fields a, b, c give rows a,
        // b, then c.
        for (Field field : VehicleInfo.class.getDeclaredFields()) {
            if (!fieldsNames.contains(field.getName())) {
                addFieldSpec(field);
            }
        }
    }

    private ArrayList<String> collectPriorityFields() {
        ArrayList<String> fieldsNames = VehicleInfo.getPriorityFieldsNameForSpecs();
        // A name with no matching declared field throws NoSuchFieldException, which is logged and
        // skipped. A name listed twice produces two rows.
        for (String fieldsName : fieldsNames) {

            try {
                addFieldSpec(VehicleInfo.class.getDeclaredField(fieldsName));
            } catch (Exception e) {
                AppUtils.logError("CarSpecificationFragment",e);
            }

        }
        return fieldsNames;
    }

    // Adds a row for a non-null String field, labelled with its serialized name
    private void addFieldSpec(Field pField) {
        // isAssignableFrom(String.class) also accepts fields declared as a supertype of String,
        // such as Object or CharSequence; fields of any other type are skipped.
        if (pField.getType().isAssignableFrom(String.class)) {
            pField.setAccessible(true);
            try {
                Object prop = pField.get(info);
                if (prop != null) {
                    SerializedName sAnnotation = pField.getAnnotation(SerializedName.class);
                    // A field without a SerializedName annotation gets no row, even when it holds
                    // a value.
                    if (sAnnotation != null) {

                        addSpecRow(sAnnotation.value(), prop.toString());
                    }
                }

            } catch (IllegalAccessException e) {
                AppUtils.logError("CarSpecificationFragment",e);
            }
        }
    }

    private void addSpecRow(String pLeftValue, String pRightValue) {
        // Empty values are skipped, so a field holding "" adds no row.
        if (!TextUtils.isEmpty(pRightValue)) {
            View v = host.getHostActivity().getLayoutInflater().inflate(R.layout.car_spec_item, null, false);
            TextView prop = v.findViewById(R.id.csi_specName_TV);
            TextView value = v.findViewById(R.id.csi_specValue_TV);
            prop.setText(pLeftValue);
            value.setText(pRightValue);
            dynamicContainer.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public static CarSpecificationFragment newInstance(VehicleInfo pInfo) {
        CarSpecificationFragment fragment = new CarSpecificationFragment();
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_audit", pInfo);
        fragment.setArguments(args);
        return fragment;
    }
}
