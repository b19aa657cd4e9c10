/*
 * Two shared SpecialType constants, ALL and NONE, both built with argument 3.
 */
package app.model;

import app.library.ui.UiUtils;

public final class SpecialType extends UiUtils {
    public static final SpecialType ALL = new SpecialType(3);
    public static final SpecialType NONE = new SpecialType(3);

    public SpecialType(int i) {
        super(i);
    }
}
