/*
 * Four-tab bottom bar: home, garage, history and profile, with indexes 0 to 3. A tap or a call to
 * setSelectedTab maps a view to an index. The listener may veto a tab change or gets told about a
 * reselect. The colors are reset and the chosen tab is highlighted. Subclasses can override
 * onTabChanged.
 */
package com.renbevia.autopartsz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

public class BottomMenu implements View.OnClickListener {

    /**
     * canSelectTab can veto moving to another tab. onTabReselected is called when the current tab
     * is tapped again, and its return value is ignored.
     */
    public interface BottomMenuListener {
        boolean canSelectTab(int tabIndex);
        boolean onTabReselected(int tabIndex);
    }

    /**
     * -1 means nothing is selected yet, and it only lasts until the first selectTab in the
     * constructor. Until then the listener is not consulted.
     */
    private int selectedIndex = -1;

    private BottomMenuListener listener;

    private View
            homeView,
            garageView,
            historyView,
            profileView;

    private ImageView
            homeIcon,
            garageIcon,
            historyIcon,
            profileIcon;

    private TextView
            homeLabel,
            garageLabel,
            historyLabel,
            profileLabel;

    public BottomMenu(View parent, BottomMenuListener l) {
        // A null listener is rejected here because selectTab calls it without checking for null.
        if(l == null) throw new RuntimeException(BottomMenuListener.class.getName() + " cannot be null");
        listener = l;
        homeView = parent.findViewById(R.id.ambnv_home_VW);
        homeIcon = parent.findViewById(R.id.ambnv_home_IV);
        homeLabel = parent.findViewById(R.id.ambnv_home_TV);
        garageView = parent.findViewById(R.id.ambnv_garage_VW);
        garageIcon = parent.findViewById(R.id.ambnv_garage_IV);
        garageLabel = parent.findViewById(R.id.ambnv_garage_TV);
        historyView = parent.findViewById(R.id.ambnv_history_VW);
        historyIcon = parent.findViewById(R.id.ambnv_history_IV);
        historyLabel = parent.findViewById(R.id.ambnv_history_TV);
        profileView = parent.findViewById(R.id.ambnv_profile_VW);
        profileIcon = parent.findViewById(R.id.ambnv_profile_IV);
        profileLabel = parent.findViewById(R.id.ambnv_profile_TV);
        // Set listeners
        homeView.setOnClickListener(this);
        garageView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        profileView.setOnClickListener(this);
        // Set default color filters
        resetColors();
        // Start on the home tab
        selectTab(homeView);
    }

    /**
     * Any view id other than home, garage or history counts as profile, index 3.
     */
    private void selectTab(View view) {
        int newIndex;
        if(view.getId() == R.id.ambnv_home_VW) {
            newIndex = 0;
        } else if(view.getId() == R.id.ambnv_garage_VW) {
            newIndex = 1;
        } else if(view.getId() == R.id.ambnv_history_VW) {
            newIndex = 2;
        } else {
            newIndex = 3;
        }
        // Tapping the current tab again calls onTabReselected and changes nothing. If the listener
        // refuses the new tab, the selection and colors also stay as they were.
        if(selectedIndex != -1 && newIndex == selectedIndex) {
            // The already selected tab was selected again
            listener.onTabReselected(selectedIndex);
            return;
        } else if(selectedIndex != -1 && !listener.canSelectTab(newIndex)) {
            // Cannot continue
            return;
        }
        // Set new target index
        selectedIndex = newIndex;
        // Set defaults
        resetColors();
        // Allow override
        onTabChanged();
        // Highlight the selected tab
        int selectedColor = AppUtils.getColorCompat(R.color.iconColorGreen);
        // Example: garage tapped while home is selected gives newIndex 1. canSelectTab(1) returns
        // true, so selectedIndex becomes 1, home goes back to the default color and garage turns
        // green.
        if(selectedIndex == 0) {
            homeIcon.setColorFilter(selectedColor);
            homeLabel.setTextColor(selectedColor);
        } else if(selectedIndex == 1) {
            garageIcon.setColorFilter(selectedColor);
            garageLabel.setTextColor(selectedColor);
        } else if(selectedIndex == 2) {
            historyIcon.setColorFilter(selectedColor);
            historyLabel.setTextColor(selectedColor);
        } else if(selectedIndex == 3) {
            profileIcon.setColorFilter(selectedColor);
            profileLabel.setTextColor(selectedColor);
        }
    }

    private void resetColors() {
        int color = AppUtils.getColorCompat(R.color.bottomMenuDef);
        homeIcon.setColorFilter(color);
        garageIcon.setColorFilter(color);
        historyIcon.setColorFilter(color);
        profileIcon.setColorFilter(color);
        homeLabel.setTextColor(color);
        garageLabel.setTextColor(color);
        historyLabel.setTextColor(color);
        profileLabel.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        selectTab(v);
    }

    /**
     * Programmatic selection follows the same veto and reselect rules as a tap. An index outside 0
     * to 3 does nothing.
     */
    public void setSelectedTab(int index) {
        if(index == 0) {
            selectTab(homeView);
        } else if(index == 1) {
            selectTab(garageView);
        } else if(index == 2) {
            selectTab(historyView);
        } else if(index == 3) {
            selectTab(profileView);
        }
    }

    public int getSelectedTab() {
        return selectedIndex;
    }

    /**
     * Called after selectedIndex is updated and the colors reset, and before the highlight is
     * applied.
     */
    public void onTabChanged() {
        // Override
    }
}
