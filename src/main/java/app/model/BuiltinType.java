/*
 * Four shared BuiltinType constants, each created with the same argument 3, so code tells them
 * apart by reference.
 */
package app.model;

public final class BuiltinType extends AbstractBuiltinType {
    public static final BuiltinType FIRST = new BuiltinType(3);
    public static final BuiltinType FOURTH = new BuiltinType(3);
    public static final BuiltinType SECOND = new BuiltinType(3);
    public static final BuiltinType THIRD = new BuiltinType(3);

    public BuiltinType(int i) {
        super(i);
    }
}
