/*
 * Holds one integer identifier as a compile-time constant, inlined into each caller.
 */
package app.res;

public final class ContentIds {
    public static final int CONTENT_ID = 2131034112;
}
