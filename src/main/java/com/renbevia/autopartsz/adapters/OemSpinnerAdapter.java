/*
 * Feeds OemInfo entries to a Spinner, showing each entry's OEM number, with an optional hint text
 * as an extra first row. With a non-empty hint, each spinner position is one past its data index.
 * getCount adds one, getView and getDropDownView show the hint at position 0 and item position - 1
 * elsewhere, and toSpinnerPosition maps the other way. SpinnerSelectionListener is an inner class
 * tied to an adapter instance. It turns spinner positions back into data items, calling
 * onItemChosen with the data index or onHintChosen for the hint row.
 */
package com.renbevia.autopartsz.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.OemInfo;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class OemSpinnerAdapter
        extends ArrayAdapter<OemInfo>
{
    private String hint = "";
    private boolean hasHint = false;

    public OemSpinnerAdapter(Context context, ArrayList<OemInfo> objects, String hint)
    {
        super(context, R.layout.spinner_item_layout, objects);
        this.hint = hint;
        // A null or empty hint leaves hasHint false, so the adapter acts as a plain list with no
        // offset.
        if(!TextUtils.isEmpty(hint)) hasHint = true;
    }

    // When a hint is set it occupies position 0, shifting the data by one
    @Override
    public int getCount()
    {
        return hasHint ? (super.getCount() + 1) : super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Reuses convertView when the Spinner passes one in, and inflates only otherwise.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item_layout, null, false);
        }

        TextView textView = convertView.findViewById(R.id.spinner_it_TV);

        // With a hint and three items, position 0 shows the hint and position 2 shows item 1.
        if(hasHint)
        {
            if(position == 0) textView.setText(hint);
            else textView.setText(getItem(position - 1).getOemNo());
        }
        else
        {
            textView.setText(getItem(position).getOemNo());
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if(convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item_layout, null, false);
        }

        // Same mapping as the drop-down rows, used for the collapsed spinner.
        TextView textView = convertView.findViewById(R.id.spinner_it_TV);

        if(hasHint)
        {
            if(position == 0) textView.setText(hint);
            else textView.setText(getItem(position - 1).getOemNo());
        }
        else
        {
            textView.setText(getItem(position).getOemNo());
        }

        return convertView;
    }

    /**
     * Data index to spinner position: with a hint row, data item i sits at position i + 1.
     */
    public int toSpinnerPosition(int position)
    {
        return hasHint ? (position + 1) : position;
    }

    public abstract class SpinnerSelectionListener
            implements AdapterView.OnItemSelectedListener
    {
        /**
         * Starts true, so the first onItemSelected call only records the position and fires no
         * callback.
         */
        private boolean firstSelection = true;
        private int selectedPosition = -1;

        public abstract void onItemChosen(OemInfo item, int dataPosition);

        public abstract void onHintChosen();

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            AppUtils.logDebug("OEMSpinnerAdapter", "onItemSelected " + position);
            // Recorded before the first-call check, so onNothingSelected can replay even the
            // ignored first selection.
            selectedPosition = position;

            // The first selection event is ignored
            if(firstSelection)
            {
                firstSelection = false;
                return;
            }

            if(hasHint)
            {
                if(position == 0)
                {
                    onHintChosen();
                }
                else
                {
                    onItemChosen(getItem(position - 1), position - 1);
                }
            }
            else
            {
                onItemChosen(getItem(position), position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {
            AppUtils.logDebug("OEMSpinnerAdapter", "onNothingSelected " + selectedPosition);
            // The stored position is checked against getCount, which includes the hint row, before
            // it is mapped to a data index.
            if(selectedPosition < 0 || selectedPosition >= getCount()) return;
            if(hasHint)
            {
                if(selectedPosition == 0)
                {
                    onHintChosen();
                }
                else
                {
                    onItemChosen(getItem(selectedPosition - 1), selectedPosition - 1);
                }
            }
            else
            {
                onItemChosen(getItem(selectedPosition), selectedPosition);
            }
        }
    }
}
