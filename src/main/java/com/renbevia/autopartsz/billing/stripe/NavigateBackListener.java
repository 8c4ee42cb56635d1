/*
 * Toolbar click handler that sends the back button to the payment activity's onBackPressed, the
 * same path a system back takes.
 */
package com.renbevia.autopartsz.billing.stripe;

import android.view.View;

class NavigateBackListener implements View.OnClickListener {

    final StripeCardPaymentActivity activity;

    NavigateBackListener(StripeCardPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
