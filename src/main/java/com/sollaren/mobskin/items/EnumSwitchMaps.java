package com.sollaren.mobskin.items;

// Ordinal lookup tables for switches over the item filter enums.
public final class EnumSwitchMaps {
    /**
     * These tables are indexed by ordinal, and mapped constants get values from 1 upward. A
     * constant later added to either enum reads 0 and falls to the switch default. For example,
     * Sorting.NAME maps to 3.
     */
    public static final int[] GAME = new int[ItemFilterDialog.FilterValues.Game.values().length];
    public static final int[] SORTING;

    static {
        GAME[ItemFilterDialog.FilterValues.Game.ALL.ordinal()] = 1;
        GAME[ItemFilterDialog.FilterValues.Game.CSGO.ordinal()] = 2;
        GAME[ItemFilterDialog.FilterValues.Game.PUBG.ordinal()] = 3;
        // The Sorting table is created here in the static block, before its entries are written.
        SORTING = new int[ItemFilterDialog.FilterValues.Sorting.values().length];
        SORTING[ItemFilterDialog.FilterValues.Sorting.PRICE.ordinal()] = 1;
        SORTING[ItemFilterDialog.FilterValues.Sorting.DATE_ADDED.ordinal()] = 2;
        SORTING[ItemFilterDialog.FilterValues.Sorting.NAME.ordinal()] = 3;
    }
}
