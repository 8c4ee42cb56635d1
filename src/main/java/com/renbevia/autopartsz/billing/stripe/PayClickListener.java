/*
 * Pay button handler that reads the card from the activity's card widget and submits it; when the
 * widget returns a null card, nothing is submitted.
 */
package com.renbevia.autopartsz.billing.stripe;

import android.view.View;

import com.stripe.android.model.Card;

class PayClickListener implements View.OnClickListener {

    final StripeCardPaymentActivity activity;

    PayClickListener(StripeCardPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Card c = activity.cardWidget.getCard();
        if (c != null) {
            activity.submitCard(c);
        }
    }
}
