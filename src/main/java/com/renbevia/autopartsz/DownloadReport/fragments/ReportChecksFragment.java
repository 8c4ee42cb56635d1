/*
 * Shows one row per title check defined in a JSON string resource, each row carrying the report's
 * brand records that match that check's code. populateChecks runs once from initViews after the
 * ProblemCheckAdapter is set. buildChecks turns the resource into ReportSummary items, and the
 * empty text shows when none were built.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.DownloadReport.adapters.ProblemCheckAdapter;
import com.renbevia.autopartsz.DownloadReport.model.BrandRecord;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.DownloadReport.model.ReportSummary;
import com.renbevia.autopartsz.fragments.BaseFragment;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportChecksFragment extends BaseFragment implements View.OnClickListener {
    private static final String EXTRA_VIN_REPORT = "ext_vin_report";

    // views
    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private ProblemCheckAdapter adapter;
    private TextView emptyText;

    // data
    private ReportPayload report;
    /**
     * Built by buildChecks; stays null when the report argument is missing.
     */
    private ArrayList<ReportSummary> checks;

    public ReportChecksFragment() {
    }

    /**
     * The resource is a JSON object that maps each check code to an array; the first string
     * becomes the source and the second the message. Each record whose brand code equals the check
     * code joins that check's list. With records coded A, B, A, check A gets two records and B
     * gets one, while a check that no record matches gets null.
     */
    private void buildChecks(ArrayList<BrandRecord> records) {
        checks = new ArrayList<>();
        try {
            String checkString = AppUtils.getStringResource(R.string.reportTitleCheckData);
            JSONObject checkList = new JSONObject(checkString);
            // Checks follow the order in which JSONObject.keys() yields them.
            Iterator<String> checkIter = checkList.keys();
            while (checkIter.hasNext()) {
                String code = checkIter.next();
                ReportSummary unit = new ReportSummary();
                unit.setReportStatus(code);
                JSONArray messages = checkList.getJSONArray(code);
                unit.setReportSource(messages.getString(0));
                unit.setReportMessage(messages.getString(1));
                // With no records at all, setRecords is never called on the unit.
                if (ListUtils.isNotEmpty(records)) {
                    ArrayList<BrandRecord> unitRecords = null;
                    for (BrandRecord record : records) {
                        if (record.getBrandCode().equals(unit.getReportStatus())) {
                            if (unitRecords == null) {
                                unitRecords = new ArrayList<>();
                            }
                            unitRecords.add(record);
                        }
                    }
                    unit.setRecords(unitRecords);
                }
                checks.add(unit);
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, but checks keeps the units added before it, so the list
            // may be partial.
            AppUtils.logError("ReportChecksFragment", e);
        }
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        report = (ReportPayload) arguments.getParcelable(EXTRA_VIN_REPORT);
    }

    private void initViews() {
        emptyText = findView(R.id.f_reportc_empty_TV);
        recycler = findView(R.id.f_reportc_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        adapter = new ProblemCheckAdapter(host.getHostActivity(), getChildFragmentManager());
        recycler.setAdapter(adapter);
        populateChecks();
    }

    private void populateChecks() {
        ArrayList<Object> properData = new ArrayList<>();
        // buildChecks must run before checks is read, which is why both happen under the same null
        // check.
        if (report != null) {
            // checks
            buildChecks(report.getBrandRecords());
            properData.addAll(checks);
            adapter.addItems(properData);

            AppUtils.logDebug("ReportChecksFragment", "addProperData " + checks.size());
        }
        // The null test covers the case where the report was missing and buildChecks never ran.
        if (checks != null && checks.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and data are built once per instance, since rootView is kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_checks, null, false);
            loadArguments();
            initViews();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    public static ReportChecksFragment newInstance(ReportPayload report) {
        ReportChecksFragment inst = new ReportChecksFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_VIN_REPORT, report);
        inst.setArguments(args);
        return inst;
    }
}
