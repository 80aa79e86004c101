package app.iap;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Objects;

import app.ads2.AppLog;
import m.a.g1;
import m.a.k0;
import m.a.q_2;
import m.a.y;

import r.o.c.j;

/**
 * Receives the result of acknowledging a non-consumable purchase and grants the entitlement only
 * when the acknowledgement succeeded.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final Purchase purchase;
    public final InAppPurchase activity;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // A failed acknowledgement grants nothing; only the debug message is passed on.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            AppLog appLog = AppLog.instance;
            j.e("acknowledgeNonConsumablePurchasesAsync response is " + billingResult.getDebugMessage(), "message");
        } else {
            InAppPurchase inAppPurchase = this.activity;
            Purchase purchase = this.purchase;
            // Throws at once when no activity was given, so no grant task is started for it.
            Objects.requireNonNull(inAppPurchase);
            // Hand the entitlement over on a fresh job
            q_2 job = f.e.b.c.a.b(null, 1, null);
            y dispatcher = k0.b_3;
            f.e.b.c.a.X(f.e.b.c.a.a(r.m.f_2.a.a_2.d((g1) job, dispatcher)), null, null,
                    new DisburseNonConsumableTask(inAppPurchase, purchase, null), 3, null);
        }
    }

    public AcknowledgeListener(Purchase purchase, InAppPurchase activity) {
        this.purchase = purchase;
        this.activity = activity;
    }

}
