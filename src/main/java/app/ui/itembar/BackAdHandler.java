package app.ui.itembar;

import app.ads2.AppEvent;
import app.model.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class BackAdHandler extends Lambda<Unit> implements Function0<Unit> {
    public final ItemBar itemBar;
    public final Stage stage;

    public BackAdHandler(ItemBar itemBar, Stage stage) {
        super(0);
        this.itemBar = itemBar;
        this.stage = stage;
    }

    @Override
    public Unit invoke() {
        // A positive undosLeft (the undo budget) locks the back button and starts TouchCoroutine. Otherwise AdBack
        // is reported and the lock is left unchanged.
        if (stage.undosLeft > 0) {
            this.itemBar.backButton.locked = true;
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> TouchCoroutineKt.undo(this, continuation));
        } else {
            stage.root.eventSender.sendEvent(AppEvent.AdBack);
        }
        return Unit.INSTANCE;
    }
}
