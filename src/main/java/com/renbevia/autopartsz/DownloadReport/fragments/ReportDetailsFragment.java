/*
 * Shows a vehicle report as five tabs (images, specs, attributes, checks and stats), each backed
 * by a child fragment in its own container, with one container visible at a time. newInstance
 * packs the vehicle info and report payload into arguments. onCreateView inflates the layout once,
 * reads those arguments, wires the views and adds the child fragments only on a fresh start.
 * Tapping a row calls selectTab, which grays every icon, shows the matching container, hides the
 * others and turns the chosen icon green. Navigation calls are passed straight to parentHost, and
 * onPrepareShow fills in the toolbar.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.fragments.CarImagesFragment;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

public class ReportDetailsFragment extends BaseNavigationChildFragment implements View.OnClickListener, PageCallbacks {

    /**
     * Report payload read from the "ext_vin_report" argument and handed to the attributes, checks
     * and stats child fragments.
     */
    ReportPayload vinReport;
    /**
     * Vehicle data read from "ext_vin_specs"; it supplies the toolbar VIN and feeds the images and
     * specs child fragments.
     */
    private VehicleInfo vinSpecs;

    /**
     * One tappable row per tab, all routed through onClick.
     */
    private View imagesRow, specsRow, attrsRow, checksRow, statsRow;
    /**
     * Icons and containers line up with the rows tab by tab: images, specs, attrs, checks, stats.
     */
    private ImageView imagesIcon, specsIcon, attrsIcon, checksIcon, statsIcon;
    private FrameLayout imagesContainer, specsContainer, attrsContainer, checksContainer, statsContainer;

    private void readArguments(){
        Bundle arguments = getArguments();

        // Keys must match those written in newInstance, so the fragment is expected to be created
        // through newInstance.
        vinSpecs = arguments.getParcelable("ext_vin_specs");
        vinReport = arguments.getParcelable("ext_vin_report");
    }

    /**
     * Resets all five icons to gray so that selectTab can then mark just one of them green.
     */
    private void tintIcons(){
        int grayColor = AppUtils.getColorCompat(R.color.iconColorGray);

        imagesIcon.setColorFilter(grayColor);
        specsIcon.setColorFilter(grayColor);
        attrsIcon.setColorFilter(grayColor);
        checksIcon.setColorFilter(grayColor);
        statsIcon.setColorFilter(grayColor);
    }

    /**
     * This and the other PageCallbacks methods forward their calls unchanged to parentHost.
     */
    @Override
    public void showFragment(Fragment fragment) {
        parentHost.showFragment(fragment);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        parentHost.replaceFragment(fragment);
    }

    @Override
    public boolean isLoading() {
        return parentHost.isLoading();
    }

    @Override
    public void onPrepareShow(){
        Toolbar toolbar = host.getToolbar();

        // Sets the report title, with the VIN as subtitle; the + "" turns whatever getVin returns
        // into a String. vinSpecs is only set by readArguments, so this relies on onCreateView
        // having run first.
        toolbar.setTitles(AppUtils.getStringResource(R.string.a_reportDetails_ttl), vinSpecs.getVin()+"");
        toolbar.showBackButton();
        toolbar.showRightButton(R.drawable.option_black_horizontal, new CopyClickListener(this) );
    }

    @Override
    public void onClick(View v) {
        // Maps each row id to its container; a click from any other view matches no case and
        // changes nothing.
        switch ( v.getId() ){
            case R.id.f_rep_det_images_RL:
                selectTab( imagesContainer );
                break;
            case R.id.f_rep_det_specs_RL:
                selectTab( specsContainer );
                break;
            case R.id.f_rep_det_attrs_RL:
                selectTab( attrsContainer );
                break;
            case R.id.f_rep_det_checks_RL:
                selectTab( checksContainer );
                break;
            case R.id.f_rep_det_stats_RL:
                selectTab( statsContainer );
                break;
        }
    }

    @Override
    public void onHide(){

    }

    @Override
    public void onShow(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and then reused, so arguments are read and
        // child fragments added only on the first call for this instance.
        if (rootView == null){
            // Inflated with a null parent, so the XML root's layout attributes are not resolved
            // against any container here.
            rootView = inflater.inflate(R.layout.fragment_report_details, null, false);

            readArguments();
            initViews(savedInstanceState);
        }

        return rootView;
    }


    private void initViews( Bundle savedInstanceState ){

        imagesRow = findView(R.id.f_rep_det_images_RL);
        specsRow = findView(R.id.f_rep_det_specs_RL);
        attrsRow = findView(R.id.f_rep_det_attrs_RL);
        checksRow = findView(R.id.f_rep_det_checks_RL);
        statsRow = findView(R.id.f_rep_det_stats_RL);

        imagesIcon = findView(R.id.f_rep_det_images_IV);
        specsIcon = findView(R.id.f_rep_det_specs_IV);
        attrsIcon = findView(R.id.f_rep_det_attrs_IV);
        checksIcon = findView(R.id.f_rep_det_checks_IV);
        statsIcon = findView(R.id.f_rep_det_stats_IV);

        imagesContainer = findView(R.id.f_rep_det_images_FL);
        specsContainer = findView(R.id.f_rep_det_specs_FL);
        attrsContainer = findView(R.id.f_rep_det_attrs_FL);
        checksContainer = findView(R.id.f_rep_det_checks_FL);
        statsContainer = findView(R.id.f_rep_det_stats_FL);

        // All five rows share this fragment as their click listener, and onClick tells them apart
        // by id.
        imagesRow.setOnClickListener( this );
        specsRow.setOnClickListener( this );
        attrsRow.setOnClickListener( this );
        checksRow.setOnClickListener( this );
        statsRow.setOnClickListener( this );

        // Children are added only on a fresh start; after a state restore the child fragment
        // manager brings them back itself, and adding them again would put duplicates into the
        // containers.
        if ( savedInstanceState == null ) {
            // Each tab gets its own transaction and commit, and each child fragment is built from
            // vinSpecs or vinReport.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.f_rep_det_images_FL, CarImagesFragment.newInstance(vinSpecs ,1));
            ft.commit();

            FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
            ft2.add(R.id.f_rep_det_specs_FL, VinSpecsFragment.newInstance(vinSpecs));
            ft2.commit();

            FragmentTransaction ft3 = getChildFragmentManager().beginTransaction();
            ft3.add(R.id.f_rep_det_attrs_FL, ReportAttrsFragment.newInstance(vinReport));
            ft3.commit();

            FragmentTransaction ft4 = getChildFragmentManager().beginTransaction();
            ft4.add(R.id.f_rep_det_checks_FL, ReportChecksFragment.newInstance(vinReport));
            ft4.commit();

            FragmentTransaction ft5 = getChildFragmentManager().beginTransaction();
            ft5.add(R.id.f_rep_det_stats_FL, ReportStatsFragment.newInstance(vinReport));
            ft5.commit();
        }

        // Images is the tab shown whenever the views are built, including after a restore.
        selectTab( imagesContainer );
    }

    @Override
    public void pushFragment(Fragment fragment) {
        parentHost.pushFragment(fragment);
    }

    @Override
    public boolean canGoBack(){
        return parentHost.canGoBack();
    }

    /**
     * Picks the branch by the container's id, and any id other than the first four falls into the
     * last branch and shows stats. Hidden containers are set INVISIBLE rather than GONE, so they
     * keep their place in the layout. Example: selectTab(checksContainer) grays all icons, makes
     * only checksContainer visible and turns checksIcon green.
     */
    private void selectTab( View container ){

        // Graying everything first clears the previous tab's green before the new tab is marked.
        tintIcons();
        int green = AppUtils.getColorCompat(R.color.iconColorGreen);

        if ( container.getId() == R.id.f_rep_det_images_FL ){
            UiUtils.setVisibilityIfChanged(imagesContainer, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(specsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(attrsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(checksContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(statsContainer, View.INVISIBLE);

            imagesIcon.setColorFilter(green);
        }else if ( container.getId() == R.id.f_rep_det_specs_FL ){
            UiUtils.setVisibilityIfChanged(imagesContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(specsContainer, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(attrsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(checksContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(statsContainer, View.INVISIBLE);

            specsIcon.setColorFilter(green);
        }else if ( container.getId() == R.id.f_rep_det_attrs_FL ){
            UiUtils.setVisibilityIfChanged(imagesContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(specsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(attrsContainer, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(checksContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(statsContainer, View.INVISIBLE);

            attrsIcon.setColorFilter(green);
        }else if ( container.getId() == R.id.f_rep_det_checks_FL ){
            UiUtils.setVisibilityIfChanged(imagesContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(specsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(attrsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(checksContainer, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(statsContainer, View.INVISIBLE);

            checksIcon.setColorFilter(green);
        }else{
            UiUtils.setVisibilityIfChanged(imagesContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(specsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(attrsContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(checksContainer, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(statsContainer, View.VISIBLE);

            statsIcon.setColorFilter(green);
        }
    }

    @Override
    public void addFragment(Fragment fragment) {
        parentHost.addFragment(fragment);
    }

    /**
     * Builds the fragment with both parcelables stored in its arguments, under the same keys that
     * readArguments reads back.
     */
    public static ReportDetailsFragment newInstance(VehicleInfo vehSearchData,
                                                    ReportPayload resultParcel){
        ReportDetailsFragment fragment = new ReportDetailsFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("ext_vin_specs", vehSearchData);
        bundle.putParcelable("ext_vin_report", resultParcel);

        fragment.setArguments(bundle);

        return fragment;
    }

}
