/*
 * Plain holder for a report's status, source, message, completion flag and list of BrandRecord
 * entries, filled through its setters. It is not Parcelable and carries no @SerializedName names.
 */
package com.renbevia.autopartsz.DownloadReport.model;

import java.util.ArrayList;

/**
 * A summary of a report's status, source and message, with its brand records
 */

public class ReportSummary
{
    /**
     * The three strings start empty and complete starts false, so a new summary reads as
     * incomplete with blank text.
     */
    private String reportStatus = "";
    private String reportSource = "";
    private String reportMessage = "";
    private boolean complete = false;

    /**
     * Stays null until setRecords is called. setRecords keeps the caller's list itself, so later
     * changes to that list show here.
     */
    private ArrayList<BrandRecord> records;

    public ReportSummary() {}

    public String getReportStatus()
    {
        return reportStatus;
    }

    public String getReportMessage()
    {
        return reportMessage;
    }

    public String getReportSource()
    {
        return reportSource;
    }

    public ArrayList<BrandRecord> getRecords()
    {
        return records;
    }

    public boolean isComplete()
    {
        return complete;
    }

    public void setReportStatus(String reportStatus)
    {
        this.reportStatus = reportStatus;
    }

    public void setReportMessage(String reportMessage)
    {
        this.reportMessage = reportMessage;
    }

    public void setReportSource(String reportSource)
    {
        this.reportSource = reportSource;
    }

    public void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    public void setRecords(ArrayList<BrandRecord> records)
    {
        this.records = records;
    }
}
