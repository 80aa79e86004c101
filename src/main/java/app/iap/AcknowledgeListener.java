/*
 * Callback for the acknowledgement of one purchase. A failed acknowledgement is only logged. A
 * successful one launches DisburseNonConsumableTask on the IO dispatcher, which grants the
 * entitlement and then re-queries purchases.
 */
package app.iap;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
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

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final Purchase purchase;
    public final InAppPurchase activity;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any code other than OK stops here with a log line, and nothing is granted or retried
        // from this listener.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog appLog = AppLog.instance;
            appLog.d("acknowledgeNonConsumablePurchasesAsync response is " + billingResult.getDebugMessage());
        } else {
            InAppPurchase inAppPurchase = this.activity;
            Purchase purchase = this.purchase;
            // Throws NullPointerException before any coroutine starts if the listener was built
            // without an InAppPurchase.
            Objects.requireNonNull(inAppPurchase);
            // Hand the entitlement over on a fresh job
            CompletableJob job = JobKt.Job(null);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // The scope's Job is new and has no parent, so the task is not cancelled with any
            // caller. This callback returns at once while the grant runs on an IO thread.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new DisburseNonConsumableTask(inAppPurchase, purchase, null));
        }
    }

    public AcknowledgeListener(Purchase purchase, InAppPurchase activity) {
        this.purchase = purchase;
        this.activity = activity;
    }

}
