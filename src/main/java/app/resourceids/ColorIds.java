package app.resourceids;

public final class ColorIds
{
    public static final int colorId;
    public static final int colorPrimary;

    static
    {
        // 2131099779 is 0x7f060083 in hexadecimal: 2131099648 plus 0x83, which is 131.
        colorId = 2131099779;
        // The color res/values/public.xml pins at this id.
        colorPrimary = colorId;
    }
}
