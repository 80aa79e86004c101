/*
 * Stand-in for Play Billing 3.x BillingClient: not the real SDK. It connects at once and answers
 * as for an unpaid user: no sku prices, no purchases, and every billing flow ends USER_CANCELED.
 * Only a test's own call to setTestPurchase(sku) lets the next flow for that sku end purchased.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Skus a test has set to be bought by the next billing flow for them. */
    private static final List<String> testSkus = new ArrayList<>();
    /** Purchases bought through a flow and not consumed yet; what queryPurchases finds. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next billing flow for this sku ends with a purchase. */
    public static synchronized void setTestPurchase(String sku) {
        testSkus.add(sku);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Calls onBillingSetupFinished with OK before returning, where the real client reports setup
     * asynchronously after binding to the Play service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), null);
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                // Every requested sku gets an entry here, while the real client leaves out skus
                // that Play does not know.
                list.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType()).toString()));
            }
        } catch (JSONException e) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.ERROR, e.getMessage()), null);
            return;
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), null);
        }
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(ownedPurchases));
        }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            String sku = params.getSku();
            if (testSkus.remove(sku)) {
                try {
                    purchase = new Purchase(new JSONObject().put("productId", sku).put("purchaseToken", "test-" + sku + "-" + System.nanoTime())
                            .put("purchaseState", 0).put("acknowledged", false).toString(), "");
                } catch (JSONException e) {
                    return new BillingResult(BillingResponseCode.ERROR, e.getMessage());
                }
                ownedPurchases.add(purchase);
            }
        }
        if (purchase == null) {
            // The listener runs before launchBillingFlow returns, where the real client reports
            // the outcome later, once its purchase screen closes.
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null);
        } else {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * Unlike the real client, which answers SERVICE_DISCONNECTED when not ready, consume and
     * acknowledge here work whether connected or not.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase owned = findOwned(params.getPurchaseToken());
        synchronized (BillingClient.class) {
            ownedPurchases.remove(owned);
        }
        responseListener.onConsumeResponse(owned == null
                ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.")
                : new BillingResult(BillingResponseCode.OK, ""), params.getPurchaseToken());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase owned = findOwned(params.getPurchaseToken());
        if (owned == null) {
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned."));
            return;
        }
        try {
            Purchase acknowledged = new Purchase(new JSONObject(owned.getOriginalJson()).put("acknowledged", true).toString(), owned.getSignature());
            synchronized (BillingClient.class) {
                ownedPurchases.set(ownedPurchases.indexOf(owned), acknowledged);
            }
        } catch (JSONException e) {
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ERROR, e.getMessage()));
            return;
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
    }

    private static synchronized Purchase findOwned(String purchaseToken) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Here build accepts a null listener and a builder without enablePendingPurchases, where
         * the real builder throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }
}
