/*
 * One-argument Kotlin function that, given a TranslateAnimation, starts a coroutine calling
 * removeTranslateAnimation with this handler and that animation, then returns Unit without waiting
 * for it.
 */
package app.logo.loader;

import app.pelvonex.focus.TranslateAnimation;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class MenuItemClickHandler extends Lambda<Unit> implements Function1<TranslateAnimation, Unit> {
    public final Root root;

    public MenuItemClickHandler(Root root) {
        super(1);
        this.root = root;
    }

    @Override
    public Unit invoke(TranslateAnimation translateAnimation) {
        // The argument must be non-null; it goes to removeTranslateAnimation bound to this handler.
        Objects.requireNonNull(translateAnimation, "it");
        // GlobalScope with an empty context runs the coroutine on Dispatchers.Default, tied to no
        // lifecycle, so the removal can finish after invoke has returned.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> TranslateCoroutineKt.removeTranslateAnimation(this, translateAnimation, continuation));
        return Unit.INSTANCE;
    }
}
