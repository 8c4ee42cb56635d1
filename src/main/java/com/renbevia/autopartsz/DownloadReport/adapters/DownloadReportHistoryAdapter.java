/*
 * Shows past report downloads in a RecyclerView, one row per ReportInfo with its VIN and a
 * remaining-time text. The adapter keeps the caller's list and changes it in place:
 * addHistoryItems appends a page and prependHistoryItem puts a new report on top. Each bound row
 * gets a ReportItemClickListener holding the row's position and report, so a tap goes back to the
 * ResultListener.
 */
package com.renbevia.autopartsz.DownloadReport.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.model.ReportInfo;
import com.renbevia.autopartsz.search.ResultListener;
import com.renbevia.autopartsz.util.AppUtils;

import java.util.ArrayList;

public class DownloadReportHistoryAdapter extends RecyclerView.Adapter<DownloadReportHistoryAdapter.HistoryViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ReportInfo> items;
    private ResultListener listener;

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;
        TextView generalText;
        TextView expireText;

        public static void bindView(HistoryViewHolder historyViewHolder, ReportInfo reportInfo, int i, ResultListener resultListener) {
            historyViewHolder.generalText.setText(reportInfo.getVin());
            historyViewHolder.expireText.setText(buildExpiryText(reportInfo.getCurrentTimestamp(), reportInfo.getInvalidateTimestamp()));
            RelativeLayout relativeLayout = historyViewHolder.mainLayout;
            // The position is fixed when the row is bound. A row shifted by a later insertion
            // keeps its old index until it is bound again.
            relativeLayout.setOnClickListener(new ReportItemClickListener(resultListener, i, reportInfo));
        }

        // An invalidate time of 0 means the report has not been bought yet
        private static String buildExpiryText(long currentTime, long invalidateTime) {
            if (invalidateTime == 0) {
                return "Need to buy this Report";
            }
            // Remaining time in milliseconds, negative once the invalidate time has passed.
            long remaining = invalidateTime - currentTime;
            // The test is below -1, not below 0. With invalidate 10000 and current 10001,
            // remaining is -1 and the text is "Remaining less than a second". With current 10002,
            // remaining is -2 and the text is "Report time expired".
            if (remaining < -1) {
                return "Report time expired";
            }
            return "Remaining " + formatRemaining(remaining);
        }

        private static String formatRemaining(long remainingTime) {
            String remainingText;
            // Each unit is computed on its own by truncating division, and the largest nonzero
            // unit wins. For 5400000 ms, minutes is 90, hours is 1 and days is 0, so the text is
            // "1 hours". Any value under 1000, negatives included, gives "less than a second".
            long seconds = remainingTime / 1000;
            long minutes = remainingTime / 60000;
            long hours = remainingTime / 3600000;
            long days = remainingTime / 86400000;
            if (seconds < 1) {
                remainingText = "less than a second";
            } else if (minutes < 1) {
                remainingText = seconds + " seconds";
            } else if (hours < 1) {
                remainingText = minutes + " minutes";
            } else if (days < 1) {
                remainingText = hours + " hours";
            } else {
                remainingText = days + " days";
            }
            return remainingText;
        }

        public static HistoryViewHolder create(LayoutInflater layoutInflater) {
            // Because no parent is passed, layout_ attributes on the item layout's root view are
            // not applied.
            return new HistoryViewHolder(layoutInflater.inflate(R.layout.recycler_item_download_report_history, null, false));
        }

        public HistoryViewHolder(View view) {
            super(view);
            this.mainLayout = view.findViewById(R.id.r_it_dwrt_mainRL);
            this.generalText = view.findViewById(R.id.r_it_dwrt_general_text_TV);
            this.expireText = view.findViewById(R.id.r_it_dwrt_expire_TV);
            // Starts the texts empty until bindView fills them.
            this.generalText.setText("");
            this.expireText.setText("");
        }
    }

    public DownloadReportHistoryAdapter(Activity activity, ArrayList<ReportInfo> arrayList, ResultListener resultListener) {
        this.activity = activity;
        this.listener = resultListener;
        // The list is stored by reference. The caller, getItems and the add methods all work on
        // this same instance.
        this.items = arrayList;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder historyViewHolder, int i) {
        HistoryViewHolder.bindView(historyViewHolder, this.items.get(i), i, this.listener);
    }

    public ArrayList<ReportInfo> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return HistoryViewHolder.create(this.inflater);
    }

    public void addHistoryItems(ArrayList<ReportInfo> arrayList) {
        // Appends after the current last row and notifies only the new range. For example, 10
        // existing rows and 5 new ones notify positions 10 to 14.
        if (AppUtils.isListNotEmpty(arrayList)) {
            int size = this.items.size();
            this.items.addAll(arrayList);
            notifyItemRangeInserted(size, arrayList.size());
            AppUtils.logDebug("DownloadReportHistoryAdapter", "addHistoryItems");
        }
    }

    public void prependHistoryItem(ReportInfo reportInfo) {
        // Inserts at the top when the list is empty, when the top row's VIN differs ignoring case,
        // or when the top row has under 1 of remaining time. A second report for the VIN that is
        // already on top and still live is therefore not added.
        if (this.items.size() == 0 || !this.items.get(0).getVin().equalsIgnoreCase(reportInfo.getVin()) || this.items.get(0).getRemainingTime() < 1) {
            this.items.add(0, reportInfo);
            notifyItemInserted(0);
        }
    }
}
