/*
 * Adds the item counts for one consumed purchase to the game's stored totals. invoke builds a
 * fresh task and runs g at once on the calling coroutine's thread. g plays a sound, maps the
 * purchase's sku to a counter and amount, writes the new total through Game, and finally asks
 * InAppPurchase to query purchases again.
 */
package app.iap;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import app.ads2.AppLog;
import app.model.Game;
import app.sound.Sound;
import app.sound2.SoundPlayer;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DisburseConsumableTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final InAppPurchase activity;
    public final Purchase purchase;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Continuation<? super Unit> completion = continuation;
        Objects.requireNonNull(completion, "completion");
        DisburseConsumableTask task = new DisburseConsumableTask(this.activity, this.purchase, completion);
        Unit unit = Unit.INSTANCE;
        task.g(unit);
        return unit;
    }

    /**
     * Unit is passed in as the result, so throwOnFailure never throws here.
     */
    public final Object g(Object result) {
        ResultKt.throwOnFailure(result);
        AppLog appLog = AppLog.instance;

        String message = "disburseConsumableEntitlements: " + purchase;
        appLog.d(message);

        // The Take sound plays for every purchase handled here, before the sku is checked, so it
        // also plays for an unknown sku.
        SoundPlayer.playSound(SoundPlayer.INSTANCE, Sound.Take.name(), 0.0f, 0, 6);

        // Each amount below is written inline and matches the amount in the ProductId constant
        // with the same sku; changing one without the other makes the grant and the store catalog
        // disagree.
        String sku = purchase.getSku();

        // Each branch reads the current total, truncates it to int and adds the pack size. For
        // example, with itemChange at 5, sku change36 stores 41.
        if (Objects.equals(sku, "move_count20")) {
            Game game = Game.INSTANCE;
            Context context = activity.activity.getApplicationContext();
            game.setItemMoveCount(context, ((int) Game.itemMoveCount) + 20, true);
        } else if (Objects.equals(sku, "move_count72")) {
            Game game2 = Game.INSTANCE;
            Context context2 = activity.activity.getApplicationContext();
            game2.setItemMoveCount(context2, ((int) Game.itemMoveCount) + 72, true);
        } else if (Objects.equals(sku, "move_count280")) {
            Game game3 = Game.INSTANCE;
            Context context3 = activity.activity.getApplicationContext();
            game3.setItemMoveCount(context3, ((int) Game.itemMoveCount) + 280, true);
        } else if (Objects.equals(sku, "change10")) {
            Game game4 = Game.INSTANCE;
            Context context4 = activity.activity.getApplicationContext();
            game4.setItemChange(context4, ((int) Game.itemChange) + 10, true);
        } else if (Objects.equals(sku, "change36")) {
            Game game5 = Game.INSTANCE;
            Context context5 = activity.activity.getApplicationContext();
            game5.setItemChange(context5, ((int) Game.itemChange) + 36, true);
        } else if (Objects.equals(sku, "change140")) {
            Game game6 = Game.INSTANCE;
            Context context6 = activity.activity.getApplicationContext();
            game6.setItemChange(context6, ((int) Game.itemChange) + 140, true);
        } else if (Objects.equals(sku, "sos10")) {
            Game game7 = Game.INSTANCE;
            Context context7 = activity.activity.getApplicationContext();
            game7.setItemSos(context7, ((int) Game.itemSos) + 10, true);
        } else if (Objects.equals(sku, "sos36")) {
            Game game8 = Game.INSTANCE;
            Context context8 = activity.activity.getApplicationContext();
            game8.setItemSos(context8, ((int) Game.itemSos) + 36, true);
        } else if (Objects.equals(sku, "sos140")) {
            Game game9 = Game.INSTANCE;
            Context context9 = activity.activity.getApplicationContext();
            game9.setItemSos(context9, ((int) Game.itemSos) + 140, true);
        } else {
            //모르는 경우 별도처리 안함.
        }

        // Runs for every sku, matched or not, so the purchase list is refreshed even when nothing
        // was granted.
        activity.queryPurchases();
        return Unit.INSTANCE;
    }

    public DisburseConsumableTask(final InAppPurchase activity, final Purchase purchase, final Continuation<? super Unit> completion) {
        this.activity = activity;
        this.purchase = purchase;
    }

}
