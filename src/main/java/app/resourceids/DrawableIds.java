/*
 * Holds one fixed drawable id, set once at class initialization.
 */
package app.resourceids;

public final class DrawableIds
{
    public static final int drawableId;

    static
    {
        drawableId = 2131230968;
    }
}
