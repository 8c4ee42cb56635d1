/*
 * Shows a bottom dialog, full width and 60% of the screen height, that lists the specifications of
 * a TireDetail passed in arguments. onCreateView reads the detail and sets the title to its name.
 * addSpecs then walks TireSpec's String fields by reflection, and addSpecRow inflates one
 * label–value row per non-empty value into a LinearLayout. Row labels are the fields'
 * SerializedName values, so changing a serialized name changes what the user sees. Rows follow the
 * order getDeclaredFields returns, which Java does not guarantee to be declaration order.
 */
package com.renbevia.autopartsz.dialog;

import android.os.Bundle;
import android.text.Html;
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
import com.renbevia.autopartsz.model.TireDetail;
import com.renbevia.autopartsz.model.TireSpec;
import com.renbevia.autopartsz.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TireSpecsDialogFragment extends DialogFragment {
    private LinearLayout specsContainer;
    private TireDetail tireDetail;
    private TextView titleView;

    // Adds a row for every non-null String field of the spec that carries a serialized name.
    private void addSpecs() {
        new ArrayList<>();
        // Only fields declared on TireSpec itself are read; inherited fields are not included.
        Field[] fields = TireSpec.class.getDeclaredFields();
        for (Field field : fields) {
            // Matches fields declared as String or as a supertype of it, such as Object or
            // CharSequence, which is why the value is turned into text with toString() below.
            if (field.getType().isAssignableFrom(String.class)) {
                // Lets private fields be read; without it, field.get would throw
                // IllegalAccessException.
                field.setAccessible(true);
                try {
                    // For instance fields, tireDetail.getSpec() must be non-null for field.get to
                    // return a value.
                    Object value = field.get(tireDetail.getSpec());
                    if (value != null) {
                        SerializedName specName = field.getAnnotation(SerializedName.class);
                        if (specName != null) {
                            addSpecRow(specName.value(), value.toString());
                        }
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and skipped; the remaining fields
                    // still produce rows.
                    AppUtils.logError("ChangePasswordDialogFragment", e);
                }
            }
        }
    }

    private void addSpecRow(String label, String value) {
        // Empty strings are dropped here, so a field set to "" gets no row even though it passed
        // the null check.
        if (!TextUtils.isEmpty(value)) {
            View specRow = getActivity().getLayoutInflater().inflate(R.layout.car_spec_item, null, false);
            TextView fieldTitle = specRow.findViewById(R.id.csi_specName_TV);
            TextView fieldValue = specRow.findViewById(R.id.csi_specValue_TV);
            fieldTitle.setText(label);
            // Only the row labelled "size" (in any case) is parsed as HTML, so markup in that
            // value is rendered; every other value is shown as plain text.
            if (label.equalsIgnoreCase("size")) {
                fieldValue.setText(Html.fromHtml(value));
            } else {
                fieldValue.setText(value);
            }
            // Rows are appended in call order, after any views already in the container.
            specsContainer.addView(specRow,-1, -2);
        }
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.dfts_ttl_TV);
        specsContainer = view.findViewById(R.id.dfts_dynamic_LL);
        titleView.setText(tireDetail.getName());
        addSpecs();
    }

    private void readArguments() {
        // Must run before bindViews, which reads tireDetail for the title and the spec rows.
        tireDetail = getArguments().getParcelable("exttireDetailDto");
    }

    private void adjustWindowSize() {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        // The height is 60% of the screen, truncated to an int; for example, a 2000px-tall screen
        // gives 1200px.
        attributes.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.AppTheme_Dialog_Bottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frag_tire_specs, container, false);
        readArguments();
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
        localWindow.setBackgroundDrawableResource(17170445);
    }

    public static void show(FragmentManager fragmentManager, TireDetail tireDetail) {
        TireSpecsDialogFragment fragment = new TireSpecsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("exttireDetailDto", tireDetail);
        fragment.setArguments(args);
        fragment.show(fragmentManager, "ChangePasswordDialogFragment");
    }

}
