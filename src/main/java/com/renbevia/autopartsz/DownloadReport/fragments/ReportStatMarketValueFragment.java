/*
 * Shows a vehicle's market valuation as a three-point line chart of below, average and above
 * prices, with a model label. On first view creation it reads the report from arguments,
 * configures the chart and draws any valuation already held. If none is held, it posts the VIN
 * with the saved access token to the market-value endpoint, and MarketValueCallback receives the
 * result. The generated StateSaver keeps marketValue across state saves, so a restored fragment
 * skips the request. On a fetch error a StopLoadingRunnable is posted to the UI thread.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evernote.android.state.State;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.DownloadReport.model.ValuationReport;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.fragments.BaseFragment;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ReportStatMarketValueFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The generated StateSaver persists this through getMarketValue and setMarketValue; null means
     * no valuation has been loaded yet.
     */
    @State
    ValuationReport marketValue;
    LineChart chart;
    LoadingIndicator progress;
    private TextView modelLabel;
    private ReportPayload report;

    private void readArguments() {
        Bundle args = getArguments();
        // Requires the arguments bundle set by newInstance; without it args is null and this call
        // throws.
        report = args.getParcelable("ext_vin_report");
    }

    private void setupChart() {
        // Sets fixed side offsets of 100 with none at top and bottom, instead of letting the chart
        // compute its own margins.
        chart.setViewPortOffsets(100, 0f, 100, 0f);
        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);
        chart.setMaxHighlightDistance(300);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        // Asks for about 5 x labels without forcing that exact count.
        xAxis.setLabelCount(5, false);
        xAxis.setTextColor(AppUtils.getColorCompat(R.color.textColor));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.BLACK);

        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);
        // The chart shows this text and colour whenever it has no data set.
        chart.setNoDataText(AppUtils.getStringResource(R.string.noReportStat));
        chart.setNoDataTextColor(AppUtils.getColorCompat(R.color.noInternetRed));

        chart.invalidate();
    }

    private void initViews() {
        progress = new LoadingIndicator(rootView);
        modelLabel = findView(R.id.f_rsmv_model_TV);
        chart = findView(R.id.f_rsmv_linechart);
        setupChart();
        updateViews();
        // Fetches only when no valuation was restored, so recreation with saved state does not
        // repeat the request.
        if (marketValue == null) {
            fetchMarketValue();
        }
    }

    private void fetchMarketValue() {
        // When ensureOnline returns true the request is abandoned before loading is set or the
        // indicator shown.
        if (ensureOnline()) return;

        loading = true;
        progress.show();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("vin", report.getVin());
        // The VIN goes as the only parameter; the callback holds this fragment so the result can
        // be delivered back into it.
        HttpClientHelper.postAsyncWithToken(ApiUrls.marketValueUrl(), params,
                SessionStore.loadAuthToken().getAccessToken(), new MarketValueCallback(this));
    }

    private void updateChart() {
        // Each point uses a price as x and a fixed height as y: below and above at 1, average at
        // 2, so the curve peaks at the average. Prices 9000, 10000, 11000 give (9000,1),
        // (10000,2), (11000,1).
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry((float) marketValue.getPrices().getBelow(), 1f));
        values.add(new Entry((float) marketValue.getPrices().getAverage(), 2f));
        values.add(new Entry((float) marketValue.getPrices().getAbove(), 1f));
        // Reuses an existing data set by swapping its values and notifying both the data and the
        // chart, so repeated updates keep the styling set on first draw.
        if (chart.getData() != null && ((LineData) chart.getData()).getDataSetCount() > 0) {
            ((LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0)).setValues(values);
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // First draw builds a styled filled cubic curve; the empty label is harmless because
            // the legend is disabled.
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(true);
            // MarketValueFormatter, which holds this fragment, formats the labels drawn at each
            // point.
            set1.setValueFormatter(new MarketValueFormatter(this));
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(true);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(AppUtils.getColorCompat(R.color.cost_depreciation));
            set1.setHighLightColor(Color.rgb(255, 255, 255));
            set1.setColor(AppUtils.getColorCompat(R.color.cost_insurance));
            set1.setFillColor(AppUtils.getColorCompat(R.color.cost_maintenance));
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(false);
            // MarketValueMinOffset, which also holds this fragment, supplies the level the filled
            // area is drawn down to.
            set1.setFillFormatter(new MarketValueMinOffset(this));
            ChartData<ILineDataSet> data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(true);
            chart.setData(data);
        }
    }

    /**
     * Package-private; shows the chart and model label when marketValue is set, and hides the
     * chart and clears the label when it is null.
     */
    final void updateViews() {
        if (marketValue != null) {
            chart.setVisibility(View.VISIBLE);
            modelLabel.setText(getResources().getString(R.string.f_rsmv_model, marketValue.getVehicle()));
            updateChart();
        } else {
            chart.setVisibility(View.GONE);
            modelLabel.setText("");
        }
    }

    public ValuationReport getMarketValue() {
        return marketValue;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept between view creations, so inflation, argument reading and setup run
        // once per fragment instance and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_stat_market_value, null, false);
            readArguments();
            initViews();
        }
        return rootView;
    }

    public void onFetchError(String reason) {
        // The reason is not used; stopping the loading state is posted to the host activity's UI
        // thread so it runs there whichever thread calls this.
        host.getHostActivity().runOnUiThread(new StopLoadingRunnable(this));
    }

    /**
     * Only assigns; it does not refresh the views, which initViews does afterwards through
     * updateViews.
     */
    public void setMarketValue(ValuationReport marketValue) {
        this.marketValue = marketValue;
    }

    public static ReportStatMarketValueFragment newInstance(ReportPayload report) {
        ReportStatMarketValueFragment fragment = new ReportStatMarketValueFragment();
        Bundle args = new Bundle();
        // Same key that readArguments reads back.
        args.putParcelable("ext_vin_report", report);
        fragment.setArguments(args);
        return fragment;
    }
}
