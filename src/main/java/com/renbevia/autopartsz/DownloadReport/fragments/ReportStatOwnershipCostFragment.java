/*
 * Shows the estimated cost of owning a ReportPayload's vehicle in a chosen state. On first view
 * creation it fetches the state list into two parallel lists: display names in states, and pairs
 * in stateDetails whose values are state ids. loadStateDetails posts the VIN with a state id, and
 * stateOwnershipCostMap caches reports by that id. showReport fills a header, a pie chart of
 * per-category totals and a stacked bar chart with one bar per array index. The three @State
 * fields survive recreation, and onViewStateRestored then redraws the cached report for the typed
 * state or requests it again.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.State;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.DownloadReport.chart.CurrencyValueFormatter;
import com.renbevia.autopartsz.DownloadReport.chart.EmptyLabelFormatter;
import com.renbevia.autopartsz.DownloadReport.chart.YearAxisFormatter;
import com.renbevia.autopartsz.DownloadReport.model.CostReport;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.adapters.AutoCompleteAdapter;
import com.renbevia.autopartsz.fragments.BaseFragment;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ReportStatOwnershipCostFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "ext_vin_report" argument in onCreateView; its VIN is sent with every cost
     * request.
     */
    private ReportPayload vinReport;

    /**
     * Parallel to states: the pair at index i belongs to the name at index i, and its value is the
     * state id used as a key of stateOwnershipCostMap.
     */
    @State(KeyValuePair.KeyValuePairListBundler.class)
    ArrayList<KeyValuePair<String,String>> stateDetails;

    @State
    ArrayList<String> states;
    /**
     * Cost reports already fetched, keyed by state id; a hit lets a restored screen redraw without
     * a request.
     */
    @State(StateOwnershipCostBundler.class)
    HashMap<String,CostReport> stateOwnershipCostMap;
    AutoCompleteTextView stateInput;
    AutoCompleteAdapter stateAdapter;
    LoadingIndicator loadingIndicator;

    private BarChart barChart;
    private PieChart pieChart;
    /**
     * Colour resource ids in category order: depreciation, insurance, fuel, maintenance, repair,
     * fee. Pie entries, bar stack values and stack labels all follow this order, so any change
     * must be made in every place together.
     */
    private int[] chartColors = new int[]{
            R.color.cost_depreciation, R.color.cost_insurance, R.color.cost_fuel,
            R.color.cost_maintenance, R.color.cost_repair, R.color.cost_fee};
    private TextView modelText;
    private TextView costText;


    /**
     * The payload travels as a Parcelable argument, so a fragment the system recreates gets it
     * back through getArguments.
     */
    public static ReportStatOwnershipCostFragment newInstance(ReportPayload vinReport) {
        Bundle args = new Bundle();
        args.putParcelable("ext_vin_report", vinReport);
        ReportStatOwnershipCostFragment fragment = new ReportStatOwnershipCostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused, so views, charts and listeners are set
        // up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_stat_ownership_cost, null, false);
            loadVinReport();
            initViews(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The restored text of the input is looked up among the names, and its index picks the
            // pair in stateDetails. For example, text equal to states.get(2) makes
            // stateDetails.get(2).getValue() the cache key.
            int posinStateDetails = states.indexOf(stateInput.getText().toString());
            if(posinStateDetails != ListView.INVALID_POSITION){
                String key = stateDetails.get(posinStateDetails).getValue();
                CostReport cost = stateOwnershipCostMap.get(key);
                // Nothing cached for this state: the charts stay hidden and the report is
                // requested again.
                if(cost == null){
                    showReport(null, true);
                    loadStateDetails(key);
                } else {
                    showReport(cost, false);
                }
            }
        }
    }

    private void loadVinReport() {
        vinReport = getArguments().getParcelable("ext_vin_report");
    }

    private void initViews(Bundle savedInstanceState) {
        // Only a fresh start gets new lists; after recreation the fields keep the values restored
        // by the state saver.
        if (savedInstanceState == null) {
            stateDetails = new ArrayList<>();
            states = new ArrayList<>();
            stateOwnershipCostMap = new HashMap<>();
        }
        loadingIndicator = new LoadingIndicator(rootView);
        stateInput = findView(R.id.f_rsoc_state_ACTV);
        modelText = findView(R.id.f_rsoc_model_TV);
        costText = findView(R.id.f_rsoc_cost_TV);
        barChart = findView(R.id.f_rsoc_barchart);
        pieChart = findView(R.id.f_rsoc_piechart);

        setupBarChart();
        setupPieChart();

        // The adapter is built over the same states list that loadStateList checks for emptiness.
        stateAdapter = new AutoCompleteAdapter(host.getHostActivity(), states);
        stateInput.setThreshold(0);
        stateInput.setAdapter(stateAdapter);
        stateInput.setOnFocusChangeListener(new OwnershipFocusListener(this));
        stateInput.setOnClickListener(this);
        stateInput.setOnItemClickListener(new OwnershipItemClickListener(this));

        // The header starts empty and both charts hidden until a report is shown.
        showReport(null, true);
        // A restored non-empty list skips the network fetch.
        if (states.size() == 0) {
            loadStateList();
        }
    }

    private void setupBarChart() {
        barChart.getDescription().setEnabled(false);

        barChart.setMaxVisibleValueCount(40);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setHighlightPerTapEnabled(false);
        barChart.setHighlightPerDragEnabled(false);

        com.github.mikephil.charting.components.AxisBase leftAxis = barChart.getAxisLeft();
        leftAxis.setValueFormatter(new CurrencyValueFormatter());
        // Costs start at zero on the left axis, and the right axis is hidden so only one scale is
        // drawn.
        leftAxis.setAxisMinimum(0f);

        com.github.mikephil.charting.components.AxisBase rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        com.github.mikephil.charting.components.XAxis xLabels = barChart.getXAxis();
        // The x values are the bar indices set in setupBarData, turned into labels by
        // YearAxisFormatter.
        xLabels.setValueFormatter(new YearAxisFormatter());
        xLabels.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);

        // This text is drawn when showReport leaves the bar chart visible while it holds no data.
        barChart.setNoDataText(AppUtils.getStringResource(R.string.noReportStat));
        barChart.setNoDataTextColor(AppUtils.getColorCompat(R.color.noInternetRed));
        com.github.mikephil.charting.components.Legend l = barChart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
    }


    final void loadStateList() {
        // Returns at once whenever ensureOnline() reports true.
        if (ensureOnline()) return;
        AppUtils.logDebug("ReportStatOwnershipCostFragment", "loadStateList");
        // Once the names are loaded, a call only reopens the drop-down, and only while the input
        // has focus.
        if (states.size() > 0) {
            if (stateInput.hasFocus()) {
                toggleDropDown(stateInput, true);
            }
        } else {
            // The input stays disabled while the request runs. The request body is an empty form.
            stateInput.setEnabled(false);
            loading = true;
            loadingIndicator.show();
            LinkedHashMap<String, String> data = new LinkedHashMap<>();

            HttpClientHelper.postAsync(ApiUrls.statesUrl(), data, new StatesCallback(this));
        }
    }

    final void loadStateDetails(String stateId) {
        if (ensureOnline()) return;
        // Disabling the input blocks another pick while this request runs.
        loading = true;
        loadingIndicator.show();
        stateInput.setEnabled(false);
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("vin", vinReport.getVin());
        data.put("state", stateId);
        // The stored access token goes with the call, and stateId is handed to the callback along
        // with the request.
        HttpClientHelper.postAsyncWithToken(ApiUrls.ownershipCostUrl(),
                data, SessionStore.loadAuthToken().getAccessToken(), new OwnershipCostCallback(this, stateId));
    }

    private void setupPieChart() {
        // Slices show each category's share of the total, formatted by the PercentFormatter set in
        // setupPieData.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setExtraOffsets(20f, 0f, 20f, 0f);

        pieChart.setDrawHoleEnabled(false);

        pieChart.setDrawCenterText(false);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        com.github.mikephil.charting.components.Legend l = pieChart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // The pie legend is off. The bar chart's legend, with the same colours and order, names
        // the categories.
        l.setEnabled(false);

    }


    public void setStateDetails(ArrayList<KeyValuePair<String, String>> stateDetails) {
        this.stateDetails = stateDetails;
    }

    public ArrayList<KeyValuePair<String, String>> getStateDetails() {
        return stateDetails;
    }

    public void setStates(ArrayList<String> states) {
        this.states = states;
    }

    public ArrayList<String> getStates() {
        return states;
    }

    public HashMap<String, CostReport> getStateOwnershipCostMap() {
        return stateOwnershipCostMap;
    }

    public void setStateOwnershipCostMap(HashMap<String, CostReport> stateOwnershipCostMap) {
        this.stateOwnershipCostMap = stateOwnershipCostMap;
    }

    void toggleDropDown(AutoCompleteTextView input, boolean show) {
        // Does nothing unless the fragment is resumed.
        if (!isResumed()) {
            return;
        }
        if (show) {
            // With empty text the full list is shown directly, and only if no popup is already
            // open.
            if (input.getText().toString().length() == 0) {
                if (!input.isPopupShowing()) {
                    input.showDropDown();
                }
            } else {
                AppUtils.logDebug("ReportStatOwnershipCostFragment","showDropDown isPopup "+input.isPopupShowing());
                if (!input.isPopupShowing()) {
                    // re-setting the text makes the filter show the drop-down again
                    String caption = input.getText().toString();
                    input.setText("");
                    input.append(caption);
                    AppUtils.logDebug("ReportStatOwnershipCostFragment","showDropDown ");
                }
            }
        } else {
            // Any false show closes the popup, whatever the text.
            input.dismissDropDown();
            AppUtils.logDebug("ReportStatOwnershipCostFragment","showDropDown dismissDropDown");
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the input asks for the state list; once the list is loaded this only reopens the
        // drop-down.
        if (v.getId() == R.id.f_rsoc_state_ACTV) {
            loadStateList();
        }
    }

    public void showError(String message) {
        // The work is posted to the UI thread, so this may be called from a network callback
        // thread.
        host.getHostActivity().runOnUiThread(new OwnershipErrorRunnable(this, message));
    }

    public void notifyStatesChanged() {
        // Posted to the UI thread for the same reason as showError.
        host.getHostActivity().runOnUiThread(new StopLoadingEnableRunnable(this));
    }

    void showReport(CostReport cost, boolean hideBarChart) {
        // A non-null report shows both charts, with the header, pie and bars. For null, the pie is
        // hidden and the texts are cleared. hideBarChart true also hides the bar chart; false
        // keeps it visible, where it shows its current data or the no-data text.
        if (cost != null) {
            barChart.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.VISIBLE);
            showReportHeader(cost);
            setupPieData(cost);
            setupBarData(cost);
        } else {
            barChart.setVisibility(hideBarChart ? View.GONE : View.VISIBLE);
            pieChart.setVisibility(View.GONE);
            modelText.setText("");
            costText.setText("");
        }
    }


    private int[] getChartColors() {
        // Resolves each resource id to a colour int and keeps the order of chartColors.
        int[] colors = new int[chartColors.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = AppUtils.getColorCompat(chartColors[i]);
        }
        return colors;
    }

    private void showReportHeader(CostReport report) {
        modelText.setText(getResources().getString(R.string.f_rsoc_model, report.getVehicle()));
        // The total is cast to int, which drops the fraction, so 15234.9 is shown as 15234.
        costText.setText(getResources().getString(R.string.f_rsoc_est_cost, "" + (int)report.getTotalCostSum()));
    }

    /**
     * Adds every element into a float and truncates toward zero; null gives 0. For {1200.5,
     * 300.75} the sum 1501.25 becomes 1501.
     */
    private int sumAsInt(double[] assuredEntries) {
        float assured = 0;
        if (assuredEntries == null) {
            return 0;
        }
        for (double o : assuredEntries) {
            assured += o;
        }
        return (int) assured;
    }
    private void setupPieData(CostReport report) {
        ArrayList<com.github.mikephil.charting.data.PieEntry> entries = new ArrayList<>();

        // Six slices, one total per category, in chartColors order; a null category gives a zero
        // slice.
        entries.add(new com.github.mikephil.charting.data.PieEntry(sumAsInt(report.getDepreciationCost())));
        entries.add(new com.github.mikephil.charting.data.PieEntry(sumAsInt(report.getInsuranceCost())));
        entries.add(new com.github.mikephil.charting.data.PieEntry(sumAsInt(report.getFuelCost())));
        entries.add(new com.github.mikephil.charting.data.PieEntry(sumAsInt(report.getMaintenanceCost())));
        entries.add(new com.github.mikephil.charting.data.PieEntry(sumAsInt(report.getRepairsCost())));
        entries.add(new com.github.mikephil.charting.data.PieEntry(sumAsInt(report.getFeesCost())));

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setColors(getChartColors());

        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values are drawn outside the slices at the ends of lines shaped by the three settings
        // above.
        dataSet.setYValuePosition(com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);

        com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.RED);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        // The chart is redrawn with the new data.
        pieChart.invalidate();
    }

    private int max(int a, int b) {
        return a > b ? a : b;
    }

    private int countOf(double[] a) {
        // A null category counts as length zero.
        return a == null ? 0 : a.length;
    }

    private float valueAt(double[] arr, int index) {
        // A null array, or an index past its end, reads as 0, so categories of different lengths
        // can still be stacked.
        return arr == null ? 0 : (arr.length <= index ? 0 : (float) arr[index]);
    }

    private void setupBarData(CostReport report) {
        int depCostA = countOf(report.getDepreciationCost());
        int insCostA = countOf(report.getInsuranceCost());
        int fuelCostA = countOf(report.getFuelCost());
        int maintenanceCostA = countOf(report.getMaintenanceCost());
        int repairsCostA = countOf(report.getRepairsCost());
        int feesCostA = countOf(report.getFeesCost());
        // The bar count is the longest category array. For example, 5 depreciation values and 3
        // fuel values give 5 bars, with fuel at 0 in bars 3 and 4.
        int length = max(depCostA, insCostA);
        length = max(length, fuelCostA);
        length = max(length, maintenanceCostA);
        length = max(length, repairsCostA);
        length = max(length, feesCostA);
        ArrayList<com.github.mikephil.charting.data.BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            float depCost = valueAt(report.getDepreciationCost(), i);
            float insCost = valueAt(report.getInsuranceCost(), i);
            float fuelCost = valueAt(report.getFuelCost(), i);
            float maintenanceCost = valueAt(report.getMaintenanceCost(), i);
            float repairsCost = valueAt(report.getRepairsCost(), i);
            float feesCost = valueAt(report.getFeesCost(), i);

            AppUtils.logDebug("ReportStatOwnershipCostFragment", "at pos = " + i + " dc = " + depCost + " ic = " + insCost + " flc = " + fuelCost + " mc = " + maintenanceCost + " rc = " + repairsCost + " fc = " + feesCost);
            // Each bar sits at x = i and stacks the six category values in chartColors order.
            entries.add(new com.github.mikephil.charting.data.BarEntry(i, new float[]{depCost, insCost, fuelCost, maintenanceCost, repairsCost, feesCost}));
        }
        // Each stack label fills the f_rsoc_stat_cost format with the category name and the
        // category's integer total from sumAsInt.
        String labels[] = new String[]{
                getResources().getString(R.string.f_rsoc_stat_cost,AppUtils.getStringResource(R.string.cost_dep),""+sumAsInt(report.getDepreciationCost())),
                getResources().getString(R.string.f_rsoc_stat_cost,AppUtils.getStringResource(R.string.cost_ins),""+sumAsInt(report.getInsuranceCost())),
                getResources().getString(R.string.f_rsoc_stat_cost,AppUtils.getStringResource(R.string.cost_fl),""+sumAsInt(report.getFuelCost())),
                getResources().getString(R.string.f_rsoc_stat_cost,AppUtils.getStringResource(R.string.cost_maintain),""+sumAsInt(report.getMaintenanceCost())),
                getResources().getString(R.string.f_rsoc_stat_cost,AppUtils.getStringResource(R.string.cost_rep),""+sumAsInt(report.getRepairsCost())),
                getResources().getString(R.string.f_rsoc_stat_cost,AppUtils.getStringResource(R.string.cost_fee),""+sumAsInt(report.getFeesCost()))};
        // If the chart already holds a data set, only its entries and labels are swapped and the
        // chart recalculated. The colours from the else branch stay as first set.
        if (barChart.getData() != null &&
                ((com.github.mikephil.charting.data.BarData) barChart.getData()).getDataSetCount() > 0) {
            com.github.mikephil.charting.data.BarDataSet set1 = (com.github.mikephil.charting.data.BarDataSet) ((com.github.mikephil.charting.data.BarData) barChart.getData()).getDataSetByIndex(0);
            set1.setValues(entries);
            set1.setStackLabels(labels);
            ((com.github.mikephil.charting.data.BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // On the first fill a new data set gets the colours and labels, and the values get
            // EmptyLabelFormatter and white text.
            String sLab = "";
            com.github.mikephil.charting.data.BarDataSet set1;
            set1 = new com.github.mikephil.charting.data.BarDataSet(entries, sLab);
            set1.setDrawIcons(false);
            set1.setColors(getChartColors());

            set1.setStackLabels(labels);
            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
            data.setValueFormatter(new EmptyLabelFormatter());

            data.setValueTextColor(Color.WHITE);

            barChart.setData(data);
        }
        // Keeps the outer bars fully inside the x range before the chart is redrawn.
        barChart.setFitBars(true);

        barChart.invalidate();
    }


    /**
     * Flattens the map into Bundle entries named from key: key+"size" holds the count, and entry i
     * is stored as key+"key"+i and key+"value"+i. For key "StateOwnershipCostMap" and two reports,
     * put writes five entries. A null map writes only the key+"null" marker.
     */
    public static final class StateOwnershipCostBundler implements Bundler<HashMap<String, CostReport>> {
        @Override
        public void put(String key, HashMap<String, CostReport> value, Bundle bundle) {
            if(value != null) {
                bundle.putInt(key+"size",value.size());
                Set<Map.Entry<String, CostReport>> entrySet = value.entrySet();
                int pos = 0;
                // HashMap iteration order does not matter here, because each name and its report
                // share the same index pos.
                for (Map.Entry<String, CostReport> entry : entrySet){
                    bundle.putString((key+"key"+pos), entry.getKey());
                    bundle.putParcelable((key+"value"+pos), entry.getValue());
                    pos++;
                }

            } else {
                bundle.putString(key+"null","");
            }
        }

        @Override
        public HashMap<String, CostReport> get(String key, Bundle bundle) {
            // The marker only has to exist; its value is never read.
            if(bundle.containsKey(key+"null")){
                return null;
            } else {
                HashMap<String, CostReport> entries = new HashMap<>();
                // A missing size reads as 0 and gives an empty map.
                final int size = bundle.getInt(key+"size",0);
                for(int pos=0; pos<size; pos++){
                    String k = bundle.getString((key+"key"+pos), "");
                    CostReport ip = bundle.getParcelable((key+"value"+pos));
                    entries.put(k,ip);
                }

                return entries;
            }
        }
    }

}
