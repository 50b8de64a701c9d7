/*
 * Immutable message with an optional cause, made only through the factories; ofMessage(m) gives
 * the same result as of(m, null).
 */
package app.ads;

public final class ErrorInfo {

    public static ErrorInfo ofMessage(String message) {
        return of(message, null);
    }

    public static ErrorInfo of(String message, Throwable throwable) {
        return new ErrorInfo(message, throwable);
    }

    public final String message;
    public final Throwable cause;

    private ErrorInfo(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

}
