/*
 * A no-argument task with three kinds. Kinds 0 and 1 pass a stored SessionDto's id to a handler.
 * Kind 2 calls a reader repeatedly on a connection until the reader returns false, then passes two
 * outcome codes and any IOException to the connection. The fields target and source hold either
 * the handler and session or the reader and connection, so each constructor has to be used with
 * the kind it sets.
 */
package app.chat2;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import data.dto.SessionDto;

public final class ConnectionReaderTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Object source;

    /**
     * Only kind 0 or 1 fits here; any other kind would make invoke cast the SessionDto to n9.p_2
     * and throw ClassCastException.
     */
    public ConnectionReaderTask(Function1 handler, SessionDto session, int kind) {
        this.kind = kind;
        this.target = handler;
        this.source = session;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(((SessionDto) this.source).id);
                return unit;
            case 1:
                ((Function1) this.target).invoke(((SessionDto) this.source).id);
                return unit;
            default: {
                n9.p_2 connection = (n9.p_2) this.source;
                n9.t_2 reader = (n9.t_2) this.target;
                // Both codes start as INTERNAL_ERROR and keep that value when a Throwable other
                // than IOException escapes, because they are reassigned only after the loop ends
                // or inside the IOException handler.
                n9.b_2 connectionErrorCode = n9.b_2.INTERNAL_ERROR;
                n9.b_2 streamErrorCode = n9.b_2.INTERNAL_ERROR;
                IOException errorException = null;
                // Reads frames until the stream ends; the connection is closed afterwards with codes that depend on the outcome.
                try {
                    // The first call passes true and must return true; otherwise the missing
                    // preface is raised as an IOException and takes the PROTOCOL_ERROR path.
                    if (!reader.b(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.b(false, this)) {
                    }
                    connectionErrorCode = n9.b_2.NO_ERROR;
                    streamErrorCode = n9.b_2.CANCEL;
                } catch (IOException e) {
                    errorException = e;
                    connectionErrorCode = n9.b_2.PROTOCOL_ERROR;
                    streamErrorCode = n9.b_2.PROTOCOL_ERROR;
                } catch (Throwable th) {
                    // An unexpected Throwable gets the same two closing calls, with the initial
                    // codes and a null exception, before it is rethrown.
                    connection.b(connectionErrorCode, streamErrorCode, errorException);
                    h9.d_2.b(reader);
                    throw th;
                }
                // On the normal path this call receives NO_ERROR, CANCEL and no exception; after
                // an IOException it receives PROTOCOL_ERROR for both codes along with the caught
                // exception.
                connection.b(connectionErrorCode, streamErrorCode, errorException);
                h9.d_2.b(reader);
                return unit;
            }
        }
    }

    public ConnectionReaderTask(n9.p_2 connection, n9.t_2 reader) {
        this.kind = 2;
        this.source = connection;
        this.target = reader;
    }
}
