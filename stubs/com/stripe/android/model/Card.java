// Stand-in for Stripe Card (the real library is not served here).
package com.stripe.android.model;

public class Card {
    public final String number, cvc;
    public final Integer expMonth, expYear;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }
}
