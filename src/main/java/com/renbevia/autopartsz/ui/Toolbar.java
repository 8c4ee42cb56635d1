/*
 * Toolbar controller: holds one of two bars, the main bar or a custom bar, and switches between
 * them. The main bar has left and right buttons, a secondary button on each side, an app banner
 * icon and up to three title lines. Setters return this so calls can be chained, for example
 * setTitle(...).showBackButton(). Each call to setAllTitles, showAppBanner or setCustomView first
 * clears the secondary buttons and the badge. Clicks on every button come into the single onClick,
 * which sends each one to the listener stored for that button.
 */
package com.renbevia.autopartsz.ui;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

public class Toolbar implements View.OnClickListener {

    private RelativeLayout
            mainBar,
            customBar
    ;

    private View
            leftDynamicView,
            rightDynamicView
    ;

    private ImageView
            leftDynamicIcon,
            rightDynamicIcon
    ;

    /**
     * The first four listeners are per-screen handlers. The two defaults are used by onClick when
     * the left or right listener is null.
     */
    private View.OnClickListener
            leftClickListener,
            rightClickListener,
            leftSecondClickListener,
            rightSecondClickListener,
            defaultLeftClickListener,
            defaultRightClickListener
    ;

    private View
            leftSecondView,
            rightSecondView
    ;

    private ImageView
            leftSecondIcon,
            rightSecondIcon
    ;

    private ImageView
            appIcon
    ;

    private TextView
            titleOne,
            titleTwo,
            titleThree
    ;

    private LinearLayout
            titleLayout
    ;

    private TextView
            rightBadge
    ;

    /**
     * Looks up every child by id under parent, so parent must contain the toolbar layout. Each
     * button routes its clicks through this object. The secondary buttons and the right badge
     * start hidden.
     */
    public Toolbar(View parent) {
        mainBar = parent.findViewById(R.id.mTbar_main_VW);
        customBar = parent.findViewById(R.id.mTbar_custom_VW);
        leftDynamicView = parent.findViewById(R.id.mTbar_left_dynamic_VW);
        rightDynamicView = parent.findViewById(R.id.mTbar_right_dynamic_VW);
        leftDynamicIcon = parent.findViewById(R.id.mTbar_left_dynamic_IV);
        rightDynamicIcon = parent.findViewById(R.id.mTbar_right_dynamic_IV);
        leftSecondView = parent.findViewById(R.id.mTbar_left_dynamic_second_VW);
        rightSecondView = parent.findViewById(R.id.mTbar_right_dynamic_second_VW);
        leftSecondIcon = parent.findViewById(R.id.mTbar_left_dynamic_second_IV);
        rightSecondIcon = parent.findViewById(R.id.mTbar_right_dynamic_second_IV);
        appIcon = parent.findViewById(R.id.mTbar_app_icon_IV);
        titleOne = parent.findViewById(R.id.mTbar_title_one);
        titleTwo = parent.findViewById(R.id.mTbar_title_two);
        titleThree = parent.findViewById(R.id.mTbar_title_three);
        titleLayout = parent.findViewById(R.id.mTbar_title_LL);
        rightBadge = parent.findViewById(R.id.mTbar_right_dynamic_badge_TV);
        // Apply listeners
        leftDynamicView.setOnClickListener(this);
        rightDynamicView.setOnClickListener(this);
        leftSecondView.setOnClickListener(this);
        rightSecondView.setOnClickListener(this);
        // Initial values
        UiUtils.setVisibilityIfChanged(leftSecondView, View.GONE);
        UiUtils.setVisibilityIfChanged(rightSecondView, View.GONE);
        UiUtils.setVisibilityIfChanged(rightBadge, View.GONE);
    }

    /**
     * Hides both secondary buttons and the badge, and drops their listeners. Without this, a
     * secondary action set up for one screen would still be active after the toolbar is
     * reconfigured for the next screen.
     */
    private void clearSecondaryButtons() {
        UiUtils.setVisibilityIfChanged(leftSecondView, View.GONE);
        UiUtils.setVisibilityIfChanged(rightSecondView, View.GONE);
        UiUtils.setVisibilityIfChanged(rightBadge, View.GONE);
        leftSecondClickListener = null;
        rightSecondClickListener = null;
    }

    /**
     * Single-line title: the second and third lines are hidden, and the first line gets the
     * largest size (18sp).
     */
    public Toolbar setTitle(String title) {
        setAllTitles(title, "", "");
        return this;
    }

    /**
     * Makes the right button visible with the given icon and replaces its listener. A null
     * listener means clicks go to the default right listener.
     */
    public Toolbar showRightButton(int iconId, View.OnClickListener listener) {
        UiUtils.setVisibilityIfChanged(rightDynamicView, View.VISIBLE);
        rightDynamicIcon.setImageResource(iconId);
        this.rightClickListener = listener;
        return this;
    }

    /**
     * GONE removes the button from the layout, and its listener is kept. If the button is shown
     * again with a null listener, clicks go to the default listener.
     */
    public Toolbar hideRightButton() {
        UiUtils.setVisibilityIfChanged(rightDynamicView, View.GONE);
        return this;
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the title does not shift, but the
     * button is not drawn.
     */
    public Toolbar hideRightButtonKeepSpace() {
        UiUtils.setVisibilityIfChanged(rightDynamicView, View.INVISIBLE);
        return this;
    }

    /**
     * Shows the main bar with only the banner image in place of the titles. All three title texts
     * are emptied so no old title remains in the hidden layout.
     */
    public Toolbar showAppBanner() {
        clearSecondaryButtons();
        // Main toolbar
        UiUtils.setVisibilityIfChanged(mainBar, View.VISIBLE);
        UiUtils.setVisibilityIfChanged(customBar, View.GONE);
        // Removing the custom children means the next setCustomView starts empty; showCustomView
        // alone would show nothing.
        customBar.removeAllViews();
        // App icon
        appIcon.setVisibility(View.VISIBLE);
        // Title layout
        titleLayout.setVisibility(View.GONE);
        titleOne.setText("");
        titleTwo.setText("");
        titleThree.setText("");
        appIcon.setImageResource(R.drawable.vd_vector_app_banner);
        // Allow chaining
        return this;
    }

    /**
     * Passing null sends a back tap to the default left listener in onClick. That default must be
     * set before the user taps the button.
     */
    public Toolbar showBackButton() {
        showLeftButton(R.drawable.back_button, null);
        return this;
    }

    /**
     * Same as showBackButton: the search tap goes to the default right listener, which must be set
     * before the user taps it.
     */
    public Toolbar showSearchButton() {
        showRightButton(R.drawable.search_black, null);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. The primary buttons fall back to the defaults. The secondary
        // buttons do nothing when no listener is set, and that is their state after
        // clearSecondaryButtons.
        switch (v.getId()) {
            case R.id.mTbar_left_dynamic_VW: {
                if(leftClickListener != null) {
                    leftClickListener.onClick(v);
                } else {
                    defaultLeftClickListener.onClick(v);
                }
            } break;
            case R.id.mTbar_right_dynamic_VW: {
                if(rightClickListener != null) {
                    rightClickListener.onClick(v);
                } else {
                    defaultRightClickListener.onClick(v);
                }
            } break;
            // A secondary button only acts when its own listener is set. It has no default to fall
            // back on.
            case R.id.mTbar_left_dynamic_second_VW: {
                if(leftSecondClickListener != null) {
                    leftSecondClickListener.onClick(v);
                }
            } break;
            case R.id.mTbar_right_dynamic_second_VW: {
                if(rightSecondClickListener != null) {
                    rightSecondClickListener.onClick(v);
                }
            } break;
            default: {
            }
        }
    }

    public Toolbar setTitles(String titleOne, String titleTwo) {
        setAllTitles(titleOne, titleTwo, "");
        return this;
    }

    /**
     * Shows the main bar in title mode and hides the app icon. The second and third lines are
     * shown only when their text is non-empty, by TextUtils.isEmpty, so null and "" both hide the
     * line.
     */
    public Toolbar setAllTitles(String titleOne, String titleTwo, String titleThree) {
        clearSecondaryButtons();
        // Main toolbar
        UiUtils.setVisibilityIfChanged(mainBar, View.VISIBLE);
        UiUtils.setVisibilityIfChanged(customBar, View.GONE);
        customBar.removeAllViews();
        // App icon
        appIcon.setVisibility(View.GONE);
        // Title layout
        titleLayout.setVisibility(View.VISIBLE);
        this.titleOne.setText("" + titleOne);
        // count is the number of visible lines. It starts at 1 because the first line is always
        // shown.
        int count = 1;
        if(TextUtils.isEmpty(titleTwo)) {
            this.titleTwo.setText("");
            this.titleTwo.setVisibility(View.GONE);
        } else {
            this.titleTwo.setText("" + titleTwo);
            this.titleTwo.setVisibility(View.VISIBLE);
            count++;
        }
        if(TextUtils.isEmpty(titleThree)) {
            this.titleThree.setText("");
            this.titleThree.setVisibility(View.GONE);
        } else {
            this.titleThree.setText("" + titleThree);
            this.titleThree.setVisibility(View.VISIBLE);
            count++;
        }
        // Smaller text sizes when all three lines are shown
        int firstLine = 18;
        int secondLine = 16;
        int thirdLine = 12;
        // The sizes shrink only when all three lines are visible. For example, titles ("A", "B",
        // "") give count 2 and sizes 18/16/12sp, while ("A", "B", "C") give count 3 and sizes
        // 14/13/12sp.
        if(count > 2) {
            firstLine = 14;
            secondLine = 13;
        }
        this.titleOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstLine);
        this.titleTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondLine);
        this.titleThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, thirdLine);
        return this;
    }

    public Toolbar hideLeftButton() {
        UiUtils.setVisibilityIfChanged(leftDynamicView, View.GONE);
        return this;
    }

    /**
     * Unlike setDefaultLeftClickListener, this returns void, so it cannot be chained.
     */
    public void setDefaultRightClickListener(View.OnClickListener listener) {
        defaultRightClickListener = listener;
    }

    public Toolbar showLeftButton(int iconId, View.OnClickListener listener) {
        UiUtils.setVisibilityIfChanged(leftDynamicView, View.VISIBLE);
        leftDynamicIcon.setImageResource(iconId);
        leftClickListener = listener;
        return this;
    }

    /**
     * Hides the main bar and replaces any earlier custom content with view. The custom bar holds
     * at most the one view added here.
     */
    public Toolbar setCustomView(View view) {
        clearSecondaryButtons();
        UiUtils.setVisibilityIfChanged(mainBar, View.GONE);
        UiUtils.setVisibilityIfChanged(customBar, View.VISIBLE);
        customBar.removeAllViews();
        customBar.addView(view);
        // Allow chaining
        return this;
    }

    /**
     * Returns the container, not the added view. Callers find their views inside it.
     */
    public RelativeLayout getCustomView() {
        return customBar;
    }

    /**
     * Shows the custom bar again without changing its children. Any earlier showAppBanner or
     * setAllTitles has emptied it.
     */
    public Toolbar showCustomView() {
        UiUtils.setVisibilityIfChanged(mainBar, View.GONE);
        UiUtils.setVisibilityIfChanged(customBar, View.VISIBLE);
        return this;
    }

    /**
     * The default handles left-button taps when showLeftButton was given null, as showBackButton
     * does.
     */
    public Toolbar setDefaultLeftClickListener(View.OnClickListener listener) {
        defaultLeftClickListener = listener;
        return this;
    }

    /**
     * Resolves the string resource id through AppUtils and shows it as a single-line title.
     */
    public Toolbar setTitleRes(int title) {
        setAllTitles(AppUtils.getStringResource(title), "", "");
        return this;
    }

    public Toolbar setTitleResPair(int titleOne, int titleTwo) {
        setAllTitles(AppUtils.getStringResource(titleOne), AppUtils.getStringResource(titleTwo), "");
        return this;
    }
}
