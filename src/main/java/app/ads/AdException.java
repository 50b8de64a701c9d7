package app.ads;

/**
 * Unchecked, as it extends IllegalStateException, so no throws clause is needed.
 */
public final class AdException extends IllegalStateException {

    public AdException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
