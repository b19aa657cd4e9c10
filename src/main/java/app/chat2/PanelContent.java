/*
 * A two-argument content callback with three kinds that reuse the same five fields for different
 * values. Kind 0 draws ChatMessageViews.ChatMessageList from the messages, list state, status,
 * citation callback and modifier. Kind 1 draws ComposeSupport.WorkspaceSelector from the UI state
 * and four callbacks. Kind 2 builds a box node whose modifier goes through a StateSetterLambda
 * over coordinatesState, then draws the content and the overlay inside it. Each constructor fixes
 * the kind and fills the fields in the layout that invoke casts back for that kind.
 */
package app.chat2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m2.r0;

import x0.j1_2;
import androidx.compose.runtime.MutableState;

import components.ComposeSupport;

import app.signin.StateSetterLambda;

public final class PanelContent implements Function2 {
    /**
     * Set to 0, 1 or 2 only by the constructor used; it decides how the untyped fields are cast
     * back.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Declared as r7.e_2, but holds onCitationClick for kind 0, onSelectWorkspace for kind 1 and
     * action for kind 2, and each is cast back in invoke.
     */
    public final r7.e_2 onClick;
    /**
     * Holds the status for kind 0, onToggleCollection for kind 1 and the overlay for kind 2.
     */
    public final Object third;
    /**
     * Holds the list modifier for kind 0, onClearCollections for kind 1 and the box modifier for
     * kind 2.
     */
    public final Object modifier;

    /**
     * Kind 0 constructor. The flags argument is not stored, and invoke uses x0.p_2.D(27649) in its
     * place.
     */
    public PanelContent(List messages, a0.g0_2 listState, String status, Function1 onCitationClick, o1.o_2 modifier, int flags) {
        this.kind = 0;
        this.first = messages;
        this.second = listState;
        this.third = status;
        this.onClick = onCitationClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                List messages = (List) this.first;
                a0.g0_2 listState = (a0.g0_2) this.second;
                String status = (String) this.third;
                Function1 onCitationClick = (Function1) this.onClick;
                o1.o_2 listModifier = (o1.o_2) this.modifier;
                x0.f0_2 composer = (x0.f0_2) composerArg;
                ((Integer) changedArg).getClass();
                ChatMessageViews.ChatMessageList(messages, listState, status, onCitationClick, listModifier, composer, x0.p_2.D(27649));
                break;
            }
            case 1: {
                ChatUiState uiState = (ChatUiState) this.first;
                Function0 onDismiss = (Function0) this.second;
                Function1 onSelectWorkspace = (Function1) this.onClick;
                Function1 onToggleCollection = (Function1) this.third;
                Function0 onClearCollections = (Function0) this.modifier;
                x0.f0_2 composer = (x0.f0_2) composerArg;
                ((Integer) changedArg).getClass();
                // Like kind 0, kind 1 uses a fixed value, x0.p_2.D(49), in place of its unstored
                // flags.
                ComposeSupport.WorkspaceSelector(uiState, onDismiss, onSelectWorkspace, onToggleCollection, onClearCollections, composer, x0.p_2.D(49));
                break;
            }
            default: {
                o1.o_2 boxModifier = (o1.o_2) this.modifier;
                MutableState coordinatesState = (MutableState) this.first;
                i1.f content = (i1.f) this.second;
                l0.c_2 overlay = (l0.c_2) this.third;
                Function0 action = (Function0) this.onClick;
                x0.f0_2 composer = (x0.f0_2) composerArg;
                // Auto-unboxing throws NullPointerException for a null changed argument. Unlike
                // kinds 0 and 1, this kind uses the value.
                int changed = (Integer) changedArg;
                // The second argument is false only when the low two bits of changed equal 2.
                // Changed 2 or 6 goes to composer.R(), while 0, 1 or 3 draws the box.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The setter is built only while the slot is empty. Later recompositions keep
                    // the first instance, even when coordinatesState is a different object.
                    Object stateSetter = composer.L();
                    if (stateSetter == x0.j_2.a) {
                        stateSetter = new StateSetterLambda(coordinatesState, 8);
                        composer.g0(stateSetter);
                    }
                    // Box holding the content, followed by the overlay.
                    o1.o_2 observedModifier = m2.y_2.k(boxModifier, (Function1) stateSetter);
                    r0 boxPolicy = y.l_2.d(o1.b_2.e, true);
                    int compoundKeyHash = Long.hashCode(composer.T);
                    j1_2 localMap = composer.l();
                    o1.o_2 materialized = o1.a_2.c(observedModifier, composer);
                    o2.g_2.a.getClass();
                    o2.e_2 nodeFactory = o2.f.b;
                    composer.Z();
                    // This is the same node setup used elsewhere: composer.k(nodeFactory) when
                    // composer.S is true, otherwise composer.j0, followed by the policy, locals,
                    // key hash and modifier setters.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    x0.p_2.B(o2.f.f, boxPolicy, composer);
                    x0.p_2.B(o2.f.e, localMap, composer);
                    Integer keyHash = compoundKeyHash;
                    x0.p_2.B(o2.f.g, keyHash, composer);
                    x0.p_2.x(composer, o2.f.h);
                    x0.p_2.B(o2.f.d, materialized, composer);
                    // The content is invoked before the overlay, and composer.p(true) runs only
                    // after both have run.
                    content.invoke(composer, 0);
                    overlay.b(action, composer, 6);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // Kinds 0 and 1 reach this line through break; kind 2 returns from inside its own block.
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Kind 1: third holds onToggleCollection and modifier holds onClearCollections.
     */
    public PanelContent(ChatUiState uiState, Function0 onDismiss, Function1 onSelectWorkspace, Function1 onToggleCollection, Function0 onClearCollections, int flags) {
        this.kind = 1;
        this.first = uiState;
        this.second = onDismiss;
        this.onClick = onSelectWorkspace;
        this.third = onToggleCollection;
        this.modifier = onClearCollections;
    }

    /**
     * Kind 2 constructor. It has no flags parameter, and invoke reads the changed argument
     * directly instead.
     */
    public PanelContent(o1.o_2 modifier, MutableState coordinatesState, i1.f content, l0.c_2 overlay, Function0 action) {
        this.kind = 2;
        this.modifier = modifier;
        this.first = coordinatesState;
        this.second = content;
        this.third = overlay;
        this.onClick = action;
    }
}
