/*
 * Robolectric tests that drive MainActivity through the GameDriver from PlayTest.startLevel(5).
 * They send AppEvents through the root's event sender and let the game idle before checking
 * toasts, views, static ad state, coins, the back key and the volume keys.
 */
package com.calvania.pelvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import app.ads2.AdManager;
import app.ads2.AdUnit;
import app.ads2.AppEvent;
import app.ads2.EventSender;
import app.modal.MenuModal;
import app.model.Game;
import app.model.Stage;

import com.calvania.pelvonex.databinding.ActivityMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityEventsTest {
    /**
     * Events are handled later, so the game idles 500 ms before the caller asserts anything.
     */
    private static void send(GameDriver game, AppEvent event) {
        game.root.eventSender.sendEvent(event);
        game.idle(500);
    }

    @Test
    public void rewardedAdGrantsItsRewardAndAnUnloadedOneSaysNotReady() {
        GameDriver game = PlayTest.startLevel(5);
        send(game, AppEvent.AdEarnCoin);
        assertEquals(game.activity.getString(R.string.alert_ad_not_ready), ShadowToast.getTextOfLatestToast());
        // No coin ad is loaded yet, so the toast shows and the balance stays at its starting 0.
        assertEquals(0, (int) Game.itemCoin);

        // Loads the ad with a no-op callback. waitFor polls for up to 5 s until AdManager holds
        // it.
        game.stage().loadAd(AdUnit.EarnCoin, () -> kotlin.Unit.INSTANCE);
        game.waitFor(() -> AdManager.earnCoinAd != null, 5_000);
        send(game, AppEvent.AdEarnCoin);
        // The reward takes the balance from 0 to 200, and showing the ad clears earnCoinAd.
        game.waitFor(() -> (int) Game.itemCoin == 200, 5_000);
        assertNull("the coin ad is used up", AdManager.earnCoinAd);
    }

    @Test
    public void interstitialShowsWhenLoadedAndIsReloadedWhenNot() {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        assertFalse(AdManager.backAd.isLoaded());
        // A show with no loaded ad only reloads it, so undosLeft stays at 10.
        send(game, AppEvent.AdBack);
        assertTrue("reloaded after the missed show", AdManager.backAd.isLoaded());
        assertEquals(10, stage.undosLeft);
        send(game, AppEvent.AdBack);
        // The loaded ad is shown and closed, which adds five undos: 10 becomes 15.
        assertEquals("shown and closed: five more undos", 15, stage.undosLeft);
        assertTrue("loaded again for the next time", AdManager.backAd.isLoaded());
    }

    @Test
    public void bannerAndConfettiViews() {
        GameDriver game = PlayTest.startLevel(5);
        ActivityMainBinding binding = game.activity.binding;
        // Counts first, so the check holds even when the container already has children.
        int banners = binding.adContainer.getChildCount();
        send(game, AppEvent.AddBanner);
        assertEquals(banners + 1, binding.adContainer.getChildCount());

        // Enqueuing an effect makes the confetti view visible, and HideConfettiAnimation sets it
        // back to GONE.
        EventSender.enqueueEffect(game.root.eventSender, 0.5f, 0.5f, 0f, 0f, 0, 0L, 0, 0x30);
        game.idle(500);
        assertEquals(View.VISIBLE, binding.viewKonfetti.getVisibility());
        send(game, AppEvent.HideConfettiAnimation);
        assertEquals(View.GONE, binding.viewKonfetti.getVisibility());
    }

    @Test
    public void reviewCompletesAndTheRequestAgainOpensTheStore() {
        GameDriver game = PlayTest.startLevel(5);
        // RequestReview leaves the activity running. AppUpdate starts the store intent for the
        // package and then finishes.
        send(game, AppEvent.RequestReview);
        assertFalse(game.activity.isFinishing());
        send(game, AppEvent.AppUpdate);
        Intent store = shadowOf(game.activity).getNextStartedActivity();
        assertEquals("market://details?id=com.calvania.pelvonex", store.getDataString());
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void backKeyClosesTheTopModalFirstThenFinishes() {
        GameDriver game = PlayTest.startLevel(5);
        // The menu tap pushes a MenuModal last. The first back closes it without finishing, and
        // the second back finishes.
        game.tap(game.stage().menuButton);
        assertTrue(game.root.modals.peekLast() instanceof MenuModal);
        game.activity.onBackPressed();
        game.idle(500);
        assertTrue(game.root.modals.isEmpty());
        assertFalse(game.activity.isFinishing());
        game.activity.onBackPressed();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        GameDriver game = PlayTest.startLevel(5);
        AudioManager audio = game.activity.getSystemService(AudioManager.class);
        // Starts at 5 so one step each way gives 6 and then 5 again. onKeyDown returns true when
        // it handles the key.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertTrue(game.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(game.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
