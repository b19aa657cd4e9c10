/*
 * Supplies per-thread initial values chosen by kind: a zero Long, a Random, a strict UTC date
 * formatter, a UI dispatcher bound to the calling thread's looper, or false. Each thread that
 * calls get receives its own value, created on first access.
 */
package app.util.thread;

import android.os.Looper;
import android.view.Choreographer;

import time.UtcTimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import lazy.LazyHolder;

import androidx.core.os.HandlerCompat;

import androidx.compose.ui.platform.AndroidUiDispatcher;

public final class ThreadLocalDefaults extends ThreadLocal {
    public final int kind;

    public ThreadLocalDefaults(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return 0L;
            case 1:
                return new Random();
            case 2:
                // English names from Locale.US and a fixed GMT suffix give the HTTP-date layout;
                // non-lenient parsing rejects out-of-range fields instead of rolling them over.
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(UtcTimeZone.UTC);
                return simpleDateFormat;
            case 3:
                Object companion = AndroidUiDispatcher.DEFAULT;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                // The dispatcher needs the current thread's message loop, so a thread without a
                // Looper fails here.
                if (looper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                AndroidUiDispatcher dispatcher = new AndroidUiDispatcher(choreographer, HandlerCompat.createAsync(looper));
                return LazyHolder.create(dispatcher, dispatcher.clock);
            default:
                return Boolean.FALSE;
        }
    }
}
