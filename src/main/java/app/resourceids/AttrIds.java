/*
 * Holds two fixed integer attribute ids, set once at class initialization.
 */
package app.resourceids;

public final class AttrIds
{
    public static final int attrFirst;
    public static final int attrSecond;

    static
    {
        attrFirst = 2130771996;
        attrSecond = 2130771997;
    }
}
