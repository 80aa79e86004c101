/*
 * Drives the menu and shop modals: the sound toggle, level select, buying and selecting a ball
 * theme with coins, coin-pack purchases through BillingClient, and the level-up reward box. The
 * helpers open the menu from the stage's menu button and the shop from the menu, each waiting
 * until that modal is the last entry in root.modals. buttons reads a private list of button
 * rectangles from ShopModal by reflection, so taps can target shop entries.
 */
package com.calvania.pelvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import app.iap.ProductId;
import app.level.LevelTable;
import app.modal.LevelSelectPanel;
import app.modal.MenuModal;
import app.modal.OpenBoxModal;
import app.model.ColorPalette;
import app.model.Game;
import app.model.Stage;
import app.sound2.SoundPlayer;

import com.android.billingclient.api.BillingClient;
import com.calvania.pelvonex.modal.ShopModal;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuShopTest {
    private static MenuModal openMenu(GameDriver game) {
        game.tap(game.stage().menuButton);
        game.waitFor(() -> game.root.modals.peekLast() instanceof MenuModal, 5_000);
        // The last entry of root.modals is the topmost modal.
        return (MenuModal) game.root.modals.peekLast();
    }

    private static ShopModal openShop(GameDriver game) {
        game.tap(openMenu(game).buttonShop);
        game.waitFor(() -> game.root.modals.peekLast() instanceof ShopModal, 5_000);
        return (ShopModal) game.root.modals.peekLast();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> buttons(ShopModal shop, String field) throws Exception {
        // The field name must match ShopModal's declared field, or getDeclaredField throws
        // NoSuchFieldException. The cast does not check the element type.
        java.lang.reflect.Field f = ShopModal.class.getDeclaredField(field);
        f.setAccessible(true);
        return (List<T>) f.get(shop);
    }

    @Test
    public void menuSoundButtonTurnsSoundOffAndOn() {
        GameDriver game = PlayTest.startLevel(5);
        MenuModal menu = openMenu(game);
        game.tap(menu.buttonSound);
        game.waitFor(() -> SoundPlayer.muted, 5_000);
        // buttonSoundOff is the control that turns sound back on.
        game.tap(menu.buttonSoundOff);
        game.waitFor(() -> !SoundPlayer.muted, 5_000);
        game.tap(menu.buttonMountain);
        game.waitFor(() -> game.root.modals.peekLast() instanceof LevelSelectPanel, 5_000);
        // Drawing a frame checks that the level select panel renders without throwing.
        game.drawFrame();
    }

    @Test
    public void ballThemeIsBoughtWithCoinsThenSelectedAndDrawn() throws Exception {
        GameDriver game = PlayTest.startLevel(5);
        Stage stage = game.stage();
        ShopModal shop = openShop(game);
        List<RectF> themes = buttons(shop, "themeButtons");

        // With no coins, the tap only shows the toast, and the theme gets no status entry.
        game.tap(themes.get(1));
        assertEquals(ShadowToast.getTextOfLatestToast(), game.activity.getString(R.string.not_enough_coin));
        assertFalse(ColorPalette.ballThemeStatus.containsKey(1));

        // The purchase costs 500: 600 − 500 leaves 100. A status of 0 marks a theme as owned but
        // not selected, and 1 marks the selected one, as the later asserts show.
        Game.itemCoin = 600f;
        game.tap(themes.get(1));
        game.waitFor(() -> Integer.valueOf(0).equals(ColorPalette.ballThemeStatus.get(1)), 5_000);
        assertEquals(100, (int) Game.itemCoin);

        // The bitmap is compared by reference: selecting the theme replaces the stage's ball
        // bitmaps.
        android.graphics.Bitmap before = stage.mediumBallBitmaps.get("dark_orange");
        game.tap(themes.get(1));
        game.waitFor(() -> ColorPalette.ballTheme == 1 && stage.mediumBallBitmaps.get("dark_orange") != before, 5_000);
        assertEquals(Integer.valueOf(1), ColorPalette.ballThemeStatus.get(1));
        assertEquals(Integer.valueOf(0), ColorPalette.ballThemeStatus.get(0));
        game.drawFrame();
    }

    @Test
    public void coinPackPurchaseEndsUnpaidAndOnlyAReportedPurchaseGrants() throws Exception {
        GameDriver game = PlayTest.startLevel(5);
        ShopModal shop = openShop(game);
        List<RectF> packs = buttons(shop, "packButtons");
        assertEquals("no_ads, which SkuCatalog never holds, has no button", ProductId.values().length - 1, packs.size());
        // Without a reported purchase, the flow ends with nothing granted.
        game.tap(packs.get(0));
        game.idle(1000);
        assertEquals(0, (int) Game.itemMoveCount);

        // Once move_count20 is reported as bought, the same tap grants 20 move items.
        BillingClient.setTestPurchase("move_count20");
        game.tap(packs.get(0));
        game.waitFor(() -> (int) Game.itemMoveCount == 20, 5_000);
        assertTrue(game.root.modals.peekLast() instanceof ShopModal);
        // Back closes only the top modal and leaves the activity running.
        game.activity.onBackPressed();
        game.idle(500);
        assertTrue("back closes the shop, back to the menu", game.root.modals.peekLast() instanceof MenuModal);
        assertFalse(game.activity.isFinishing());
    }

    @Test
    public void lastClimbOfALevelLevelsUpAndOpensTheBoxOfCoins() {
        GameDriver.resetProcess();
        GameDriver.saveTutorialsDone();
        Game.INSTANCE.load(5, 0);
        // The first load sets stageData for level 5 so its exp can be read; the second sets the
        // score 10 short of that. A win adds 10, reaching exp exactly, so the level rises to 6 and
        // the score resets to 0.
        Game.INSTANCE.load(5, Game.stageData.exp - 10);
        GameDriver game = new GameDriver(false);
        PlayTest.solveByTaps(game);
        game.waitFor(() -> game.root.modals.peekLast() instanceof OpenBoxModal, 20_000);
        OpenBoxModal box = (OpenBoxModal) game.root.modals.peekLast();
        assertEquals("exp reached: level up, score reset", 6, Game.level);
        assertEquals(0, Game.score);
        game.tap(box.centerX(), box.centerY());
        // The box pays moves left plus 100 × (tier + 1) on top of the zero coins left by
        // resetProcess. For example, tier 1 with 7 moves left gives 207.
        int boxIndex = LevelTable.INSTANCE.getTier(5);
        int movesLeft = game.stage().movesLeft;
        game.waitFor(() -> (int) Game.itemCoin == movesLeft + 100 * (boxIndex + 1), 10_000);
        game.drawFrame();
    }
}
