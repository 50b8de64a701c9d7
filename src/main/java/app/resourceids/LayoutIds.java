/*
 * Gathers layout resource ids: one fixed number, plus the SDK core's screen and list-item layouts
 * read from its generated R class.
 */
package app.resourceids;

import lib.sdk.core.R;

public final class LayoutIds
{
    public static final int layoutId;
    // The layouts of the SDK's screens, by name, from the generated R.
    public static final int layoutAction = R.layout.fragment_action;
    public static final int layoutCountry = R.layout.fragment_country;
    public static final int layoutEmployment = R.layout.fragment_employment;
    public static final int layoutEthnicity = R.layout.fragment_ethnicity;
    public static final int layoutFaq = R.layout.fragment_faq;
    /**
     * The single list-item layout here; every other entry is a full screen.
     */
    public static final int layoutFaqItem = R.layout.item_faq;
    public static final int layoutMultipleChoice = R.layout.fragment_multiple_choice;

    static
    {
        // Set in the static block rather than at declaration, so it is not a compile-time constant
        // and callers read it at class load.
        layoutId = 2131558400;
    }
}
