/*
 * Abstract StubBase subclass that implements ResultListener and adds only one public integer
 * constant, set to zero.
 */
package app.callbacks;

import stubs.StubBase;

public abstract class ResultStub extends StubBase implements ResultListener {
    public static final int DEFAULT_CODE = 0;
}
