/*
 * Shows a vehicle's specs and takes payment for its report before notifying the server. start
 * packs a report id and a VehicleInfo into the Intent. In onCreate, readIntentExtras must come
 * before initViews because the specs fragment is built from vinSpecs, and initBilling creates the
 * PaymentController with the price. PaymentController reports back through onPaymentResult or
 * onPaymentSuccess, and success forwards the token to submitPayment, whose reply PaymentCallback
 * handles. The done button's enabled state is restored on each payment result and whenever the
 * confirmation dialog attaches or detaches.
 */
package com.renbevia.autopartsz.DownloadReport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.renbevia.autopartsz.BaseNetworkActivity;
import com.renbevia.autopartsz.DownloadReport.fragments.VinSpecsFragment;
import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.payment.PaymentController;
import com.renbevia.autopartsz.search.BackStackListener;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ProgressHelper;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.LinkedHashMap;

public class DownloadReportPaymentActivity extends BaseNetworkActivity
        implements PaymentController.PaymentListener, BackStackListener {
    private String reportId;
    VehicleInfo vinSpecs;
    private FrameLayout specsHolder;
    TextView doneButton;
    ProgressHelper billingHelper;
    PaymentController billingManager;

    /**
     * Non-null only while the confirmation dialog is current. The fragment callbacks clear it.
     */
    androidx.fragment.app.DialogFragment paymentDialog;

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The key "ext_repord_id" must match the one start writes, character for character.
        this.reportId = intent.getStringExtra("ext_repord_id");
        this.vinSpecs = intent.getParcelableExtra("ext_vin_specs");

        AppUtils.logDebug("DownloadReportPaymentActivity", "getDate report_id " + this.reportId);
    }

    private void initBilling() {
        // The amount "5.99" is repeated in showPaymentConfirmation's message, so both must change
        // together or the dialog will quote a different price from the one given to
        // PaymentController.
        this.billingManager = new PaymentController("5.99", 1111, this);
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(AppUtils.getStringResource(R.string.a_dwrp_ttl));
    }

    private void initViews() {
        this.specsHolder = findViewById(R.id.a_drp_specs_holder);
        this.doneButton = findViewById(R.id.a_drp_done_TV);
        this.billingHelper = new ProgressHelper(this);

        // vinSpecs must already have been read, because the fragment is created from it.
        FragmentTransaction supportTransaction = getSupportFragmentManager().beginTransaction();
        supportTransaction.add(R.id.a_drp_specs_holder, VinSpecsFragment.newInstance(this.vinSpecs));
        supportTransaction.commit();
        this.doneButton.setOnClickListener(new SubmitPaymentClickListener(this));
    }

    /**
     * Cancel and confirm each get a listener holding this activity. The dialog is stored so
     * onAttachFragment and onDetachFragment can recognise it by identity.
     */
    final void showPaymentConfirmation() {
        final EnablePaymentClickListener onPaymentCancel = new EnablePaymentClickListener(this);
        final ConfirmPaymentClickListener onConfirmPayment = new ConfirmPaymentClickListener(this);

        this.paymentDialog = TwoButtonDialogFragment.newInstance(getSupportFragmentManager(),
                AppUtils.getStringResource(R.string.paymentConfirmationTitle),
                getString(R.string.paymentConfirmationReportMsg,
                        UiUtils.formatCurrency("5.99", "USD")),
                AppUtils.getStringResource(R.string.cancel), AppUtils.getStringResource(R.string.Pay), true,
                onPaymentCancel, onConfirmPayment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that the payment controller does not consume fall through to super.
        if (!this.billingManager.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_report_payment);

        readIntentExtras();

        setupToolbar();

        initViews();

        initBilling();
    }

    @Override
    protected void onDestroy() {
        // billingManager is created in onCreate, so this relies on onCreate having completed.
        this.billingManager.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Sends the VIN, report id, platform and payment token with the stored access token.
     * PaymentCallback handles the reply asynchronously.
     */
    private void submitPayment(String token) {
        if (isBusyOrOffline()) {
            showMessage(token);
            return;
        }

        // Set the callInProgress flag, disabling multiple submissions
        callInProgress = true;

        // Progress stays up until the payment callback deals with the reply.
        this.billingHelper.showWithoutMessage();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("vin", this.vinSpecs.getVin());
        params.put("report_id", this.reportId);
        params.put("app_platform", "1");
        params.put("payment_token", token);

        HttpClientHelper.postAsyncWithToken(ApiUrls.reportUrl(), params, SessionStore.loadAuthToken().getAccessToken(),
                new PaymentCallback(this));
    }

    public void showMessage(String message) {
        runOnUiThread(new ShowPaymentErrorRunnable(this, message));
    }

    @Override
    public void onAttachFragment(androidx.fragment.app.DialogFragment fragment) {
        // Only the stored payment dialog counts. Re-enabling done and dropping the reference lets
        // a new confirmation be built later.
        if (fragment == this.paymentDialog) {
            this.doneButton.setEnabled(true);
            this.paymentDialog = null;
        }
    }

    @Override
    public void onDetachFragment(androidx.fragment.app.DialogFragment fragment) {
        if (fragment == this.paymentDialog) {
            this.doneButton.setEnabled(true);
            this.paymentDialog = null;
        }
    }

    /**
     * Builds the Intent with the two extras that readIntentExtras expects.
     */
    public static void start(Activity activity, String reportId, VehicleInfo vinSpecs) {
        Intent intent = new Intent(activity, DownloadReportPaymentActivity.class);
        intent.putExtra("ext_repord_id", reportId);
        intent.putExtra("ext_vin_specs", vinSpecs);
        activity.startActivity(intent);
    }

    @Override
    public void onPaymentResult(boolean paymentCanceled) {
        AppUtils.logDebug("DownloadReportPaymentActivity", "onBillingCanceled " + paymentCanceled);

        // Re-enabled for either value of paymentCanceled, so the user can try again.
        this.doneButton.setEnabled(true);
    }

    @Override
    public void onPaymentSuccess(final String paymentToken) {
        AppUtils.logDebug("DownloadReportPaymentActivity", "onBillingDone");

        // Notify the server of this payment.
        submitPayment(paymentToken);

        // Re-enabled as soon as submission starts; submitPayment's own busy check guards against
        // repeated sends.
        this.doneButton.setEnabled(true);
    }
}
