package app.chat2;

import java.util.ArrayList;

import screens.ComposeScreens;

/**
 * Holds every Toolbar argument so the whole toolbar can be recomposed from one call.
 */
public final class ToolbarContent implements e8.e_2 {
    public final String title;
    public final e8.c_2 onBack;
    public final e8.a_2 onNavigate;
    public final e8.a_2 onAction;
    public final boolean enabled;
    public final boolean visible;
    public final e8.a_2 onExtra;
    public final ArrayList actions;
    public final e8.a_2 onMore;
    public final e8.c_2 onClose;
    public final o1.o_2 modifier;

    public ToolbarContent(String str, e8.c_2 function1, e8.a_2 supplier, e8.a_2 supplier2, boolean z, boolean z2,
                          e8.a_2 supplier3, ArrayList arrayList, e8.a_2 supplier4, e8.c_2 function12,
                          o1.o_2 modifier, int i) {
        this.title = str;
        this.onBack = function1;
        this.onNavigate = supplier;
        this.onAction = supplier2;
        this.enabled = z;
        this.visible = z2;
        this.onExtra = supplier3;
        this.actions = arrayList;
        this.onMore = supplier4;
        this.onClose = function12;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The changed flags are always the fixed value passed to x0.p_2.D, whatever value arrives
        // here.
        ComposeScreens.Toolbar(this.title, this.onBack, this.onNavigate, this.onAction, this.enabled, this.visible,
                this.onExtra, this.actions, this.onMore, this.onClose, this.modifier, composer, x0.p_2.D(100663345));
        return r7.x_2.a;
    }
}
