/*
 * Checks that level, score, item counts, mute, ball theme and tutorial flags are saved and come
 * back after the activity is destroyed and relaunched with memory cleared.
 */
package com.calvania.pelvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.model.ColorPalette;
import app.model.Game;
import app.model.IgnoreIntAction;
import app.modal.MenuModal;
import app.sound2.SoundPlayer;

import com.calvania.pelvonex.modal.ShopModal;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
    @Test
    public void levelItemsSoundAndThemeSurviveARestart() throws Exception {
        GameDriver game = PlayTest.startLevel(2);
        Context context = game.activity;
        // From level 2, this leaves level 3 with a score of 20, as the asserts after the restart
        // expect.
        Game.INSTANCE.levelUp(context, 20, IgnoreIntAction.instance);
        Game.INSTANCE.setItemSos(context, 2, true);
        // 510 coins, less the 500 the theme costs, leaves the 10 asserted after the restart.
        Game.INSTANCE.setItemCoin(context, 510, true);
        game.waitFor(() -> Game.level == 3, 5_000);

        game.tap(game.stage().menuButton);
        MenuModal menu = (MenuModal) game.root.modals.peekLast();
        game.tap(menu.buttonSound);
        game.tap(menu.buttonShop);
        game.waitFor(() -> game.root.modals.peekLast() instanceof ShopModal, 5_000);
        List<android.graphics.RectF> themes = MenuShopTest.buttons((ShopModal) game.root.modals.peekLast(), "themeButtons");
        game.tap(themes.get(2));
        game.waitFor(() -> ColorPalette.ballThemeStatus.containsKey(2), 5_000);
        game.tap(themes.get(2));
        game.waitFor(() -> ColorPalette.ballTheme == 2, 5_000);

        // Passing 0 means memory holds level 0 at launch, so the asserted 3 can only come from the
        // saved data.
        GameDriver again = game.restart(0);
        assertEquals(3, Game.level);
        assertEquals(20, Game.score);
        assertEquals(2, (int) Game.itemSos);
        assertEquals(10, (int) Game.itemCoin);
        assertTrue(SoundPlayer.muted);
        assertEquals(2, ColorPalette.ballTheme);
        assertTrue("the item tutorials stay done", Game.addTubeTutorialDone && Game.sosTutorialDone && Game.changeTutorialDone);
        // A frame is drawn to show that the restored theme renders.
        again.drawFrame();
    }
}
