/*
 * A two-argument content callback that, given a composer, draws ComposeScreens.ControlBar from the
 * icon, active flag, label and click action captured at construction.
 */
package app.chat2;

import screens.ComposeScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlBarContent implements Function2 {
    public final b2.g_2 icon;
    public final boolean active;
    public final String label;
    public final Function0 onClick;
    public final int flags;

    public ControlBarContent(b2.g_2 icon, boolean active, String label, Function0 onClick, int flags) {
        this.icon = icon;
        this.active = active;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x0.f0_2 composer = (x0.f0_2) composerArg;
        ((Integer) changedArg).intValue();
        // The changed argument is unboxed only to check that it is an Integer, and its value is
        // discarded. Bit 0 is set on the stored flags before they go through x0.p_2.D, so flags 6
        // become 7.
        ComposeScreens.ControlBar(this.icon, this.active, this.label, this.onClick, composer, x0.p_2.D(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
