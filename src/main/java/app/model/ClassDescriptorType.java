/*
 * Holds one shared ClassDescriptorType constant, DEFAULT, built with argument 3.
 */
package app.model;

import app.library.ui.UiUtils;

public final class ClassDescriptorType extends UiUtils {
    public static final ClassDescriptorType DEFAULT = new ClassDescriptorType(3);

    public ClassDescriptorType(int i) {
        super(i);
    }
}
