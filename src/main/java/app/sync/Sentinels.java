/*
 * Two distinct instances with no fields, so they can be told apart only by identity.
 */
package app.sync;

public final class Sentinels {
    public static final Sentinels DEFAULT = new Sentinels();
    public static final Sentinels ALTERNATE = new Sentinels();
}
