/*
 * Shared PrimitiveType constants, one per basic value type from ANY to UNIT, all built with the
 * same argument 3, so code tells them apart by reference rather than by that value.
 */
package app.model;

public final class PrimitiveType extends AbstractPrimitiveType {
    public static final PrimitiveType ANY = new PrimitiveType(3);
    public static final PrimitiveType BOOLEAN = new PrimitiveType(3);
    public static final PrimitiveType CHAR = new PrimitiveType(3);
    public static final PrimitiveType DOUBLE = new PrimitiveType(3);
    public static final PrimitiveType FLOAT = new PrimitiveType(3);
    public static final PrimitiveType INT = new PrimitiveType(3);
    public static final PrimitiveType LONG = new PrimitiveType(3);
    public static final PrimitiveType STRING = new PrimitiveType(3);
    public static final PrimitiveType UNIT = new PrimitiveType(3);

    public PrimitiveType(int i) {
        super(i);
    }
}
