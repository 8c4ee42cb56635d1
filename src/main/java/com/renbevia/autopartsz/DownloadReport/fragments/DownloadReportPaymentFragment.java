/*
 * Shows the vehicle specs for a report purchase and runs the purchase from the button tap to the
 * server submission. PayClickListener disables the done button and opens a confirm dialog. Its Pay
 * button starts PaymentController, whose listener callbacks re-enable the button and, on success,
 * post the purchase token with the VIN and report id. PaymentCallback then hands the server reply
 * to PurchaseDoneRunnable or ShowErrorRunnable on the UI thread. When the fragment state is
 * already saved, those runnables set paymentDone or pendingError instead, and onShow acts on them
 * later.
 */
package com.renbevia.autopartsz.DownloadReport.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renbevia.autopartsz.R;
import com.renbevia.autopartsz.dialog.TwoButtonDialogFragment;
import com.renbevia.autopartsz.fragments.BaseNavigationChildFragment;
import com.renbevia.autopartsz.model.VehicleInfo;
import com.renbevia.autopartsz.payment.PaymentController;
import com.renbevia.autopartsz.search.BackStackListener;
import com.renbevia.autopartsz.search.PageCallbacks;
import com.renbevia.autopartsz.ui.Toolbar;
import com.renbevia.autopartsz.util.ApiUrls;
import com.renbevia.autopartsz.util.AppUtils;
import com.renbevia.autopartsz.util.HttpClientHelper;
import com.renbevia.autopartsz.util.ProgressHelper;
import com.renbevia.autopartsz.util.SessionStore;
import com.renbevia.autopartsz.util.UiUtils;

import java.util.LinkedHashMap;

/**
 * This fragment shows VIN report payment details.
 */
public class DownloadReportPaymentFragment extends BaseNavigationChildFragment implements PaymentController.PaymentListener, BackStackListener, PageCallbacks {

    public static final String TAG = "DownloadReportPaymentFragment";
    public static final String EXTRA_REPORT_ID = "ext_repord_id";
    private static final String EXTRA_VIN_INFO = "ext_vin_specs";
    /**
     * Price string passed to PaymentController and formatted as USD in the confirmation message,
     * so both places read this one constant.
     */
    public static final String PRICE = "5.99";

    // ui
    ProgressHelper loadingDialog;
    private FrameLayout specsHolder;
    TextView doneButton;

    // data
    PaymentController paymentHelper;
    /**
     * Dialog currently shown by showConfirmDialog; onAttachFragment and onDetachFragment compare
     * against it by identity and then null it.
     */
    androidx.fragment.app.DialogFragment confirmDialog;
    private String reportId;
    VehicleInfo vinSpecs;
    /**
     * Set by PurchaseDoneRunnable when a purchase finishes while state is saved;
     * finishPendingPayment consumes it on the next onShow.
     */
    boolean paymentDone = false;
    /**
     * Error text kept by ShowErrorRunnable while state is saved; empty means nothing is waiting,
     * and showPendingError shows it as a toast and then resets it.
     */
    String pendingError = "";


    public DownloadReportPaymentFragment() {
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Assumes arguments were set, as newInstance does; a missing report id becomes an empty
        // string rather than null.
        reportId = arguments.getString(EXTRA_REPORT_ID, "");
        vinSpecs = (VehicleInfo) arguments.getParcelable(EXTRA_VIN_INFO);
        AppUtils.logDebug(TAG, "getDate report_id " + reportId);
    }

    private void initBilling() {
        // Runs last in onCreateView; this fragment is the listener that receives payment success
        // or cancellation.
        paymentHelper = new PaymentController(PRICE, 1111, this);
    }

    private void initViews() {
        specsHolder = findView(R.id.f_drp_specs_holder);
        doneButton = findView(R.id.f_drp_done_TV);
        loadingDialog = new ProgressHelper(host.getHostActivity());

        // Embeds the specs view as a child fragment in f_drp_specs_holder, so vinSpecs must
        // already have been read by readArguments.
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.f_drp_specs_holder, VinSpecsFragment.newInstance(vinSpecs, 1));
        transaction.commit();

        doneButton.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Only builds the dialog; PayClickListener has already disabled the done button, and the
     * cancel listener or a payment callback re-enables it.
     */
    final void showConfirmDialog() {
        EnableClickListener cancelClick = new EnableClickListener(this);
        PayDialogClickListener okClick = new PayDialogClickListener(this);
        confirmDialog = TwoButtonDialogFragment.newInstance(
                getChildFragmentManager(),
                AppUtils.getStringResource(R.string.paymentConfirmationTitle),
                getString(R.string.paymentConfirmationReportMsg, UiUtils.formatCurrency(PRICE, "USD")),
                AppUtils.getStringResource(R.string.cancel),
                AppUtils.getStringResource(R.string.Pay),
                true,
                cancelClick,
                okClick
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Gives PaymentController the first chance at the result; only results it does not claim
        // reach the default handling.
        if (!paymentHelper.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so arguments, views and billing are set up once
        // even if the view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_download_report_payment, null, false);
            readArguments();
            initViews();
            initBilling();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // paymentHelper is null if onCreateView never ran, so the check keeps destroy from being
        // called on null.
        if (paymentHelper != null) {
            paymentHelper.destroy();
        }
        super.onDestroy();
    }

    private void showPendingError() {
        if (!TextUtils.isEmpty(pendingError)) {
            AppUtils.showToast(pendingError);
            pendingError = "";
        }
    }

    private void finishPendingPayment() {
        // Set when a purchase completed while state was saved; the deferred step goes back through
        // the parent host, then the flag is cleared so it runs once.
        if (paymentDone) {
            parentHost.canGoBack();
            paymentDone = false;
        }
    }

    @Override
    public void onShow() {
        // Errors are shown before the deferred back navigation; both come from callbacks that
        // arrived while state was saved.
        showPendingError();
        finishPendingPayment();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPrepareShow() {
        Toolbar toolbar = host.getToolbar();
        toolbar.setTitleRes(R.string.a_dwrp_ttl);
        toolbar.showBackButton();
        toolbar.hideRightButton();
    }

    /**
     * Sends purchase token to server so that report can be obtained.
     */
    private void submitPayment(String purchaseToken) {
        if (ensureOnline()) {
            showMessage(purchaseToken);
            return;
        }
        // submit new download request
        loading = true;
        loadingDialog.showWithoutMessage();

        // LinkedHashMap keeps the fields in insertion order: vin, report_id, app_platform,
        // payment_token.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("vin", vinSpecs.getVin());
        paramsMap.put("report_id", reportId);
        paramsMap.put("app_platform", "1");
        paramsMap.put("payment_token", purchaseToken);

        // PaymentCallback switches to the UI thread through runOnUiThread before it touches any
        // views.
        HttpClientHelper.postAsyncWithToken(ApiUrls.reportUrl(), paramsMap, SessionStore.loadAuthToken().getAccessToken(), new PaymentCallback(this));
    }


    public static DownloadReportPaymentFragment newInstance(String reportId, VehicleInfo vinSpecs) {
        DownloadReportPaymentFragment frag = new DownloadReportPaymentFragment();
        // Arguments go in a Bundle so readArguments can read them in onCreateView; VehicleInfo
        // travels as a Parcelable.
        Bundle args = new Bundle();
        args.putString(EXTRA_REPORT_ID, reportId);
        args.putParcelable(EXTRA_VIN_INFO, vinSpecs);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public boolean isLoading() {
        return parentHost.isLoading();
    }

    public void showMessage(String message) {
        // Called from network callbacks, so the dialog work is posted to the UI thread; an empty
        // message makes ShowErrorRunnable use the default failure text.
        host.getHostActivity().runOnUiThread(new ShowErrorRunnable(this, message));
    }

    @Override
    public void onAttachFragment(androidx.fragment.app.DialogFragment childFragment) {
        if (childFragment == confirmDialog) {
            doneButton.setEnabled(true);
            confirmDialog = null;
        }
    }

    @Override
    public void onDetachFragment(androidx.fragment.app.DialogFragment childFragment) {
        // Dismissing the confirm dialog re-enables the done button and drops the stale reference.
        if (childFragment == confirmDialog) {
            doneButton.setEnabled(true);
            confirmDialog = null;
        }
    }

    @Override
    public void showFragment(Fragment childFragment) {
        parentHost.showFragment(childFragment);
    }

    @Override
    public void replaceFragment(Fragment childFragment) {
        parentHost.replaceFragment(childFragment);
    }

    @Override
    public void addFragment(Fragment childFragment) {
        parentHost.addFragment(childFragment);
    }

    @Override
    public void pushFragment(Fragment childFragment) {
        parentHost.pushFragment(childFragment);
    }

    @Override
    public boolean canGoBack() {
        return parentHost.canGoBack();
    }

    @Override
    public void onPaymentSuccess(String purchaseToken) {
        AppUtils.logDebug(TAG, "onBillingDone");
        // submitPayment only starts the request or shows a message, so the done button is
        // re-enabled right after it.
        submitPayment(purchaseToken);
        doneButton.setEnabled(true);
    }

    @Override
    public void onPaymentResult(boolean canceled) {
        AppUtils.logDebug(TAG, "onBillingCanceled " + canceled);
        doneButton.setEnabled(true);
    }
}
