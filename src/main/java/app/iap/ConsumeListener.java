package app.iap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

import app.ads2.AppLog;
import m.a.g1;
import m.a.k0;
import m.a.q_2;
import m.a.y;

import r.o.c.j;

/**
 * Receives the result of consuming a purchase and grants its items only when consumption
 * succeeded.
 */
public final class ConsumeListener implements ConsumeResponseListener {

    public final Purchase purchase;
    public final InAppPurchase activity;

    @Override
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // On failure nothing is granted and the purchase token is ignored; only the debug message
        // is passed on.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog appLog = AppLog.instance;
            j.e(billingResult.getDebugMessage(), "message");
        } else {
            InAppPurchase inAppPurchase = this.activity;
            Purchase purchase = this.purchase;
            // Throws at once when no activity was given, so no grant task is started for it.
            Objects.requireNonNull(inAppPurchase);
            // Hand the consumed items over on a fresh job
            q_2 job = f.e.b.c.a.b(null, 1, null);
            y dispatcher = k0.b_3;
            f.e.b.c.a.X(f.e.b.c.a.a(r.m.f_2.a.a_2.d((g1) job, dispatcher)), null, null,
                    new DisburseConsumableTask(inAppPurchase, purchase, null), 3, null);
        }
    }

    public ConsumeListener(Purchase purchase, InAppPurchase activity) {
        this.purchase = purchase;
        this.activity = activity;
    }

}
