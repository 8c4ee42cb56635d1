package com.renbevia.autopartsz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Spinner that can change its selection without telling the listener. The change is reported
 * later, on layout, so a silent position is remembered and its one report is skipped there.
 */
public class CustomSpinner extends Spinner implements AdapterView.OnItemSelectedListener {

    private AdapterView.OnItemSelectedListener listener;
    private int silentPosition = -1;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelection(int position, boolean animate, boolean notifyListener) {
        silentPosition = notifyListener ? -1 : position;
        super.setSelection(position, animate);
    }

    public void setOnItemSelectedListenerCustom(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
        setOnItemSelectedListener(listener == null ? null : this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        boolean silent = position == silentPosition;
        silentPosition = -1;
        if (!silent && listener != null) {
            listener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (listener != null) {
            listener.onNothingSelected(parent);
        }
    }
}
