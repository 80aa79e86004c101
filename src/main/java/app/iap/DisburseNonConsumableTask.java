/*
 * Grants the entitlement of one acknowledged non-consumable purchase. Only the no_ads sku has an
 * effect: it sets the no-ads flag through Game. Either way, InAppPurchase is asked to query
 * purchases again. invoke does this work inline, and g repeats the same steps for a result passed
 * in.
 */
package app.iap;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import app.ads2.AppLog;
import app.model.Game;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DisburseNonConsumableTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final InAppPurchase activity;
    public final Purchase purchase;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Continuation<? super Unit> completion = continuation;
        Objects.requireNonNull(completion, "completion");
        InAppPurchase activity = this.activity;
        Purchase purchase = this.purchase;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        // Unit is not a failure value, so this check passes and execution always continues.
        ResultKt.throwOnFailure(unit);

        AppLog appLog = AppLog.instance;

        String message = "disburseNonConsumableEntitlement: " + purchase;
        appLog.d(message);

        // Any other sku is only logged, so an unknown product leaves the game state unchanged.
        if (Objects.equals(purchase.getSku(), "no_ads")) {
            Game game = Game.INSTANCE;
            Context context = activity.activity.getApplicationContext();
            game.setNoAds(context, true);
        } else {
            //모르는 경우 별도처리 안함.
        }

        // Runs after the grant whatever the sku was, so the purchase list is refreshed in every
        // case.
        activity.queryPurchases();

        return unit;
    }

    /**
     * Performs the same log, grant and re-query as invoke. It throws first only if result is a
     * failure value.
     */
    public final Object g(Object result) {
        ResultKt.throwOnFailure(result);
        AppLog appLog = AppLog.instance;

        String message = "disburseNonConsumableEntitlement: " + purchase;
        appLog.d(message);

        if (Objects.equals(purchase.getSku(), "no_ads")) {
            Game game = Game.INSTANCE;
            Context context = activity.activity.getApplicationContext();
            game.setNoAds(context, true);
        } else {
            //모르는 경우 별도처리 안함.
        }

        activity.queryPurchases();

        return Unit.INSTANCE;
    }

    public DisburseNonConsumableTask(final InAppPurchase activity, final Purchase purchase, final Continuation<? super Unit> completion) {
        this.activity = activity;
        this.purchase = purchase;
    }

}
