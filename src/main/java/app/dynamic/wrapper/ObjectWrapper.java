package app.dynamic.wrapper;

import binder.BinderStub;

/** Binder stub that carries an arbitrary object across the IObjectWrapper interface. */
public final class ObjectWrapper extends BinderStub {
    /**
     * Set once in the constructor; null is stored as given, without checks.
     */
    public final Object wrappedObject;

    public ObjectWrapper(Object wrapVal) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 3);
        this.wrappedObject = wrapVal;
    }
}
