package app.resourceids.state;

import java.util.Arrays;

/**
 * The profile answers of the questionnaire, one instance for the app. Each index points into its
 * answer list; -1 means not answered. ApiClient.getProfile() returns this same instance.
 */
public final class AppState {
    private static AppState instance;

    public int countryIndex = -1;
    public int preTaxIndex = -1;
    public int currentEmploymentIndex = -1;
    public int occupationIndex = -1;
    public int ethnicIndex = -1;
    /** One slot per devices-owned checkbox: the box's position when checked, else -1. */
    public int[] devicesOwnIndex = new int[4];

    private AppState() {
        // A new int array holds zeros, which would read as box 0 checked, so every slot starts at
        // -1.
        Arrays.fill(devicesOwnIndex, -1);
    }

    /**
     * Synchronized so two first callers cannot each create an instance.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
