package app.resourceids;

public final class StringIds
{
    public static final int stringId;

    static
    {
        // 2131755008 is exactly 0x7f100000, so its low four hex digits are zero.
        stringId = 2131755008;
    }
}
