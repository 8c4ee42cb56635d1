/*
 * Lists problem-check results as one flat RecyclerView list that mixes ReportSummary header rows
 * with BrandRecord rows. toggleExpanded keeps at most one summary open by splicing its records in
 * right after it and remembering it in expandedItem, so collapseExpanded can take them out again.
 * Header rows show a green tick or a red warning depending on whether records exist, plus a
 * message that the title's ExpandToggleSpan shows or hides. Record rows open ReportResultsDialog
 * through ReportDateClickListener, which reads the package-visible fragmentManager.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.DownloadReport.model.BrandRecord;
import com.renbevia.autopartsz.DownloadReport.model.ReportSummary;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.ListUtils;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.ArrayList;

public class ProblemCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Object> items;
    FragmentManager fragmentManager;
    /**
     * Summary whose records are currently inserted after it, or null when none is open.
     */
    private ReportSummary expandedItem;

    static class ProblemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView titleText;
        TextView statusText;
        TextView detailsText;

        public ProblemViewHolder(View view) {
            super(view);
            this.itemView = view.findViewById(R.id.r_it_vrpc_mainVW);
            this.titleText = view.findViewById(R.id.r_it_vrpc_report_title_TV);
            this.statusText = view.findViewById(R.id.r_it_vrpc_report_status_TV);
            this.detailsText = view.findViewById(R.id.r_it_vrpc_report_details_TV);
        }
    }

    private static class ProblemDetailViewHolder extends RecyclerView.ViewHolder {
        TextView detailText;

        public ProblemDetailViewHolder(View view) {
            super(view);
            this.detailText = view.findViewById(R.id.r_it_vrde_TV);
        }
    }

    public ProblemCheckAdapter(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.inflater = activity.getLayoutInflater();
        this.items = new ArrayList<>();
    }

    /**
     * Removes the open summary's records and notifies the range just after the summary, which
     * assumes they sit there contiguously as toggleExpanded put them. It leaves expandedItem set,
     * because toggleExpanded uses the old value to decide whether to open again.
     */
    private void collapseExpanded() {
        ReportSummary reportSummary = this.expandedItem;
        if (reportSummary != null) {
            int indexOf = this.items.indexOf(reportSummary);
            ArrayList<BrandRecord> records = this.expandedItem.getRecords();
            // removeAll matches with equals, so an equal record anywhere else in the list is
            // removed as well.
            this.items.removeAll(records);
            notifyItemRangeRemoved(indexOf + 1, records.size());
        }
    }

    private CharSequence buildNoRecordText() {
        String stringResource = AppUtils.getStringResource(R.string.tikSign);
        SpannableString spannableString = new SpannableString(stringResource);
        // Colors only the tick sign green; the "no record" text after it keeps the default style.
        spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 0, stringResource.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(spannableString, " ", AppUtils.getStringResource(R.string.problemCheckNoRecordFound));
    }

    private CharSequence buildRecordFoundText() {
        String stringResource = AppUtils.getStringResource(R.string.warningSign);
        SpannableString spannableString = new SpannableString(stringResource);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, stringResource.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String recordFoundText = AppUtils.getStringResource(R.string.problemCheckRecordFound);
        SpannableString recordFoundSpan = new SpannableString(recordFoundText);
        // Bolds only the "record found" text; the red span covers just the warning sign.
        recordFoundSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, recordFoundText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(spannableString, " ", recordFoundSpan);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 0: report summary row, 1: record row
    @Override
    public int getItemViewType(int i) {
        // Anything that is not a ReportSummary counts as a record row and is cast to BrandRecord
        // in onBindViewHolder.
        return this.items.get(i) instanceof ReportSummary ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder.getItemViewType() == 0) {
            ProblemViewHolder problemViewHolder = (ProblemViewHolder) viewHolder;
            ReportSummary reportSummary = (ReportSummary) this.items.get(i);
            // The title is rebuilt on every bind, so its span always points at the holder now
            // showing this summary.
            problemViewHolder.titleText.setText(buildProblemTitle(reportSummary, problemViewHolder));
            // Without LinkMovementMethod, the ClickableSpan in the title would not receive taps.
            problemViewHolder.titleText.setMovementMethod(LinkMovementMethod.getInstance());
            // A summary with no records gets the green tick; one with records gets the red
            // warning.
            problemViewHolder.statusText.setText(ListUtils.isEmpty(reportSummary.getRecords()) ? buildNoRecordText() : buildRecordFoundText());
            problemViewHolder.detailsText.setText(reportSummary.getReportMessage());
            UiUtils.setVisibilityIfChanged(problemViewHolder.detailsText, reportSummary.isComplete() ? 0 : 8);
            // A new listener on each bind replaces the one left from the item this recycled view
            // showed before.
            problemViewHolder.itemView.setOnClickListener(new ExpandToggleClickListener(this, reportSummary));
            return;
        }
        ProblemDetailViewHolder problemDetailViewHolder = (ProblemDetailViewHolder) viewHolder;
        BrandRecord brandRecord = (BrandRecord) this.items.get(i);
        problemDetailViewHolder.detailText.setText(brandRecord.getDateForAdapter());
        problemDetailViewHolder.detailText.setOnClickListener(new ReportDateClickListener(this, brandRecord));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            // Header rows are inflated against the parent without attaching, so their root layout
            // parameters apply. Record rows below are inflated with no parent.
            return new ProblemViewHolder(this.inflater.inflate(R.layout.recycler_item_vin_report_problem_check, viewGroup, false));
        }
        return new ProblemDetailViewHolder(this.inflater.inflate(R.layout.recycler_item_vin_report_details_element, null, false));
    }

    public void addItems(ArrayList<Object> arrayList) {
        this.items.addAll(arrayList);
        // Full refresh. expandedItem is not touched, so the caller is expected to add items before
        // anything is expanded.
        notifyDataSetChanged();
    }

    // Collapses the open summary, then expands the given one unless it was the open one
    void toggleExpanded(ReportSummary reportSummary) {
        collapseExpanded();
        if (this.expandedItem != reportSummary) {
            // The index is read after the collapse, so it reflects the list with the old records
            // removed. If summary A at 0 is open with 4 records and summary B was at 5, B is now
            // at 1 and its records go in from 2.
            int indexOf = this.items.indexOf(reportSummary);
            ArrayList<BrandRecord> records = reportSummary.getRecords();
            this.items.addAll(indexOf + 1, records);
            notifyItemRangeInserted(indexOf + 1, records.size());
            this.expandedItem = reportSummary;
            return;
        }
        // The tapped summary was the open one, so the collapse above already closed it and nothing
        // is reopened.
        this.expandedItem = null;
    }

    private CharSequence buildProblemTitle(ReportSummary reportSummary, ProblemViewHolder problemViewHolder) {
        // The span range is the whole source string, taken from getReportSource each time.
        SpannableString spannableString = new SpannableString(reportSummary.getReportSource());
        ExpandToggleSpan expandToggleSpan = new ExpandToggleSpan(this, reportSummary, problemViewHolder);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(expandToggleSpan, 0, reportSummary.getReportSource().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, 0, reportSummary.getReportSource().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Produces "prefix source?", with the click and bold spans covering only the source part.
        return TextUtils.concat(AppUtils.getStringResource(R.string.problemCheckTtlPrefix), " ", spannableString, "?");
    }
}
