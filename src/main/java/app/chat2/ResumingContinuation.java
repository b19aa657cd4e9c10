package app.chat2;

public final class ResumingContinuation extends x7.c_2 {
    public Object result;
    public int label;
    public final SessionViewModel owner;

    public ResumingContinuation(SessionViewModel owner, x7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Sets the top bit of label and stores the result, then re-enters createSession, through
        // the compiler's accessor for the private suspend function, with a null argument and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return SessionViewModel.access$createSession(this.owner, null, this);
    }
}
