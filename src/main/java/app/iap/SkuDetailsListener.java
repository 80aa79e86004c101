package app.iap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.ads2.AppLog;
import m.a.g1;
import m.a.k0;
import m.a.q_2;
import m.a.y;

import r.o.c.j;

/**
 * Holds no state, so one shared instance serves every sku details query.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener {

    public static final SkuDetailsListener INSTANCE = new SkuDetailsListener();

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog.d(billingResult.getDebugMessage());
        } else {
            AppLog appLog = AppLog.instance;
            // A null list logs "null" as its size instead of failing.
            j.e("querySkuDetailsAsync: " + (skuDetailsList != null ? Integer.valueOf(skuDetailsList.size()) : null),
                    "message");

            // A null or empty list starts no task, so the catalog from an earlier query stays in
            // place instead of being cleared.
            if (!(skuDetailsList != null ? skuDetailsList : r.l.e.f_4).isEmpty()) {
                q_2 job = f.e.b.c.a.b(null, 1, null);
                y dispatcher = k0.b_3;
                f.e.b.c.a.X(f.e.b.c.a.a(r.m.f_2.a.a_2.d((g1) job, dispatcher)), null, null,
                        new SkuDetailsCacheTask(skuDetailsList, null), 3, null);
            }
        }
    }
}
