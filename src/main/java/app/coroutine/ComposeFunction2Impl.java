/*
 * Runs one of four composable bodies, chosen by kind, against the Compose scope held in each
 * instance. invoke receives the Composer and the changed-flags integer. Kinds 0 and 1 call
 * ComposeScreens.Content with fresh flags, as a restart path. Kind 2 renders a theme scaffold
 * whose content is a new kind-3 instance over the same scope. Kind 3 and above call Content only
 * when the composer says the group must run, and skip the group otherwise.
 */
package app.coroutine;

import screens.ComposeScreens;

import app.core.ComposeScope;

import app.chat.TransformingFlow;

import app.coroutines.ChatStreamSupport;

import kotlin.jvm.functions.Function2;

import app.scrapalot.next.MainActivity;

import lambdas.ComposableLambdas;

import theme.ThemeMode;
import theme.ThemeScaffold;

import kotlin.Unit;

import support.ComposeSupport;

import androidx.compose.runtime.Composer;
import runtime.ComposerKt;

public final class ComposeFunction2Impl implements Function2 {
    /**
     * Selects the branch in invoke; every value above 2 takes the default branch.
     */
    public final int kind;
    public final ComposeScope scope;

    public ComposeFunction2Impl(ComposeScope scope, int kind) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        boolean forced = false;
        Unit unit = Unit.INSTANCE;
        ComposeScope scope = this.scope;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    // Throws NullPointerException when no flags were passed; the flags themselves
                    // are not used, since the call restarts with updateChangedFlags(1).
                    changed.getClass();
                    ComposeScreens.Content(scope, composer, ComposerKt.updateChangedFlags(1));
                    return unit;
                }
            case 1:
                {
                    changed.getClass();
                    ComposeScreens.Content(scope, composer, ComposerKt.updateChangedFlags(1));
                    return unit;
                }
            case 2:
                {
                    int changedValue = changed;
                    int stability = MainActivity.stability;
                    // The composer gets the lowest flag bit and whether the low two bits differ
                    // from 2: changed 2 gives (0, false), and changed 3 gives (1, true).
                    if (composer.shouldExecute(changedValue & 1, (changedValue & 3) != 2 ? true : forced)) {
                        // Wraps the content of kind 3 in the theme collected from the stream's theme mode
                        ThemeScaffold.Content((ThemeMode) ComposeSupport.collectState((TransformingFlow) ((ChatStreamSupport) scope.streamSupport).themeModeFlow, ThemeMode.SYSTEM, composer).getValue(),
                                ComposableLambdas.rememberLambda(1117305579, new ComposeFunction2Impl(scope, 3), composer), composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    int changedValue = changed;
                    int stability = MainActivity.stability;
                    if (composer.shouldExecute(changedValue & 1, (changedValue & 3) != 2)) {
                        ComposeScreens.Content(scope, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    public ComposeFunction2Impl(ComposeScope scope, int ignored, int kind) {
        this.kind = kind;
        this.scope = scope;
    }
}
