/*
 * Shows a purchased vehicle report as four tabs: specs, attributes, checks and stats. Each tab has
 * a clickable row, an icon and a panel, and each panel is filled once with its own fragment from
 * the Intent's VehicleInfo or ReportPayload. onClick maps a row to its panel, and selectTab shows
 * only that panel and tints its icon green. A recreated instance skips all setup and opens
 * MainActivity instead. The menu can open the URL carried by the report.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.renbevia.autopartsz.BaseNetworkActivity;
import com.renbevia.autopartsz.DownloadReport.fragments.ReportAttrsFragment;
import com.renbevia.autopartsz.DownloadReport.fragments.ReportChecksFragment;
import com.renbevia.autopartsz.DownloadReport.fragments.ReportStatsFragment;
import com.renbevia.autopartsz.DownloadReport.fragments.VinSpecsFragment;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.MainActivity;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.UiUtils;

public class ReportDetailsActivity extends BaseNetworkActivity implements View.OnClickListener {
    private VehicleInfo vinSpecs;
    private ReportPayload report;

    private View specsRow;
    private View attrsRow;
    private View checksRow;
    private View statsRow;

    private ImageView specsIcon;
    private ImageView attrsIcon;
    private ImageView checksIcon;
    private ImageView statsIcon;

    private FrameLayout specsPanel;
    private FrameLayout attrsPanel;
    private FrameLayout checksPanel;
    private FrameLayout statsPanel;

    /**
     * Takes a panel, not a row, because the id is matched against panel ids. All icons are grayed
     * first, then the chosen panel is shown, the others hidden, and its icon tinted. Any id other
     * than specs, attrs or checks falls into the stats branch.
     */
    private void selectTab(View tab) {
        resetIconColors();

        int color = AppUtils.getColorCompat(R.color.iconColorGreen);

        if (tab.getId() == R.id.a_rep_det_specs_FL) {
            UiUtils.setVisibilityIfChanged(this.specsPanel, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(this.attrsPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.checksPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.statsPanel, View.INVISIBLE);
            this.specsIcon.setColorFilter(color);

        } else if (tab.getId() == R.id.a_rep_det_attrs_FL) {
            UiUtils.setVisibilityIfChanged(this.specsPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.attrsPanel, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(this.checksPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.statsPanel, View.INVISIBLE);
            this.attrsIcon.setColorFilter(color);

        } else if (tab.getId() == R.id.a_rep_det_checks_FL) {
            UiUtils.setVisibilityIfChanged(this.specsPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.attrsPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.checksPanel, View.VISIBLE);
            UiUtils.setVisibilityIfChanged(this.statsPanel, View.INVISIBLE);
            this.checksIcon.setColorFilter(color);

        } else {
            UiUtils.setVisibilityIfChanged(this.specsPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.attrsPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.checksPanel, View.INVISIBLE);
            UiUtils.setVisibilityIfChanged(this.statsPanel, View.VISIBLE);
            this.statsIcon.setColorFilter(color);

        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Keys must match those written by start.
        this.vinSpecs = intent.getParcelableExtra("ext_vin_specs");
        this.report = intent.getParcelableExtra("ext_vin_report");
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(AppUtils.getStringResource(R.string.a_reportDetails_ttl));
        // String concatenation turns a null VIN into the text "null" instead of throwing.
        getSupportActionBar().setSubtitle("" + this.vinSpecs.getVin());
    }

    private void initViews() {
        this.specsRow = findViewById(R.id.a_rep_det_specs_RL);
        this.attrsRow = findViewById(R.id.a_rep_det_attrs_RL);
        this.checksRow = findViewById(R.id.a_rep_det_checks_RL);
        this.statsRow = findViewById(R.id.a_rep_det_stats_RL);

        this.specsIcon = findViewById(R.id.a_rep_det_specs_IV);
        this.attrsIcon = findViewById(R.id.a_rep_det_attrs_IV);
        this.checksIcon = findViewById(R.id.a_rep_det_checks_IV);
        this.statsIcon = findViewById(R.id.a_rep_det_stats_IV);

        this.specsPanel = findViewById(R.id.a_rep_det_specs_FL);
        this.attrsPanel = findViewById(R.id.a_rep_det_attrs_FL);
        this.checksPanel = findViewById(R.id.a_rep_det_checks_FL);
        this.statsPanel = findViewById(R.id.a_rep_det_stats_FL);

        this.specsRow.setOnClickListener(this);
        this.attrsRow.setOnClickListener(this);
        this.checksRow.setOnClickListener(this);
        this.statsRow.setOnClickListener(this);

        // Four separate transactions, each committed asynchronously, so the fragments attach after
        // onCreate returns. The specs fragment gets vinSpecs, and the other three get the report.
        FragmentTransaction supportTransaction = getSupportFragmentManager().beginTransaction();
        supportTransaction.add(R.id.a_rep_det_specs_FL, VinSpecsFragment.newInstance(this.vinSpecs));
        supportTransaction.commit();

        FragmentTransaction supportTransaction2 = getSupportFragmentManager().beginTransaction();
        supportTransaction2.add(R.id.a_rep_det_attrs_FL, ReportAttrsFragment.newInstance(this.report));
        supportTransaction2.commit();

        FragmentTransaction supportTransaction3 = getSupportFragmentManager().beginTransaction();
        supportTransaction3.add(R.id.a_rep_det_checks_FL, ReportChecksFragment.newInstance(this.report));
        supportTransaction3.commit();

        FragmentTransaction supportTransaction4 = getSupportFragmentManager().beginTransaction();
        supportTransaction4.add(R.id.a_rep_det_stats_FL, ReportStatsFragment.newInstance(this.report));
        supportTransaction4.commit();

        // The screen opens on the specs tab.
        selectTab(this.specsPanel);
    }

    private void resetIconColors() {
        int color = AppUtils.getColorCompat(R.color.iconColorGray);
        this.specsIcon.setColorFilter(color);
        this.attrsIcon.setColorFilter(color);
        this.checksIcon.setColorFilter(color);
        this.statsIcon.setColorFilter(color);
    }

    @Override
    public void onClick(View view) {
        // Row ids select their matching panel; any other id is ignored.
        switch (view.getId()) {
            case R.id.a_rep_det_attrs_RL:
                selectTab(this.attrsPanel);
                return;
            case R.id.a_rep_det_checks_RL:
                selectTab(this.checksPanel);
                return;
            case R.id.a_rep_det_specs_RL:
                selectTab(this.specsPanel);
                return;
            case R.id.a_rep_det_stats_RL:
                selectTab(this.statsPanel);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);

        // A recreated instance is not restored; return to the main screen instead.
        if (savedInstanceState != null) {
            // On this path no extras are read and no views are set up.
            AppUtils.logDebug("ReportDetailsActivity", "savedInstanceState not null");
            MainActivity.startDefault(this);

        } else {
            readIntentExtras();
            setupToolbar();
            initViews();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_report_details_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_item_report_download:
                // Opens the value of getReportDate as a URL only when the report exists and that
                // value is non-empty. The item counts as handled either way.
                if (!(this.report == null || TextUtils.isEmpty(this.report.getReportDate()))) {
                    UiUtils.openUrl(this, this.report.getReportDate());
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When finishCurrent is true, the calling activity is finished right after the launch, so back
     * does not return to it.
     */
    public static void start(Activity activity, VehicleInfo vin, ReportPayload report, boolean finishCurrent) {
        Intent intent = new Intent(activity, ReportDetailsActivity.class);
        intent.putExtra("ext_vin_specs", vin);
        intent.putExtra("ext_vin_report", report);
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }
}
