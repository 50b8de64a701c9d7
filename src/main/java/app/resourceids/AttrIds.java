package app.resourceids;

public final class AttrIds
{
    public static final int attrFirst;
    public static final int attrSecond;

    static
    {
        // 2130771996 is 0x7f01001c in hexadecimal, and attrSecond is the next value, 0x7f01001d.
        attrFirst = 2130771996;
        attrSecond = 2130771997;
    }
}
