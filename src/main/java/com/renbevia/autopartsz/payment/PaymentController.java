/*
 * Starts the Stripe card payment activity under a request code and turns its activity result into
 * PaymentListener callbacks. A caller starts a payment from a Fragment or an Activity, then
 * forwards its own onActivityResult to handleActivityResult. That method returns true only when
 * the request code is this controller's, so the caller knows whether the result was consumed.
 */
package com.renbevia.autopartsz.payment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renbevia.autopartsz.billing.stripe.StripeCardPaymentActivity;
import com.renbevia.autopartsz.util.AppUtils;

public class PaymentController {
    private final String currency = "USD";
    private String sessionToken = "";
    private int requestCode = 0;
    private PaymentListener listener;

    public PaymentController(String sessionToken, int requestCode, PaymentListener listener) {
        AppUtils.logDebug("BillingController", "Creating Billing client.");
        this.sessionToken = sessionToken;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    public void startPayment(Fragment fragment) {
        StripeCardPaymentActivity.start(fragment, this.requestCode);
    }

    public void startPayment(Activity activity) {
        StripeCardPaymentActivity.start(activity, this.requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        AppUtils.logDebug("BillingController", "onActivityResult reqC " + requestCode + " resC " + resultCode + " d " + data);
        if (requestCode == this.requestCode) {
            // RESULT_OK passes the string extra ext_prm_one to onPaymentSuccess. Every other
            // result code, cancel included, calls onPaymentResult(false), so this method never
            // reports success through onPaymentResult.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("ext_prm_one");
                listener.onPaymentSuccess(result);
                AppUtils.logDebug("BillingController", "onActivityResult ok " + result);
            } else {
                AppUtils.logDebug("BillingController", "onActivityResult cancel ");
                listener.onPaymentResult(false);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only logs; it releases nothing and the controller keeps its fields.
     */
    public void destroy() {
        AppUtils.logDebug("BillingController", "Destroying the manager.");
    }

    public interface PaymentListener {
        public void onPaymentResult(boolean success);

        public void onPaymentSuccess(String result);
    }
}
