package app.chat2;

import java.util.ArrayList;

import screens.ComposeScreens;

/**
 * Holds every Toolbar argument so the whole toolbar can be recomposed from one call.
 */
public final class ToolbarContent implements e8.e_2 {
    public final String text;
    public final e8.c_2 onTextChange;
    public final e8.a_2 onSend;
    public final e8.a_2 onCancel;
    public final boolean streaming;
    public final boolean webSearch;
    public final e8.a_2 onToggleWebSearch;
    public final ArrayList selectedCollections;
    public final e8.a_2 onOpenContext;
    public final e8.c_2 onRemoveCollection;
    public final o1.o_2 modifier;

    public ToolbarContent(String text, e8.c_2 onTextChange, e8.a_2 onSend, e8.a_2 onCancel, boolean streaming, boolean webSearch,
                          e8.a_2 onToggleWebSearch, ArrayList selectedCollections, e8.a_2 onOpenContext, e8.c_2 onRemoveCollection,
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
        // The changed flags are always the fixed value passed to x0.p_2.D, whatever value arrives
        // here.
        ComposeScreens.Toolbar(this.text, this.onTextChange, this.onSend, this.onCancel, this.streaming, this.webSearch,
                this.onToggleWebSearch, this.selectedCollections, this.onOpenContext, this.onRemoveCollection, this.modifier, composer, x0.p_2.D(100663345));
        return r7.x_2.a;
    }
}
