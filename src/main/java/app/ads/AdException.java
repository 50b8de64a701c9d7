/*
 * Unchecked IllegalStateException subtype built from a message and a cause.
 */
package app.ads;

public final class AdException extends IllegalStateException {

    public AdException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
