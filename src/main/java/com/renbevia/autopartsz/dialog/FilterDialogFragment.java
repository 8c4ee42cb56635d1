/*
 * Shows a popup below an anchor view where the user picks a free-shipping flag, one of three sort
 * orders and an item condition, and reports every change through FilterListener. The picks live in
 * the three-slot selections array: slot 0 free shipping (0 off, 1 on), slot 1 sort (0 relevance, 1
 * price low to high, 2 price high to low), slot 2 condition (0 any, 1 new, 2 used, 3 refurbished).
 * A click writes a slot, then the matching update method redraws that section and calls
 * onOptionSelected with the slot index and value. Each section is an ExpandableSection whose
 * header opens its options and collapses the others, and the checkbox rows are CheckableOption
 * objects that route clicks into applyOptionChange.
 */
package com.renbevia.autopartsz.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

/**
 * Displays a popup dialog for choosing free shipping, sort and condition options
 */
public class FilterDialogFragment extends DialogFragment implements View.OnClickListener {
    private int popupHeight;
    /**
     * Two thirds of the display width, set in onCreate and used as the window width in
     * positionPopup.
     */
    private int popupWidth;
    /**
     * Gives the popup its screen position; when null, positionPopup leaves the window at the
     * theme's default placement.
     */
    private View anchorView;
    private FilterListener filterListener;
    private RelativeLayout progressLayout;
    private TextView clearAllView;

    private CheckableOption freeShipOption;
    private TextView relevanceView;
    private TextView priceLowToHighView;
    private TextView priceHighToLowView;
    private CheckableOption newConditionOption;
    private CheckableOption usedConditionOption;
    private CheckableOption refurbishedOption;
    private TextView conditionOptAnyView;



    private ExpandableSection freeShipSection;
    private ExpandableSection sortSection;
    private ExpandableSection conditionSection;



    /**
     * Current picks by slot; all zeros means no free shipping, relevance sort and any condition.
     */
    private int[] selections = new int[]{0, 0, 0};

    /**
     * Called from a CheckableOption row click with the negated checkbox state. Only the free
     * shipping row uses checked; a condition row always stores its own value, so tapping an
     * already checked condition row keeps it checked and the "any" option is the only way back to
     * 0.
     */
    private void applyOptionChange(int rowResId, boolean checked) {
        /** Free shipping row **/
        if (rowResId == R.id.ffd_free_ship_opt_RL) {
            selections[0] = checked ? 1 : 0;
            updateFreeShippingSelection();
        }

        /** condition rows **/
        //new condition row
        if (rowResId == R.id.ffd_condition_new_opt_RL) {
            selections[2] = 1;
            updateConditionSelection();
        }

        //used condition row
        if (rowResId == R.id.ffd_condition_used_opt_RL) {
            selections[2] = 2;
            updateConditionSelection();
        }

        //refurbished condition row
        if (rowResId == R.id.ffd_condition_refurbished_opt_RL) {
            selections[2] = 3;
            updateConditionSelection();
        }
    }

    /**
     * Must run before any update method, since those methods touch the views found here. The
     * closing three update calls sync the views with selections set before show, and each of them
     * already notifies the listener of its current value.
     */
    private void bindViews(View rootView) {
        progressLayout = rootView.findViewById(R.id.ffd_PB_RL);
        clearAllView = rootView.findViewById(R.id.ffd_clear_all_TV);

        freeShipSection = new ExpandableSection(rootView, R.id.ffd_free_ship_RL,
                R.id.ffd_free_ship_selected_TV, R.id.ffd_free_ship_arrow_TV,
                R.id.ffd_free_ship_option_LL);
        sortSection = new ExpandableSection(rootView, R.id.ffd_sort_RL,
                R.id.ffd_sort_selected_TV, R.id.ffd_sort_arrow_TV, R.id.ffd_sort_option_LL);
        conditionSection = new ExpandableSection(rootView, R.id.ffd_condition_RL,
                R.id.ffd_condition_selected_TV, R.id.ffd_condition_arrow_TV,
                R.id.ffd_condition_option_LL);

        freeShipOption = new CheckableOption(rootView, R.id.ffd_free_ship_opt_RL,
                R.id.ffd_free_ship_opt_TV, R.id.ffd_free_ship_opt_CB);
        newConditionOption = new CheckableOption(rootView, R.id.ffd_condition_new_opt_RL,
                R.id.ffd_condition_opt_new_TV, R.id.ffd_condition_new_opt_CB);
        usedConditionOption = new CheckableOption(rootView, R.id.ffd_condition_used_opt_RL,
                R.id.ffd_condition_opt_used_TV, R.id.ffd_condition_used_opt_CB);
        refurbishedOption = new CheckableOption(rootView, R.id.ffd_condition_refurbished_opt_RL,
                R.id.ffd_condition_opt_refurbished_TV, R.id.ffd_condition_refurbished_opt_CB);

        relevanceView = rootView.findViewById(R.id.ffd_sort_opt_relevance_TV);
        priceLowToHighView = rootView.findViewById(R.id.ffd_sort_opt_price_lth_TV);
        priceHighToLowView = rootView.findViewById(R.id.ffd_sort_opt_price_htl_TV);

        conditionOptAnyView = rootView.findViewById(R.id.ffd_condition_opt_any_TV);

        progressLayout.setOnClickListener(this);
        // The progress layout starts hidden; setClearAllVisible shows it.
        progressLayout.setVisibility(View.GONE);
        clearAllView.setOnClickListener(this);
        relevanceView.setOnClickListener(this);
        priceLowToHighView.setOnClickListener(this);
        priceHighToLowView.setOnClickListener(this);
        conditionOptAnyView.setOnClickListener(this);

        updateFreeShippingSelection();
        updateSortSelection();
        updateConditionSelection();
    }

    /**
     * Receives the clicked header's id, which equals one of the three section ids, so every
     * section except the clicked one collapses.
     */
    private void collapseOtherSections (int sectionId) {
        if (sectionId != R.id.ffd_free_ship_RL)
            freeShipSection.collapse();
        if (sectionId != R.id.ffd_sort_RL)
            sortSection.collapse();
        if (sectionId != R.id.ffd_condition_RL)
            conditionSection.collapse();
    }

    /**
     * Clears all three checkboxes first so exactly one, or none for "any", ends up checked. Any
     * value other than 0, 1 or 2 falls to the last branch and shows refurbished. Example:
     * selections[2] = 2 checks the used row, sets the used summary, shows the "any" option and
     * sends (2, 2) to the listener.
     */
    private void updateConditionSelection() {
        newConditionOption.setChecked(false);
        usedConditionOption.setChecked(false);
        refurbishedOption.setChecked(false);

        String section = "";
        if (selections[2] == 0) {
            // The "any" option appears only when a specific condition is chosen, since picking it
            // is how the slot returns to 0.
            conditionOptAnyView.setVisibility(View.GONE);
            section = "";

        } else if (selections[2] == 1) {
            conditionOptAnyView.setVisibility(View.VISIBLE);
            newConditionOption.setChecked(true);
            section = AppUtils.getStringResource(R.string.fdf_condition_new);

        } else if (selections[2] == 2) {
            conditionOptAnyView.setVisibility(View.VISIBLE);
            usedConditionOption.setChecked(true);
            section = AppUtils.getStringResource(R.string.fdf_condition_used);

        } else {
            conditionOptAnyView.setVisibility(View.VISIBLE);
            refurbishedOption.setChecked(true);
            section = AppUtils.getStringResource(R.string.fdf_condition_refurbished);
        }

        // An empty summary hides the summary text in the header.
        conditionSection.setSummary(section);
        // The boolean returned by onOptionSelected is not read.
        if (filterListener != null) {
            filterListener.onOptionSelected(2, selections[2]);
        }
    }

    private void updateFreeShippingSelection() {
        String section = "";
        if (selections[0] == 0) {
            freeShipOption.setChecked(false);
            section = "";
        } else {
            freeShipOption.setChecked(true);
            section = AppUtils.getStringResource(R.string.fdf_free_ship);
        }

        freeShipSection.setSummary(section);
        if (filterListener != null) {
            filterListener.onOptionSelected(0, selections[0]);
        }
    }

    /**
     * Any value other than 0 or 1 highlights price high to low; unlike the other two sections,
     * sort always has a summary.
     */
    private void updateSortSelection() {
        setOptionHighlighted(relevanceView, false);
        setOptionHighlighted(priceLowToHighView, false);
        setOptionHighlighted(priceHighToLowView, false);

        String section;
        if (selections[1] == 0) {
            setOptionHighlighted(relevanceView, true);
            section = AppUtils.getStringResource(R.string.fdf_sort_relevance);
        } else if (selections[1] == 1) {
            setOptionHighlighted(priceLowToHighView, true);
            section = AppUtils.getStringResource(R.string.fdf_sort_price_lth);
        } else {
            setOptionHighlighted(priceHighToLowView, true);
            section = AppUtils.getStringResource(R.string.fdf_sort_price_htl);
        }

        sortSection.setSummary(section);
        if (filterListener != null) {
            filterListener.onOptionSelected(1, selections[1]);
        }
    }

    private void setOptionHighlighted(TextView optionView, boolean isHighlighted) {
        if (isHighlighted) {
            optionView.setTextColor(AppUtils.getColorCompat(R.color.colorAccent));
        } else {
            optionView.setTextColor(AppUtils.getColorCompat(R.color.textColor));
        }
    }

    /**
     * Aligns the popup's right edge with the anchor's right edge and puts its top 10dp below the
     * anchor's top. Example: on a 1080-pixel-wide display popupWidth is 1080/3*2 = 720; an anchor
     * at x 900 with measured width 100 gives sourceX 1000 and params.x 280, so the popup spans 280
     * to 1000. Runs from onResume, when the dialog window exists; an anchor not yet measured has a
     * measured width of 0.
     */
    private void positionPopup() {
        if (anchorView == null) {
            return;
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int sourceX = location[0] + anchorView.getMeasuredWidth();
        int sourceY = location[1];

        AppUtils.logDebug("FilterDialogFragment", "location[0] " + location[0] + " | location[1] " + location[1]
                + " | sourceX " + sourceX + " | sourceY " + sourceY);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = popupWidth;
        params.x = sourceX - params.width;
        params.y = sourceY + AppUtils.dpToPx(10);

        AppUtils.logDebug("FilterDialogFragment", "params.width " + params.width + " | params.x " + params.x
                + " | params.y " + params.y + " | params.verticalMargin " + params.verticalMargin);

        window.setAttributes(params);
    }

    /**
     * Shows or hides the progress layout
     */
    public void setClearAllVisible(boolean isVisible) {
        if (isVisible) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ffd_clear_all_TV:
                // A fresh all-zero array replaces the old one; the listener hears onCleared first,
                // then one onOptionSelected call per slot with value 0.
                selections = new int[]{0, 0, 0};
                freeShipSection.collapse();
                sortSection.collapse();
                conditionSection.collapse();
                if (filterListener != null) {
                    filterListener.onCleared();
                }
                updateFreeShippingSelection();
                updateSortSelection();
                updateConditionSelection();
                break;

            case R.id.ffd_sort_opt_relevance_TV:
                selections[1] = 0;
                updateSortSelection();
                break;

            case R.id.ffd_sort_opt_price_lth_TV:
                selections[1] = 1;
                updateSortSelection();
                break;

            case R.id.ffd_sort_opt_price_htl_TV:
                selections[1] = 2;
                updateSortSelection();
                break;

            case R.id.ffd_condition_opt_any_TV:
                selections[2] = 0;
                updateConditionSelection();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog);
        // Integer division runs before the multiplication, so a 1000-pixel width gives 333*2 =
        // 666, not 667.
        popupWidth = this.getResources().getDisplayMetrics().widthPixels / 3 * 2;
        popupHeight = this.getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frag_filter, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Fires whenever the fragment is destroyed, including after the dismissal done in onPause.
        if (filterListener != null) {
            filterListener.onDismissed();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the popup; allowing state loss avoids the exception a plain dismiss
        // throws after state is saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        positionPopup();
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

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }


    /**
     * Copies element by element into the existing three-slot array: null keeps the current values,
     * a shorter array changes only the leading slots, and one longer than three throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setSelections(int[] selections) {
        if (selections != null) {
            for (int i = 0; i < selections.length; i++) {
                this.selections[i] = selections[i];
            }
        }
    }

    /**
     * Shows the popup in the given fragment's child fragment manager and returns the instance,
     * e.g. for later setClearAllVisible calls.
     */
    public static FilterDialogFragment create(Fragment fragment, View anchorView, int[] selections, FilterListener filterListener) {
        FilterDialogFragment popup = new FilterDialogFragment();
        popup.setAnchorView(anchorView);
        popup.setSelections(selections);
        popup.setFilterListener(filterListener);
        popup.show(fragment.getChildFragmentManager(), "FilterDialogFragment");
        return popup;
    }

    public interface FilterListener {
        void onCleared();

        void onDismissed();

        /**
         * type is the selections slot index and option that slot's new value.
         */
        boolean onOptionSelected(int type, int option);
    }

    /**
     * A header row with a summary text, an arrow and an options list; it starts collapsed with no
     * summary.
     */
    class ExpandableSection {
        private RelativeLayout header;
        private TextView valueView;
        private TextView arrowView;
        private LinearLayout optionsView;

        private ExpandableSection(View rootView, int headerResId, int valueResId, int arrowViewResId, int optionsViewResId) {
            header = rootView.findViewById(headerResId);
            valueView = rootView.findViewById(valueResId);
            arrowView = rootView.findViewById(arrowViewResId);
            optionsView = rootView.findViewById(optionsViewResId);

            // Toggles this section, then collapses the others, so at most one section is open
            // after a header click.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle();

                    collapseOtherSections(view.getId());
                }
            });

            setSummary("");
            collapse();
        }

        /**
         * Decides by the options list's visibility, which only expand and collapse change.
         */
        final void toggle() {
            if (optionsView.getVisibility() == View.VISIBLE) {
                collapse();
            } else {
                expand();
            }
        }

        private void expand() {
            arrowView.setText(AppUtils.getStringResource(R.string.upArrowFull));
            arrowView.setTypeface(null, Typeface.BOLD);
            optionsView.setVisibility(View.VISIBLE);
        }

        private void collapse() {
            arrowView.setText(AppUtils.getStringResource(R.string.downArrowFull));
            arrowView.setTypeface(null, Typeface.NORMAL);
            optionsView.setVisibility(View.GONE);
        }

        private void setSummary(String summary) {
            if (TextUtils.isEmpty(summary)) {
                valueView.setText("");
                valueView.setVisibility(View.GONE);
            } else {
                valueView.setText(summary);
                valueView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A label and checkbox row; the checkbox itself is not clickable, so the whole row is the
     * touch target and state changes only through setChecked.
     */
    class CheckableOption {
        RelativeLayout rowView;
        private TextView labelView;
        CheckBox checkBox;

        private CheckableOption(View rootView, int rowResId, int labelResId, int checkBoxResId) {
            rowView = rootView.findViewById(rowResId);
            labelView = rootView.findViewById(labelResId);
            checkBox = rootView.findViewById(checkBoxResId);

            checkBox.setClickable(false);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the state the row would move to; applyOptionChange decides the stored
                    // value and redraws through setChecked.
                    applyOptionChange(rowView.getId(), !checkBox.isChecked());
                }
            });

            setChecked(false);
        }

        /**
         * Keeps the label color in step with the checkbox: accent when checked, normal text color
         * otherwise.
         */
        private void setChecked(boolean checked) {
            checkBox.setChecked(checked);
            if (checked) {
                labelView.setTextColor(AppUtils.getColorCompat(R.color.colorAccent));
            } else {
                labelView.setTextColor(AppUtils.getColorCompat(R.color.textColor));
            }
        }
    }
}
