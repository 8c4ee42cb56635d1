/*
 * Receives the HTTP result of an eBay search started by ApiProcessor and passes the parsed
 * ExtendedPart list to the listener. Success and failure both clear ebayLoading before calling
 * dispatchResults, so the processor can report once Amazon is also done.
 */
package com.renbevia.autopartsz.api;

import com.renbevia.autopartsz.model.ExtendedPart;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

class EbayResponseCallback implements Callback {

    final ApiProcessor processor;

    EbayResponseCallback(ApiProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onFailure(Call call, IOException e) {

        AppUtils.logError("ApiProcessor", e);
        processor.ebayLoading = false;
        processor.ebayPages.setNoException(false);
        processor.dispatchResults();

    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String result = response.body().string();

            AppUtils.logDebug("ApiProcessor", result);

            ArrayList<ExtendedPart> parts = EbayRequestHelper.parseSearchResponse(processor.ebayPages, result);

            if (processor.listener != null) {
                // parts is null when eBay's ack is not Success, and the listener receives that
                // null.
                processor.listener.onItemsLoaded(parts);
            }

        } catch (JSONException | IOException e) {
            AppUtils.logError("ApiProcessor", e);
        }

        processor.ebayLoading = false;
        processor.dispatchResults();
    }
}
