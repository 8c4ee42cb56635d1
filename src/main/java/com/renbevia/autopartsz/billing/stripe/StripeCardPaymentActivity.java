/*
 * Screen that collects card details and turns them into a Stripe token for the activity or
 * fragment that started it for a result. The card widget's listener sets three completion flags,
 * and updatePayButton enables paying once all three are set. A pay tap calls submitCard, which
 * disables input, shows the loader and requests a token; PaymentTokenCallback then either restores
 * the UI or finishes with the token.
 */
package com.renbevia.autopartsz.billing.stripe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.renbevia.autopartsz.BaseNetworkActivity;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.LoadingIndicator;
import com.renbevia.autopartsz.util.NetworkUtils;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardMultilineWidget;

public class StripeCardPaymentActivity extends BaseNetworkActivity {

    /**
     * Package-private so the listener and callback classes in this package can reach them.
     */
    LoadingIndicator loader;
    CardMultilineWidget cardWidget;
    TextView payButton;

    /**
     * Set to true by CardInputWatcher; nothing here resets them to false.
     */
    boolean cardComplete = false;
    boolean expirationComplete = false;
    boolean cvcComplete = false;

    final void updatePayButton() {
        // This method only enables the button; setupViews disables it at start and submitCard
        // disables it while a request runs.
        if (cardComplete && expirationComplete && cvcComplete) {
            payButton.setEnabled(true);
        }
    }

    private void setupToolbar() {
        AppBarLayout abl = findViewById(R.id.a_scp_ABL);
        Toolbar myToolbar = new Toolbar(abl);
        myToolbar.setTitleRes(R.string.stripe_card_payment_ttl);
        myToolbar.showBackButton();
        myToolbar.hideRightButton();
        myToolbar.setDefaultLeftClickListener(new NavigateBackListener(this));
    }

    private void setupViews() {
        loader = new LoadingIndicator(findViewById(R.id.a_scp_MV));
        cardWidget = findViewById(R.id.a_scp_CIW);
        payButton = findViewById(R.id.a_scp_pay_TV);

        cardWidget.setCardInputListener(new CardInputWatcher(this));
        payButton.setOnClickListener(new PayClickListener(this));
        // Stays disabled until all three completion flags are set.
        payButton.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_card_payment);
        setupToolbar();
        setupViews();
    }

    /**
     * With no connection only a toast is shown, and the widget and button stay as they were.
     */
    final void submitCard(Card card) {

        // checking network
        if (NetworkUtils.isNetworkConnected()) {
            // showing the progress indicator
            loader.show();

            // disable ui elements
            cardWidget.setEnabled(false);
            payButton.setEnabled(false);

            Stripe stripe = new Stripe(getApplicationContext(), "pk_live_YOUR_PUBLISHABLE_KEY");
            // The callback either re-enables the UI or finishes the activity, so the disabled
            // state lasts until it reports back.
            stripe.createToken(card, new PaymentTokenCallback(this));
        } else {
            AppUtils.showNoInternetToast();
        }
    }

    /**
     * Started for a result, so the token id comes back with the given request code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, StripeCardPaymentActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        Intent starter = new Intent(fragment.getContext(), StripeCardPaymentActivity.class);
        fragment.startActivityForResult(starter, requestCode);
    }
}
