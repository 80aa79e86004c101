/*
 * Callback for consuming one purchase. A failed consume is only logged. A successful one launches
 * DisburseConsumableTask on the IO dispatcher to add the bought item counts and then re-query
 * purchases.
 */
package app.iap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

import app.ads2.AppLog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class ConsumeListener implements ConsumeResponseListener {

    public final Purchase purchase;
    public final InAppPurchase activity;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Any code other than OK logs the store's debug message and stops, so no items are added
        // for this purchase here.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog appLog = AppLog.instance;
            appLog.d(billingResult.getDebugMessage());
        } else {
            InAppPurchase inAppPurchase = this.activity;
            Purchase purchase = this.purchase;
            Objects.requireNonNull(inAppPurchase);
            // Hand the consumed items over on a fresh job
            CompletableJob job = JobKt.Job(null);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // A new unparented Job is made on every success, so several consume callbacks each run
            // their own independent grant on IO threads.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new DisburseConsumableTask(inAppPurchase, purchase, null));
        }
    }

    public ConsumeListener(Purchase purchase, InAppPurchase activity) {
        this.purchase = purchase;
        this.activity = activity;
    }

}
