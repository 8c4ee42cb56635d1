/*
 * Handles the server reply to a garage delete request made through OkHttp. Both callbacks first
 * clear the owning fragment's loading flag, then do nothing more unless the fragment is still
 * active. A reply counts as a success only when the HTTP status is successful and the JSON body
 * has "success" true. That case posts a DeleteGarageMessageRunnable to the UI thread carrying
 * garageId and any server message. Every other outcome shows either the delete-failure text or the
 * server's own message through showInfoMessage.
 */
package com.renbevia.autopartsz.fragments;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.util.AppUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class DeleteGarageCallback implements Callback {
    final MyGarageFragment owner;
    /**
     * Id of the garage this request targeted; the posted runnable uses it to drop that row from
     * the adapter.
     */
    final long garageId;

    DeleteGarageCallback(final MyGarageFragment owner, final long garageId) {
        this.owner = owner;
        this.garageId = garageId;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        // Cleared before the isActive check so the flag is reset even when the fragment is no
        // longer active.
        owner.loading = false;
        AppUtils.logError("MyGarageFragment", e);
        if (owner.isActive()) {
            owner.showInfoMessage(AppUtils.getStringResource(R.string.f_mg_failure_msg_deleteGarage), false);
        }
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        owner.loading = false;
        AppUtils.logDebug("MyGarageFragment", response.toString());
        if (owner.isActive()) {
            if (response.isSuccessful()) {
                try {
                    // string() reads the whole body once; a missing "success" key makes getBoolean
                    // throw, which lands in the catch below.
                    final String res = response.body().string();
                    AppUtils.logDebug("MyGarageFragment", "" + res);
                    final JSONObject mainObj = new JSONObject(res);
                    if (mainObj.getBoolean("success")) {
                        // Defaults to an empty string so the runnable can skip its dialog when the
                        // server sends no message.
                        final String nextMessage = mainObj.optString("message", "");
                        // OkHttp runs this callback off the main thread, so the list and dialog
                        // changes are posted to the UI thread.
                        owner.host.getHostActivity().runOnUiThread(new DeleteGarageMessageRunnable(this, nextMessage));
                    } else {
                        // Uses the server's message when the key is present, otherwise the local
                        // delete-failure text.
                        owner.showInfoMessage(mainObj.optString("message", AppUtils.getStringResource(R.string.f_mg_failure_msg_deleteGarage)), false);
                    }
                } catch (final Exception e) {
                    AppUtils.logError("MyGarageFragment", e);
                    owner.showInfoMessage(AppUtils.getStringResource(R.string.f_mg_failure_msg_deleteGarage), false);
                }
            } else {
                owner.showInfoMessage(AppUtils.getStringResource(R.string.f_mg_failure_msg_deleteGarage), false);
            }
        }
    }
}
