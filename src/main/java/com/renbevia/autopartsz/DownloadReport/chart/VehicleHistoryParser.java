/*
 * Splits a report response into vehicle specs and a report payload. Gson decodes both from the
 * "vehicle_history" object, and they are returned as a key-value pair with the specs as the key.
 */
package com.renbevia.autopartsz.DownloadReport.chart;

import com.google.gson.Gson;
import com.renbevia.autopartsz.DownloadReport.model.ReportPayload;
import com.renbevia.autopartsz.model.KeyValuePair;
import com.renbevia.autopartsz.model.VehicleInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleHistoryParser {
    public static KeyValuePair<VehicleInfo, ReportPayload> parseVehicleHistory(JSONObject obj) throws JSONException {
        Gson gson = new Gson();

        // getJSONObject throws JSONException when "vehicle_history" is absent, and the same
        // happens for "specs" two lines down; the caller receives that exception.
        final JSONObject raw = obj.getJSONObject("vehicle_history");
        ReportPayload payload = gson.fromJson(raw.toString(), ReportPayload.class);
        VehicleInfo vehicleInfo = gson.fromJson(raw.getJSONObject("specs").toString(), VehicleInfo.class);
        // The top-level "vin" is used when present; otherwise the VIN decoded from the specs is
        // used.
        payload.setVin(obj.optString("vin", vehicleInfo.getVin()));
        payload.setReportDate(obj.optString("pdf_url", ""));

        return new KeyValuePair<>(vehicleInfo, payload);
    }
}
