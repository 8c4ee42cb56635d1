/*
 * Receives the HTTP result of an Amazon search started by ApiProcessor and feeds it back into that
 * processor. The parser fills the processor's Amazon page counter, and the listener receives the
 * parsed AmazonResult items. Both the failure and the response path clear amazonLoading before
 * calling dispatchResults, which reports only once no source is still loading.
 */
package com.renbevia.autopartsz.api;

import com.renbevia.autopartsz.model.AmazonResult;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

class AmazonResponseCallback implements Callback {

    final ApiProcessor processor;

    AmazonResponseCallback(ApiProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        AppUtils.logDebug("ApiProcessor", e.toString());
        processor.amazonLoading = false;
        processor.amazonPages.setNoException(false);
        processor.dispatchResults();

    }

    @Override
    public void onResponse(Call call, Response response) {
        // Any exception while reading or parsing is logged, the listener is skipped and the page
        // counter's error flag is left unchanged, but amazonLoading is still cleared below.
        try {
            String result = response.body().string();
            ResponseBody body = response.body();

            AppUtils.logDebug("ApiProcessor", "amazonResponse => " + " " + result);

            JSONObject jObj = new JSONObject(result);

            ArrayList<AmazonResult> parts = AmazonResponseParser.parseSearchResponse(processor.amazonPages, processor.pageSize, jObj);

            if (processor.listener != null) {
                processor.listener.onListLoaded(parts);
            }

        } catch (Exception e) {
            AppUtils.logError("ApiProcessor", e);
        }

        processor.amazonLoading = false;
        processor.dispatchResults();
    }
}
