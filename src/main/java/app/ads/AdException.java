package app.ads;

/**
 * Unchecked, as it extends IllegalStateException, so no throws clause is needed.
 */
public final class AdException extends IllegalStateException {

    public AdException(String s, Throwable throwable) {
        super(s, throwable);
    }

}
