/*
 * Abstract base that passes its integer straight to the UiUtils constructor.
 */
package app.model;

import app.library.ui.UiUtils;

public abstract class AbstractPrimitiveType extends UiUtils {
    public AbstractPrimitiveType(int i) {
        super(i);
    }
}
