/*
 * Captures three arguments and a flags integer, and when invoked with a Composer forwards them to
 * the composable call selected by kind: kinds 0 to 10 have their own branch, and every other kind,
 * 11 included, takes the default. Each case casts the untyped arguments to the types its call
 * expects, so an instance must be built with arguments matching its kind or invoke fails with
 * ClassCastException. Most cases pass updateChangedFlags(flags | 1) as the changed value, so a
 * restarted group re-enters its composable with the flags captured at creation. The typed
 * constructors fix kind 1, 9 or 11, while the first constructor takes kind directly.
 */
package app.coroutine;

import screens.ComposeScreens;

import app.core.ComposeScope;

import app.coroutines.ModifierHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state.SurfaceKt;
import app.state.TextFieldState;

import app.ui.IconState;

import colors.ColorScheme;

import text.TextKt;

import typography.TypographyStyle;

import painting.Painter;

import androidx.navigation.NavHostController;

import compat.HandlerCompat;

import layout.LayoutNode;
import layout.ModifierNode;

import graphics.PainterHolder;

import kotlin.Unit;

import measure.LayoutKt;
import measure.MeasurePolicy;

import scopes.ColumnScope;

import animation.AnimationKt;

import androidx.compose.runtime.Composer;
import runtime.ComposerKt;
import runtime.RenderState;
import runtime.ScopeState;

import lambdas.ContentLambda;

public final class ComposeLambdaImpl implements Function2 {
    /**
     * arg0 to arg2 are stored untyped, and what each must hold depends on kind; for example, kind
     * 0 expects a NavHostController, a String and a ComposeScope.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Changed flags captured at creation. Most branches OR in 1 before updateChangedFlags, while
     * kinds 1 and 9 pass flags unchanged as a separate argument and use updateChangedFlags(1) as
     * the changed value.
     */
    public final int flags;
    public final int kind;

    /**
     * General constructor that takes kind as given, so it can build any branch, including kinds 0,
     * 2 to 8 and 10, which have no typed constructor.
     */
    public ComposeLambdaImpl(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.arg0 = first;
        this.arg1 = second;
        this.arg2 = third;
        this.flags = flags;
    }

    /**
     * Builds a kind-1 instance for SurfaceKt.Surface; the last int is not stored.
     */
    public ComposeLambdaImpl(ModifierHolder modifier, Object second, int flags, Object third, int ignored) {
        this.kind = 1;
        this.arg0 = modifier;
        this.arg1 = second;
        this.flags = flags;
        this.arg2 = third;
    }

    /**
     * Builds a kind-9 instance for LayoutKt.LayoutMeasured; the fourth parameter is not stored,
     * and flags is passed through as that call's last argument.
     */
    public ComposeLambdaImpl(LayoutNode node, MeasurePolicy policy, Function1 content, int ignored, int flags) {
        this.kind = 9;
        this.arg0 = node;
        this.arg1 = policy;
        this.arg2 = content;
        this.flags = flags;
    }

    /**
     * Builds a kind-11 instance, which invoke routes to the default branch and
     * AnimationKt.Animate.
     */
    public ComposeLambdaImpl(ColumnScope scope, ScopeState state, ContentLambda content, int flags) {
        this.kind = 11;
        this.arg0 = scope;
        this.arg1 = state;
        this.arg2 = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                // The incoming changed value is only unboxed, which throws NullPointerException on
                // null; the captured flags are used in its place.
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                ComposeScreens.NavHostScreen((NavHostController) first, (String) second, (ComposeScope) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                // Here flags travels to Surface as its third argument, and the changed value is
                // always updateChangedFlags(1), whatever flags holds.
                SurfaceKt.Surface((ModifierHolder) first, second, this.flags, third, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                ((TextFieldState) first).Content(second, (ContentLambda) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                ((IconState) first).Render((Object[]) second, (Function1) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                Object first = this.arg0;
                Object second = this.arg1;
                // Unlike the other branches, 1 is ORed in after updateChangedFlags rather than
                // before it; with flags 4 the value is updateChangedFlags(4) | 1 instead of
                // updateChangedFlags(5).
                Object third = this.arg2;
                ((ContentLambda) first).invoke(second, third, composer, ComposerKt.updateChangedFlags(this.flags) | 1);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                TextKt.Text((ColorScheme) first, (TypographyStyle) second, (Function0) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                ComposeScreens.SetContent((LayoutNode) first, (RenderState) second, (ContentLambda) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                ((Painter) first).Draw(second, (ContentLambda) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                HandlerCompat.Apply((PainterHolder) first, (ModifierNode) second, (ContentLambda) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                // The third argument is cast inline as a Function1, and flags follows the updated
                // changed value as a sixth argument.
                LayoutKt.LayoutMeasured((LayoutNode) first, (MeasurePolicy) second, (Function1) this.arg2, composer, ComposerKt.updateChangedFlags(1), this.flags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                LayoutKt.LayoutNodeContent((MeasurePolicy) first, (LayoutNode) second, (ContentLambda) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Reached by kind 11 from the ColumnScope constructor and by any kind not listed
            // above, all of which must carry a ColumnScope, a ScopeState and a ContentLambda.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changed).getClass();
                Object first = this.arg0;
                Object second = this.arg1;
                Object third = this.arg2;
                AnimationKt.Animate((ColumnScope) first, (ScopeState) second, (ContentLambda) third, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
