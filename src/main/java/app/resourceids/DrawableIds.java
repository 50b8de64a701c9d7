package app.resourceids;

public final class DrawableIds
{
    public static final int drawableId;

    static
    {
        // 2131230968 is 0x7f0800f8 in hexadecimal: 2131230720 plus 0xf8, which is 248.
        drawableId = 2131230968;
    }
}
