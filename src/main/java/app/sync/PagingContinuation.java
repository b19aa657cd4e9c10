/*
 * Saves the locals of a suspended PagingSource call between suspension points. On resumption it
 * stores the result, sets the sign bit of flags and re-enters PagingSource.resume with itself.
 */
package app.sync;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import core.Outcome;

public final class PagingContinuation extends ContinuationImpl {
    // State kept across suspension points
    public Outcome outcome;
    public PagingSource source;
    public LinkedHashMap entries;
    public String key;
    public int count;
    public Object result;
    public int flags;
    /**
     * The PagingSource whose resume is re-entered; it is fixed at construction.
     */
    public final PagingSource owner;

    public PagingContinuation(PagingSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return PagingSource.resume(this.owner, null, this);
    }
}
