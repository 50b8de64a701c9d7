/*
 * Groups four integer identifiers; being compile-time constants, edits need their callers
 * recompiled.
 */
package app.res;

public final class StringIds {
    public static final int TITLE_ID = 2131755015;
    public static final int MESSAGE_ID = 2131755324;
    public static final int BUTTON_ID = 2131755381;
    public static final int HINT_ID = 2131755393;
}
