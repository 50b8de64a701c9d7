package app.resourceids;

public final class LayoutIds
{
    public static final int layoutId;

    static
    {
        // 2131558400 is exactly 0x7f0d0000, so its low four hex digits are zero.
        layoutId = 2131558400;
    }
}
