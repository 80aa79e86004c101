package app.iap;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import app.ads2.AppLog;
import app.model.Game;
import app.sound.Sound;
import app.sound2.SoundPlayer;

import m.a.a0;

import r.k;
import r.o.b.p_2;
import r.o.c.j;

/**
 * Grants the items of a consumed purchase by adding the sku's pack size to the stored count, then
 * queries purchases again.
 */
@r.m.j.a.e(c = "com.example.pelvonex.iap.InAppPurchase$disburseConsumableEntitlements$1", f = "InAppPurchase.kt", l = {}, m = "invokeSuspend")
public final class DisburseConsumableTask extends r.m.j.a.h implements p_2<a0, r.m.d<? super k>, Object> {

    public final InAppPurchase activity;
    public final Purchase purchase;

    @Override
    public final Object e(Object scope, Object continuation) {
        r.m.d completion = (r.m.d) continuation;
        j.e(completion, "completion");
        DisburseConsumableTask task = new DisburseConsumableTask(this.activity, this.purchase, completion);
        k unit = k.a;
        task.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        f.e.b.c.a.z0(result);
        AppLog appLog = AppLog.instance;

        String message = "disburseConsumableEntitlements: " + purchase;
        j.e(message, "message");

        // The sound plays before the sku is checked, so it also plays for an unknown sku.
        SoundPlayer.playSound$default(SoundPlayer.INSTANCE, Sound.Take.name(), 0.0f, 0, 6);

        String sku = purchase.getSku();

        // Pack sizes are written out here and must stay equal to ProductId.amount for the same
        // sku, e.g. move_count72 adds 72.
        if (j.a(sku, "move_count20")) {
            Game game = Game.INSTANCE;
            Context context = activity.activity.getApplicationContext();
            j.d(context, "activity.applicationContext");
            // Adds on top of the current count, e.g. 5 moves plus move_count20 gives 25, so
            // granting the same purchase twice adds the pack twice.
            game.setItemMoveCount(context, ((int) Game.itemMoveCount) + 20, true);
        } else if (j.a(sku, "move_count72")) {
            Game game2 = Game.INSTANCE;
            Context context2 = activity.activity.getApplicationContext();
            j.d(context2, "activity.applicationContext");
            game2.setItemMoveCount(context2, ((int) Game.itemMoveCount) + 72, true);
        } else if (j.a(sku, "move_count280")) {
            Game game3 = Game.INSTANCE;
            Context context3 = activity.activity.getApplicationContext();
            j.d(context3, "activity.applicationContext");
            game3.setItemMoveCount(context3, ((int) Game.itemMoveCount) + 280, true);
        } else if (j.a(sku, "change10")) {
            Game game4 = Game.INSTANCE;
            Context context4 = activity.activity.getApplicationContext();
            j.d(context4, "activity.applicationContext");
            game4.setItemChange(context4, ((int) Game.itemChange) + 10, true);
        } else if (j.a(sku, "change36")) {
            Game game5 = Game.INSTANCE;
            Context context5 = activity.activity.getApplicationContext();
            j.d(context5, "activity.applicationContext");
            game5.setItemChange(context5, ((int) Game.itemChange) + 36, true);
        } else if (j.a(sku, "change140")) {
            Game game6 = Game.INSTANCE;
            Context context6 = activity.activity.getApplicationContext();
            j.d(context6, "activity.applicationContext");
            game6.setItemChange(context6, ((int) Game.itemChange) + 140, true);
        } else if (j.a(sku, "sos10")) {
            Game game7 = Game.INSTANCE;
            Context context7 = activity.activity.getApplicationContext();
            j.d(context7, "activity.applicationContext");
            game7.setItemSos(context7, ((int) Game.itemSos) + 10, true);
        } else if (j.a(sku, "sos36")) {
            Game game8 = Game.INSTANCE;
            Context context8 = activity.activity.getApplicationContext();
            j.d(context8, "activity.applicationContext");
            game8.setItemSos(context8, ((int) Game.itemSos) + 36, true);
        } else if (j.a(sku, "sos140")) {
            Game game9 = Game.INSTANCE;
            Context context9 = activity.activity.getApplicationContext();
            j.d(context9, "activity.applicationContext");
            game9.setItemSos(context9, ((int) Game.itemSos) + 140, true);
        } else {
            //모르는 경우 별도처리 안함.
        }

        // Runs for every sku, known or not, so purchases are queried again after each grant
        // attempt.
        activity.queryPurchases();
        return k.a;
    }

    // completion is null when the task is started from a billing listener.
    public DisburseConsumableTask(final InAppPurchase activity, final Purchase purchase, final r.m.d completion) {
        super(2, completion);
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public final r.m.d<k> a(Object value, r.m.d<?> completion) {
        j.e(completion, "completion");
        return (r.m.d<k>) (r.m.d) new DisburseConsumableTask(this.activity, this.purchase, completion);
    }

}
