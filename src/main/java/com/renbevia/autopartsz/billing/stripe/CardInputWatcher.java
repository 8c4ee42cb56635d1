/*
 * Card input listener that records on the payment activity when the card number, expiration and
 * CVC fields are each complete, and asks the activity to re-check its pay button after each one.
 * Focus changes and postal code completion are ignored.
 */
package com.renbevia.autopartsz.billing.stripe;

import com.stripe.android.view.CardInputListener;

class CardInputWatcher implements CardInputListener {

    final StripeCardPaymentActivity activity;

    CardInputWatcher(StripeCardPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(String focusField) {
    }

    @Override
    public void onCardComplete() {
        activity.cardComplete = true;
        activity.updatePayButton();
    }

    @Override
    public void onExpirationComplete() {
        activity.expirationComplete = true;
        activity.updatePayButton();
    }

    @Override
    public void onCvcComplete() {
        activity.cvcComplete = true;
        activity.updatePayButton();
    }

    @Override
    public void onPostalCodeComplete() {
    }
}
