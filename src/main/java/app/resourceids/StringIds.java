/*
 * Holds one fixed string resource id, set once at class initialization.
 */
package app.resourceids;

public final class StringIds
{
    public static final int stringId;

    static
    {
        stringId = 2131755008;
    }
}
