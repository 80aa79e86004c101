/* Stand-in for Play Billing 3.x BillingClientStateListener: not the real SDK. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
