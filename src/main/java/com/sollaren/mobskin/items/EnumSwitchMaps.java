package com.sollaren.mobskin.items;

// Ordinal lookup tables for switches over the item filter enums.
public final class EnumSwitchMaps {
    /**
     * These tables are indexed by ordinal, and mapped constants get values from 1 upward. A
     * constant later added to either enum reads 0 and falls to the switch default. For example,
     * SortBy.NAME maps to 3.
     */
    public static final int[] $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$Game = new int[ItemFilterDialog.FilterValues.Game.values().length];
    public static final int[] $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$SortBy;

    static {
        $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$Game[ItemFilterDialog.FilterValues.Game.ALL.ordinal()] = 1;
        $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$Game[ItemFilterDialog.FilterValues.Game.CSGO.ordinal()] = 2;
        $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$Game[ItemFilterDialog.FilterValues.Game.PUBG.ordinal()] = 3;
        // The SortBy table is created here in the static block, before its entries are written.
        $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$SortBy = new int[ItemFilterDialog.FilterValues.Sorting.values().length];
        $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$SortBy[ItemFilterDialog.FilterValues.Sorting.PRICE.ordinal()] = 1;
        $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$SortBy[ItemFilterDialog.FilterValues.Sorting.DATE_ADDED.ordinal()] = 2;
        $SwitchMap$com$inscode$mobskin$items$ItemFilter$Options$SortBy[ItemFilterDialog.FilterValues.Sorting.NAME.ordinal()] = 3;
    }
}
