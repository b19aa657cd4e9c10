/*
 * Abstract base that passes its integer straight to the UiUtils constructor.
 */
package app.model;

import app.library.ui.UiUtils;

public abstract class AbstractBuiltinType extends UiUtils {
    public AbstractBuiltinType(int i) {
        super(i);
    }
}
