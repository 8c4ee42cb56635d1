// Stand-in for Stripe (billing): a small working replacement (the real library is not served here).
// It answers unpaid: token creation fails with a message, unless a test's own call to setTokenId makes it
// succeed with that token id.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
    private static volatile String tokenId;

    public Stripe(Context context, String publishableKey) {
    }

    /** Test hook: a non-null id makes createToken succeed with that token id; null restores unpaid. */
    public static void setTokenId(String id) {
        tokenId = id;
    }

    public void createToken(Card card, final TokenCallback callback) {
        final String id = tokenId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null) {
                callback.onError(new Exception("Your card was not charged: payments are not available."));
            } else {
                callback.onSuccess(new Token(id));
            }
        });
    }
}
