/*
 * A two-argument content callback that captures every toolbar input and passes them unchanged to
 * ComposeScreens.Toolbar when invoked. The inputs are the current text and its change callback,
 * the send and cancel actions, the streaming and web-search flags with the web-search toggle, the
 * selected collections with callbacks to open the context and remove a collection, and a modifier.
 */
package app.chat2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screens.ComposeScreens;

public final class ToolbarContent implements Function2 {
    public final String text;
    public final Function1 onTextChange;
    public final Function0 onSend;
    public final Function0 onCancel;
    public final boolean streaming;
    public final boolean webSearch;
    public final Function0 onToggleWebSearch;
    public final ArrayList selectedCollections;
    public final Function0 onOpenContext;
    public final Function1 onRemoveCollection;
    public final o1.o_2 modifier;

    /**
     * The trailing flags argument is not stored, so it has no effect on the call made in invoke.
     */
    public ToolbarContent(String text, Function1 onTextChange, Function0 onSend, Function0 onCancel, boolean streaming, boolean webSearch,
                          Function0 onToggleWebSearch, ArrayList selectedCollections, Function0 onOpenContext, Function1 onRemoveCollection,
                          o1.o_2 modifier, int flags) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.onSend = onSend;
        this.onCancel = onCancel;
        this.streaming = streaming;
        this.webSearch = webSearch;
        this.onToggleWebSearch = onToggleWebSearch;
        this.selectedCollections = selectedCollections;
        this.onOpenContext = onOpenContext;
        this.onRemoveCollection = onRemoveCollection;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The arguments go out in constructor order, and the changed value is the fixed
        // x0.p_2.D(100663345). The same ArrayList instance captured at construction is passed on.
        ComposeScreens.Toolbar(this.text, this.onTextChange, this.onSend, this.onCancel, this.streaming, this.webSearch,
                this.onToggleWebSearch, this.selectedCollections, this.onOpenContext, this.onRemoveCollection, this.modifier, composer, x0.p_2.D(100663345));
        return kotlin.Unit.INSTANCE;
    }
}
