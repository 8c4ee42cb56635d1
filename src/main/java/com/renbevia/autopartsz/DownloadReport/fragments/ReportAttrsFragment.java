/*
 * Lists the record groups of a purchased vehicle report in a RecyclerView, or shows an empty text
 * when there are none. onCreateView reads the ReportPayload argument, then initViews sets up a
 * vertical list with VinDetailsAdapter and fills it. Each non-empty record list becomes one
 * KeyValuePair of a fixed label and that list, added in a fixed order.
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
import com.renbevia.autopartsz.DownloadReport.adapters.VinDetailsAdapter;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.fragments.BaseFragment;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ListUtils;

import java.util.ArrayList;

public class ReportAttrsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the report and loadArguments reads it back.
     */
    private static final String EXTRA_VIN_REPORT = "ext_vin_report";

    // views
    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private VinDetailsAdapter adapter;
    private TextView emptyText;

    // data
    private ReportPayload report;

    public ReportAttrsFragment() {
    }
    private void loadArguments() {
        Bundle arguments = getArguments();
        // May be null if the argument was never set; populateAttributes then shows only the empty
        // text.
        report = (ReportPayload) arguments.getParcelable(EXTRA_VIN_REPORT);
    }
    private void initViews() {
        emptyText = findView(R.id.f_reporta_empty_TV);
        recycler = findView(R.id.f_reporta_RV);
        layoutManager = new LinearLayoutManager(host.getHostActivity(), RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        adapter = new VinDetailsAdapter(host.getHostActivity(), getChildFragmentManager());
        recycler.setAdapter(adapter);
        // Must run after the adapter is attached and emptyText is found, because it uses both.
        populateAttributes();
    }
    private void populateAttributes() {
        // The order of the checks below sets the display order: Titles, JSIS, LIES, Thefts,
        // Accidents, Salvages, Sales. A report with two titles and one theft gives two items,
        // Titles then Thefts.
        ArrayList<Object> properData = new ArrayList<>();
        if (report != null) {
            // attributes
            if (ListUtils.isNotEmpty(report.getTitles())) {
                properData.add(new KeyValuePair("Titles", report.getTitles()));
            }
            if (ListUtils.isNotEmpty(report.getJsiRecords())) {
                properData.add(new KeyValuePair("JSIS", report.getJsiRecords()));
            }
            if (ListUtils.isNotEmpty(report.getLienRecords())) {
                properData.add(new KeyValuePair("LIES", report.getLienRecords()));
            }
            if (ListUtils.isNotEmpty(report.getTheftRecords())) {
                properData.add(new KeyValuePair("Thefts", report.getTheftRecords()));
            }
            if (ListUtils.isNotEmpty(report.getAccidentRecords())) {
                properData.add(new KeyValuePair("Accidents", report.getAccidentRecords()));
            }
            if (ListUtils.isNotEmpty(report.getSalvageRecords())) {
                properData.add(new KeyValuePair("Salvages", report.getSalvageRecords()));
            }
            if (ListUtils.isNotEmpty(report.getSaleRecords())) {
                properData.add(new KeyValuePair("Sales", report.getSaleRecords()));
            }
            // Only called when a report is present; with a null report the adapter gets no items.
            adapter.addItems(properData);

            AppUtils.logDebug("ReportAttrsFragment", "viewProperData " + properData.size());
        }
        // The empty text shows when the report is null or every list was empty.
        if (properData.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused, so arguments are read and the list is filled once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_attrs, null, false);
            loadArguments();
            initViews();
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    public static ReportAttrsFragment newInstance(ReportPayload report) {
        ReportAttrsFragment inst = new ReportAttrsFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_VIN_REPORT, report);
        inst.setArguments(args);
        return inst;
    }
}
