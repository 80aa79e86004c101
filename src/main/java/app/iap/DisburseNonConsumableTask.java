package app.iap;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import app.ads2.AppLog;
import app.model.Game;

import m.a.a0;

import r.k;
import r.o.b.p_2;
import r.o.c.j;

/**
 * Grants the no_ads entitlement of an acknowledged purchase and then queries purchases again.
 */
@r.m.j.a.e(c = "com.example.pelvonex.iap.InAppPurchase$disburseNonConsumableEntitlement$1", f = "InAppPurchase.kt", l = {}, m = "invokeSuspend")
public final class DisburseNonConsumableTask extends r.m.j.a.h implements p_2<a0, r.m.d<? super k>, Object> {

    public final InAppPurchase activity;
    public final Purchase purchase;

    @Override
    public final Object e(Object scope, Object continuation) {
        r.m.d completion = (r.m.d) continuation;
        j.e(completion, "completion");
        InAppPurchase activity = this.activity;
        Purchase purchase = this.purchase;
        completion.getContext();
        k unit = k.a;
        f.e.b.c.a.z0(unit);

        AppLog appLog = AppLog.instance;

        String message = "disburseNonConsumableEntitlement: " + purchase;
        j.e(message, "message");

        // Only no_ads is granted; any other sku is logged and skipped but still triggers the
        // purchase query.
        if (j.a(purchase.getSku(), "no_ads")) {
            Game game = Game.INSTANCE;
            Context context = activity.activity.getApplicationContext();
            j.d(context, "activity.applicationContext");
            // Sets the flag rather than adding to a count, so a repeated grant leaves the same
            // state.
            game.setNoAds(context, true);
        } else {
            //모르는 경우 별도처리 안함.
        }

        activity.queryPurchases();

        return unit;
    }

    @Override
    public final Object g(Object result) {
        f.e.b.c.a.z0(result);
        AppLog appLog = AppLog.instance;

        String message = "disburseNonConsumableEntitlement: " + purchase;
        j.e(message, "message");

        if (j.a(purchase.getSku(), "no_ads")) {
            Game game = Game.INSTANCE;
            Context context = activity.activity.getApplicationContext();
            j.d(context, "activity.applicationContext");
            game.setNoAds(context, true);
        } else {
            //모르는 경우 별도처리 안함.
        }

        activity.queryPurchases();

        return k.a;
    }

    public DisburseNonConsumableTask(final InAppPurchase activity, final Purchase purchase, final r.m.d completion) {
        super(2, completion);
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public final r.m.d<k> a(Object value, r.m.d<?> completion) {
        j.e(completion, "completion");
        return (r.m.d<k>) (r.m.d) new DisburseNonConsumableTask(this.activity, this.purchase, completion);
    }

}
