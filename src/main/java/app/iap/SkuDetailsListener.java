/*
 * Receives the result of a store details query. On success with at least one entry, it launches
 * SkuDetailsCacheTask on the IO dispatcher to rebuild SkuCatalog. It keeps no state, so the single
 * INSTANCE serves every query.
 */
package app.iap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

import app.ads2.AppLog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public final class SkuDetailsListener implements SkuDetailsResponseListener {

    public static final SkuDetailsListener INSTANCE = new SkuDetailsListener();

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A failed query only logs the store message, so the catalog keeps whatever the last
        // successful rebuild left in it.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog.instance.d(billingResult.getDebugMessage());
        } else {
            AppLog appLog = AppLog.instance;
            appLog.d("querySkuDetailsAsync: " + (skuDetailsList != null ? Integer.valueOf(skuDetailsList.size()) : null));

            // A null or empty list launches nothing. Because clearing happens inside the task, an
            // empty success also leaves the previous catalog in place.
            if (!(skuDetailsList != null ? skuDetailsList : Collections.<SkuDetails>emptyList()).isEmpty()) {
                CompletableJob job = JobKt.Job(null);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SkuDetailsCacheTask(skuDetailsList, null));
            }
        }
    }
}
