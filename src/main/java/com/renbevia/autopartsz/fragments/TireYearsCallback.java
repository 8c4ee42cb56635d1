package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OkHttp callback for a tire-year request made by TireByVehicleFragment. Each outcome clears the
 * fragment's loading flag before anything else, and an inactive fragment gets no further update.
 * When the JSON reports success, the "years" array replaces the fragment's years list and
 * YearUpdate is posted to the UI thread. Every other outcome, whether a network failure, an HTTP
 * error, success false or an exception while reading or parsing, calls resetResults.
 */
class TireYearsCallback implements Callback {

    final TireByVehicleFragment fragment;

    /**
     * YearUpdate copies this value into yearFetchedForMake.
     */
    final String tag;

    TireYearsCallback(TireByVehicleFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Clearing loading comes first, so the flag is reset whether or not the fragment is still
        // active.
        fragment.loading = false;
        AppUtils.logError("TireByVehicleFragment", e);
        if (fragment.isActive()) {
            fragment.resetResults();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        fragment.loading = false;
        AppUtils.logDebug("TireByVehicleFragment", response.toString());
        if (fragment.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // The body can be consumed only once, so its text is read into data and used
                    // for both the log and the parse.
                    String data = response.body().string();
                    AppUtils.logDebug("TireByVehicleFragment", "" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "success" or "years" key throws. The catch below logs it and
                    // resets the results.
                    if (jsonObject.getBoolean("success")) {
                        JSONArray  array = jsonObject.getJSONArray("years");
                        // The years list is emptied and refilled in place before YearUpdate shows
                        // it. For example, ["2019","2020"] leaves exactly two entries.
                        fragment.years.clear();
                        for (int i = 0; i < array.length(); i++) {
                            fragment.years.add(array.getString(i));
                        }
                        fragment.host.getHostActivity().runOnUiThread(new YearUpdate(this));
                    } else {
                        fragment.resetResults();
                    }
                } catch (Exception e) {
                    AppUtils.logError("TireByVehicleFragment", e);
                    fragment.resetResults();
                }
            } else {
                fragment.resetResults();
            }
        }
    }
}
