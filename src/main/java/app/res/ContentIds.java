package app.res;

/**
 * Holds a single fixed resource identifier. Callers compare against this exact value, so it must
 * stay equal to the generated one.
 */
public final class ContentIds {
    public static final int CONTENT_ID = 2131034112;
}
