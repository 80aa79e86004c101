/*
 * Shows a modal menu with a close button and a column of mountain, sound, shop and review buttons,
 * and routes touches to them. The constructor loads the background and places each button relative
 * to the modal bounds or to the button above it. Touches are offered to the buttons in a fixed
 * order; the first button that handles one ends the search, and refresh() follows. Each button
 * gets four callbacks: a ClickAction that only refreshes, the shared FlagAction and EmptyAction,
 * and a last action that does the button's work. onDetach destroys every button, and draw paints
 * the modal and then all six buttons.
 */
package app.modal;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.logo.loader.SceneBounds;
import app.model.Stage;
import game.layout.Shape;
import app.pelvonex.focus.BitmapButton;
import app.sound2.SoundPlayer;
import app.ui.SceneObject;
import com.calvania.pelvonex.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class MenuModal extends SceneObject {

    public BitmapButton buttonReview;
    public BitmapButton buttonShop;
    public BitmapButton buttonSound;
    public BitmapButton buttonSoundOff;
    public BitmapButton buttonClose;
    public BitmapButton buttonMountain;
    /**
     * Kept so that ClickAction can build the shop and level select panels from this stage.
     */
    public final Stage stage;

	public MenuModal(final Stage stage) {
        // mask 4: the third argument takes its default value
        super(stage.root, SceneBounds.INSTANCE, false, 4);
        this.stage = stage;

        loadBitmap(R.drawable.bg_modal, true);

        // Coordinates come from the modal bounds: close sits 100 left of the right edge and 46
        // above the top, while the other buttons share x = centerX() - 205.
        buttonClose = new BitmapButton(context, R.drawable.bt_modal_close, right - 100f, top - 46f, Shape.Circle);
        // Each following button starts 30 below the bottom of the one above, so shop and review
        // stack under the shared sound slot.
        buttonMountain = new BitmapButton(context, R.drawable.bt_menu_mountain, centerX() - 205f, top + 160f, Shape.Circle);
        // The sound and sound-off buttons share one slot; only the one matching the mute state is active
		buttonSound = new BitmapButton(context, R.drawable.bt_menu_sound, centerX() - 205f, buttonMountain.bottom + 30f, Shape.Circle);
        buttonSound.active = !SoundPlayer.muted;
        buttonSoundOff = new BitmapButton(context, R.drawable.bt_menu_sound_off, centerX() - 205f, buttonMountain.bottom + 30f, Shape.Circle);
        buttonSoundOff.active = SoundPlayer.muted;
		buttonShop = new BitmapButton(context, R.drawable.bt_menu_shop, centerX() - 205f, buttonSound.bottom + 30f, Shape.Circle);
		buttonReview = new BitmapButton(context, R.drawable.bt_menu_review, centerX() - 205f, buttonShop.bottom + 30f, Shape.Circle);
    }

    @Override
    public void onDetach() {
        // Every button built in the constructor is destroyed here, so a new button has to be added
        // here as well as to draw and handleTouch.
        buttonClose.destroy();
        buttonMountain.destroy();
        buttonSound.destroy();
        buttonSoundOff.destroy();
        buttonShop.destroy();
        buttonReview.destroy();
    }

    @Override
    public void onLoad() {

    }

	@Override
	public boolean handleTouch(MotionEvent event) {
        // Close is tested first, and any handled touch returns before later buttons see it, so the
        // order of these checks decides which overlapping button wins.
        if (buttonClose.handleTouch(event, new ClickAction(2, this), FlagAction.close, EmptyAction.close, new ClickAction(6, this))) {
            refresh();
            return true;
        }
        if (buttonMountain.handleTouch(event, new ClickAction(7, this), FlagAction.mountain, EmptyAction.mountain, new ClickAction(8, this))) {
            refresh();
            return true;
        }
        // This local action is the sound button's last callback. It launches
        // SoundToggleSequence for this menu in GlobalScope.
        final class SoundOnAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SoundToggleSequence(MenuModal.this).run(cont));
                return Unit.INSTANCE;
            }

            public SoundOnAction() {
                super(0);
            }
        }
        if (buttonSound.handleTouch(event, new ClickAction(9, this), FlagAction.soundOn, EmptyAction.soundOn, new SoundOnAction())) {
            refresh();
            return true;
        }
        // Counterpart of SoundOnAction for the muted button, launching SoundOffButtonTask instead.
        final class SoundOffAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SoundOffButtonTask(MenuModal.this).run(cont));
                return Unit.INSTANCE;
            }

            public SoundOffAction() {
                super(0);
            }
        }
        if (buttonSoundOff.handleTouch(event, new ClickAction(0, this), FlagAction.soundOff, EmptyAction.soundOff, new SoundOffAction())) {
            refresh();
            return true;
        }
        if (buttonShop.handleTouch(event, new ClickAction(1, this), FlagAction.shop, EmptyAction.shop, new ClickAction(3, this))) {
            refresh();
            return true;
        }
        if (buttonReview.handleTouch(event, new ClickAction(4, this), FlagAction.review, EmptyAction.review, new ClickAction(5, this))) {
            refresh();
            return true;
        }
        // Touches that hit no button go to the base handler, but true is still returned, so this
        // modal consumes every event.
        super.handleTouch(event);
        return true;
	}

	@Override
	public void recycleBitmap() {
		super.recycleBitmap();
	}

	@Override
	public void draw(Canvas canvas) {
		// The background is painted first so the buttons draw on top of it.
		super.draw(canvas);

        buttonClose.draw(canvas);
        buttonMountain.draw(canvas);
        buttonSound.draw(canvas);
        buttonSoundOff.draw(canvas);
        buttonShop.draw(canvas);
        buttonReview.draw(canvas);
    }
}
