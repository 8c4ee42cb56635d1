/*
 * Callback for the card token request started by StripeCardPaymentActivity.submitCard. On success
 * it hides the loader, returns the token id as a RESULT_OK result and finishes the activity. On
 * error it hides the loader, re-enables the widget and pay button that submitCard disabled, and
 * shows the message in a dialog. If the activity is already finishing, both paths only log.
 */
package com.renbevia.autopartsz.billing.stripe;

import android.app.Activity;
import android.content.Intent;

import com.renbevia.autopartsz.dialog.OneButtonDialogFragment;
import com.renbevia.autopartsz.util.AppUtils;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

class PaymentTokenCallback implements TokenCallback {

    final StripeCardPaymentActivity activity;

    PaymentTokenCallback(StripeCardPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception error) {
        // Guards the UI work because the request can complete after the activity has begun
        // finishing.
        if (!activity.isFinishing()) {
            // hiding the progress indicator
            activity.loader.hide();

            // enable ui elements
            activity.cardWidget.setEnabled(true);
            activity.payButton.setEnabled(true);

            // show dialog
            OneButtonDialogFragment.showWithTitleless(activity.getSupportFragmentManager(), error.getMessage());
        } else {
            AppUtils.logDebug("StripeCardPaymentActivity", "exp isFinishing true");
        }
    }

    @Override
    public void onSuccess(Token token) {
        if (!activity.isFinishing()) {
            // hiding the progress indicator
            activity.loader.hide();

            AppUtils.logDebug("StripeCardPaymentActivity", "token received");

            // set intent data
            Intent data = new Intent();
            // The token id is stored under this extra key in the result intent for the activity or
            // fragment that started this screen.
            data.putExtra("ext_prm_one", token.getId());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            AppUtils.logDebug("StripeCardPaymentActivity", "isFinishing true");
        }
    }
}
