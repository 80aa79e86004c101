/*
 * Connects to Play Billing and routes purchases. startDataSourceConnections builds the client and
 * starts the connection. A successful setup then queries sku details, which go to
 * SkuDetailsListener, and the owned purchases. Purchases from that query and from
 * onPurchasesUpdated all pass through processPurchases. It consumes consumable products and
 * acknowledges non-consumables that are not yet acknowledged. A dropped connection starts a new
 * connection attempt. billingClient is the state every method shares, so
 * startDataSourceConnections must run before any other call.
 */
package app.iap

import android.app.Activity
import android.os.Handler
import app.ads2.AppLog
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.calvania.pelvonex.MainActivity

/**
 * Play Billing client of the game: loads the sku details into SkuCatalog, launches purchases, and
 * hands each purchase to ConsumeListener (consumable packs) or AcknowledgeListener (no_ads).
 */
class InAppPurchase(@JvmField val activity: MainActivity, private val handler: Handler) :
    PurchasesUpdatedListener, BillingClientStateListener {

    companion object {
        /**
         * Volatile, so a value stored on one thread is seen by reads on other threads.
         */
        @Volatile
        var instance: InAppPurchase? = null
    }

    /**
     * lateinit: calling any method other than startDataSourceConnections first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    fun startDataSourceConnections() {
        billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        connectToPlayBillingService()
    }

    fun endDataSourceConnections() {
        billingClient.endConnection()
    }

    /**
     * Returns true when it starts a connection attempt. Returns false when the client is already
     * ready and nothing is started.
     */
    private fun connectToPlayBillingService(): Boolean {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return true
        }
        return false
    }

    /**
     * Only on OK are both queries run. Any other setup result is logged and nothing retries,
     * unless a later disconnect leads to a new connection.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetailsAsync()
            queryPurchases()
        } else {
            AppLog.instance.d(billingResult.debugMessage)
        }
    }

    /**
     * Reconnects with this object as the listener again, so a later successful setup reruns both
     * queries.
     */
    override fun onBillingServiceDisconnected() {
        connectToPlayBillingService()
    }

    private fun querySkuDetailsAsync() {
        // Asks for every ProductId sku as an in-app type, the non-consumable ones included.
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(ProductId.values().map { it.sku })
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.querySkuDetailsAsync(params, SkuDetailsListener.INSTANCE)
    }

    /** Restore: hands every owned purchase on again. */
    fun reload() {
        queryPurchases()
    }

    fun queryPurchases() {
        // The connection attempt is asynchronous, so the query below still runs at once. When
        // setup later succeeds, onBillingSetupFinished queries again.
        if (!billingClient.isReady) {
            connectToPlayBillingService()
        }
        val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        AppLog.instance.d("queryPurchases: ${result.purchasesList?.size}")
        // A null purchases list is skipped.
        result.purchasesList?.let { processPurchases(it) }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            // Owned already: queryPurchases runs processPurchases on the owned list, which
            // consumes a consumable pack.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases()
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> connectToPlayBillingService()
            else -> AppLog.instance.d("onPurchasesUpdated: ${billingResult.debugMessage}")
        }
    }

    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Pending and unspecified purchases are skipped; only PURCHASED ones are consumed or
            // acknowledged.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            // A sku that matches no ProductId is skipped rather than failing.
            val productId = ProductId.values().firstOrNull { it.sku == purchase.sku } ?: continue
            // Consumables are consumed on every pass whatever their acknowledged flag.
            // Non-consumables are acknowledged only while isAcknowledged is false, so a purchase
            // that is already acknowledged is left alone.
            if (productId.consumable) {
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.consumeAsync(params, ConsumeListener(purchase, this))
            } else if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params, AcknowledgeListener(purchase, this))
            }
        }
    }

    fun launchBillingFlow(activity: Activity, skuData: SkuData) {
        // Rebuilds the SkuDetails from the JSON kept in SkuData, so the flow needs sku details
        // that were loaded earlier.
        val params = BillingFlowParams.newBuilder().setSkuDetails(SkuDetails(skuData.originalJson)).build()
        billingClient.launchBillingFlow(activity, params)
    }
}
