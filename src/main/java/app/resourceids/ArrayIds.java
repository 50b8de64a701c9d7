package app.resourceids;

import lib.sdk.core.R;

/**
 * Holds only resource ids; the arrays themselves are read from resources by whoever uses them.
 */
public final class ArrayIds
{
    // The string arrays of the SDK's screens, by name, from the generated R.
    public static final int countries = R.array.countries;
    public static final int employmentOptions = R.array.employment_options;
    public static final int ethnicityOptions = R.array.ethnicity_options;
    /**
     * The SDK's multiple-choice question is the devices-owned one, so this id points at that
     * array.
     */
    public static final int multipleChoiceOptions = R.array.devices_owned_options;
    public static final int faqTitles = R.array.faq_titles;
    public static final int faqBodies = R.array.faq_bodies;
}
