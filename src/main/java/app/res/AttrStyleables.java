package app.res;

/**
 * Every <NAME>_INDEX_<n> constant is a position in the matching ATTRS_<NAME> array. Each n must
 * stay below that array's length. Not every position in an array has a constant.
 */
public final class AttrStyleables {
    // Each <NAME>_INDEX_<n> constant is a position in the matching ATTRS_<NAME> array.
    public static final int LAYOUT_INDEX_2 = 2;
    /**
     * The constant declarations for the different arrays are interleaved. Group them by prefix,
     * not by their order in the file, when checking an array's indices.
     */
    public static final int WIDGET_INDEX_0 = 0;
    public static final int ANIMATION_INDEX_1 = 1;
    public static final int OVERLAY_INDEX_7 = 7;
    public static final int LAYOUT_INDEX_3 = 3;
    public static final int WIDGET_INDEX_1 = 1;
    public static final int ANIMATION_INDEX_2 = 2;
    public static final int OVERLAY_INDEX_8 = 8;
    public static final int LAYOUT_INDEX_4 = 4;
    /**
     * The widget indices jump from 84 to 114. Positions in between have no constant, but the array
     * still has to keep those entries so these numbers line up.
     */
    public static final int WIDGET_INDEX_84 = 84;
    public static final int ANIMATION_INDEX_3 = 3;
    public static final int OVERLAY_INDEX_9 = 9;
    public static final int LAYOUT_INDEX_5 = 5;
    public static final int WIDGET_INDEX_114 = 114;
    public static final int ANIMATION_INDEX_4 = 4;
    public static final int OVERLAY_INDEX_10 = 10;
    public static final int WIDGET_INDEX_115 = 115;
    public static final int ANIMATION_INDEX_5 = 5;
    public static final int OVERLAY_INDEX_11 = 11;
    public static final int WIDGET_INDEX_116 = 116;
    public static final int ANIMATION_INDEX_6 = 6;
    public static final int OVERLAY_INDEX_12 = 12;
    public static final int GROUP_INDEX_0 = 0;
    public static final int WIDGET_INDEX_117 = 117;
    public static final int ANIMATION_INDEX_7 = 7;
    public static final int OVERLAY_INDEX_13 = 13;
    public static final int GROUP_INDEX_1 = 1;
    public static final int WIDGET_INDEX_118 = 118;
    public static final int ANIMATION_INDEX_8 = 8;
    public static final int OVERLAY_INDEX_14 = 14;
    public static final int GROUP_INDEX_2 = 2;
    public static final int WIDGET_INDEX_119 = 119;
    public static final int ANIMATION_INDEX_9 = 9;
    public static final int OVERLAY_INDEX_15 = 15;
    public static final int GROUP_INDEX_3 = 3;
    public static final int WIDGET_INDEX_120 = 120;
    public static final int ANIMATION_INDEX_10 = 10;
    public static final int GROUP_INDEX_4 = 4;
    public static final int WIDGET_INDEX_121 = 121;
    public static final int ANIMATION_INDEX_11 = 11;
    /**
     * SHAPE has no index 1 constant. Position 1 still exists in ATTRS_SHAPE, and removing it would
     * shift every later shape index down by one.
     */
    public static final int SHAPE_INDEX_0 = 0;
    public static final int GROUP_INDEX_5 = 5;
    public static final int WIDGET_INDEX_122 = 122;
    public static final int ANIMATION_INDEX_12 = 12;
    public static final int SHAPE_INDEX_2 = 2;
    public static final int GROUP_INDEX_6 = 6;
    public static final int WIDGET_INDEX_123 = 123;
    public static final int ANIMATION_INDEX_13 = 13;
    public static final int SHAPE_INDEX_3 = 3;
    public static final int GROUP_INDEX_7 = 7;
    public static final int WIDGET_INDEX_124 = 124;
    public static final int ANIMATION_INDEX_14 = 14;
    public static final int SHAPE_INDEX_4 = 4;
    public static final int ANIMATION_INDEX_15 = 15;
    public static final int SHAPE_INDEX_5 = 5;
    public static final int LABEL_INDEX_0 = 0;
    public static final int ANIMATION_INDEX_16 = 16;
    public static final int SHAPE_INDEX_6 = 6;
    public static final int ANIMATION_INDEX_17 = 17;
    public static final int SHAPE_INDEX_7 = 7;
    public static final int ANIMATION_INDEX_18 = 18;
    public static final int SHAPE_INDEX_8 = 8;
    public static final int OUTLINE_INDEX_1 = 1;
    public static final int SHADOW_INDEX_0 = 0;
    public static final int ANIMATION_INDEX_19 = 19;
    public static final int SHAPE_INDEX_9 = 9;
    public static final int OUTLINE_INDEX_2 = 2;
    public static final int SHADOW_INDEX_1 = 1;
    public static final int ANIMATION_INDEX_20 = 20;
    public static final int SHAPE_INDEX_10 = 10;
    public static final int OUTLINE_INDEX_3 = 3;
    public static final int SHADOW_INDEX_2 = 2;
    public static final int ANIMATION_INDEX_21 = 21;
    public static final int SHAPE_INDEX_11 = 11;
    public static final int SHADOW_INDEX_3 = 3;
    public static final int ANIMATION_INDEX_22 = 22;
    public static final int SHAPE_INDEX_12 = 12;
    public static final int TINT_INDEX_0 = 0;
    public static final int SHAPE_INDEX_13 = 13;
    public static final int TINT_INDEX_1 = 1;
    public static final int PROGRESS_INDEX_1 = 1;
    public static final int SHAPE_INDEX_14 = 14;
    public static final int TINT_INDEX_2 = 2;
    public static final int PROGRESS_INDEX_5 = 5;
    public static final int SHAPE_INDEX_15 = 15;
    public static final int TINT_INDEX_3 = 3;
    public static final int PROGRESS_INDEX_7 = 7;
    public static final int SHAPE_INDEX_16 = 16;
    public static final int PROGRESS_INDEX_8 = 8;
    public static final int SHAPE_INDEX_17 = 17;
    public static final int MAIN_INDEX_0 = 0;
    public static final int FRAME_INDEX_0 = 0;
    public static final int SHAPE_INDEX_18 = 18;
    public static final int MAIN_INDEX_1 = 1;
    public static final int FRAME_INDEX_1 = 1;
    public static final int STATE_INDEX_0 = 0;
    public static final int BADGE_INDEX_0 = 0;
    public static final int SHAPE_INDEX_19 = 19;
    public static final int MAIN_INDEX_2 = 2;
    public static final int FRAME_INDEX_2 = 2;
    public static final int STATE_INDEX_1 = 1;
    public static final int BADGE_INDEX_2 = 2;
    public static final int SHAPE_INDEX_20 = 20;
    public static final int MAIN_INDEX_3 = 3;
    public static final int FRAME_INDEX_3 = 3;
    public static final int STATE_INDEX_2 = 2;
    public static final int SHAPE_INDEX_21 = 21;
    /**
     * MAIN indices are sparse: 0-3, 7, 9, 10, 12-15, 17, 20, 22, 25-28. The gaps are still real
     * array slots.
     */
    public static final int MAIN_INDEX_7 = 7;
    public static final int FRAME_INDEX_4 = 4;
    public static final int STATE_INDEX_3 = 3;
    public static final int SHAPE_INDEX_22 = 22;
    public static final int MAIN_INDEX_9 = 9;
    public static final int FRAME_INDEX_5 = 5;
    public static final int STATE_INDEX_4 = 4;
    public static final int RANGE_INDEX_0 = 0;
    public static final int SHAPE_INDEX_23 = 23;
    public static final int MAIN_INDEX_10 = 10;
    public static final int FRAME_INDEX_6 = 6;
    public static final int STATE_INDEX_5 = 5;
    public static final int RANGE_INDEX_1 = 1;
    public static final int SHAPE_INDEX_24 = 24;
    public static final int MAIN_INDEX_12 = 12;
    public static final int STATE_INDEX_6 = 6;
    public static final int SHAPE_INDEX_25 = 25;
    public static final int MAIN_INDEX_13 = 13;
    public static final int CONTAINER_INDEX_1 = 1;
    public static final int STATE_INDEX_7 = 7;
    public static final int SHAPE_INDEX_26 = 26;
    public static final int MAIN_INDEX_14 = 14;
    public static final int CONTAINER_INDEX_2 = 2;
    public static final int STATE_INDEX_8 = 8;
    public static final int ORDER_INDEX_0 = 0;
    public static final int SHAPE_INDEX_27 = 27;
    public static final int MAIN_INDEX_15 = 15;
    public static final int CONTAINER_INDEX_3 = 3;
    public static final int ORDER_INDEX_1 = 1;
    public static final int SHAPE_INDEX_28 = 28;
    public static final int MAIN_INDEX_17 = 17;
    public static final int CONTAINER_INDEX_4 = 4;
    public static final int VIEW_INDEX_0 = 0;
    public static final int ORDER_INDEX_2 = 2;
    public static final int SHAPE_INDEX_29 = 29;
    public static final int MAIN_INDEX_20 = 20;
    public static final int CONTAINER_INDEX_5 = 5;
    public static final int VIEW_INDEX_3 = 3;
    public static final int ORDER_INDEX_3 = 3;
    public static final int MAIN_INDEX_22 = 22;
    public static final int CONTAINER_INDEX_6 = 6;
    public static final int ORDER_INDEX_4 = 4;
    public static final int TRANSITION_INDEX_0 = 0;
    public static final int MAIN_INDEX_25 = 25;
    public static final int CONTAINER_INDEX_7 = 7;
    public static final int STROKE_INDEX_0 = 0;
    public static final int TRANSITION_INDEX_4 = 4;
    public static final int MAIN_INDEX_26 = 26;
    public static final int CONTAINER_INDEX_8 = 8;
    public static final int STROKE_INDEX_1 = 1;
    public static final int MAIN_INDEX_27 = 27;
    public static final int CONTAINER_INDEX_9 = 9;
    public static final int SEARCH_INDEX_0 = 0;
    /**
     * MAIN_INDEX_28 is the last valid slot, because ATTRS_MAIN holds 29 entries.
     */
    public static final int MAIN_INDEX_28 = 28;
    public static final int CONTAINER_INDEX_10 = 10;
    public static final int DIVIDER_INDEX_0 = 0;
    public static final int SEARCH_INDEX_1 = 1;
    public static final int CONTAINER_INDEX_11 = 11;
    public static final int DIVIDER_INDEX_1 = 1;
    /**
     * OVERLAY runs 0 through 15 without gaps, matching the 16 entries of ATTRS_OVERLAY.
     */
    public static final int OVERLAY_INDEX_0 = 0;
    public static final int SEARCH_INDEX_2 = 2;
    public static final int PADDING_INDEX_0 = 0;
    public static final int CONTAINER_INDEX_12 = 12;
    public static final int DIVIDER_INDEX_2 = 2;
    public static final int OVERLAY_INDEX_1 = 1;
    public static final int CONTAINER_INDEX_13 = 13;
    public static final int DIVIDER_INDEX_3 = 3;
    public static final int OVERLAY_INDEX_2 = 2;
    public static final int SCALE_INDEX_0 = 0;
    public static final int ENABLED_INDEX_0 = 0;
    public static final int CONTAINER_INDEX_14 = 14;
    public static final int DIVIDER_INDEX_4 = 4;
    public static final int OVERLAY_INDEX_3 = 3;
    public static final int SCALE_INDEX_1 = 1;
    /**
     * CONTAINER skips 15 and 16 here. Those slots stay in ATTRS_CONTAINER, so 17 and 18 still
     * point at its last two entries.
     */
    public static final int CONTAINER_INDEX_17 = 17;
    public static final int DIVIDER_INDEX_5 = 5;
    public static final int OVERLAY_INDEX_4 = 4;
    public static final int SCALE_INDEX_2 = 2;
    public static final int CONTAINER_INDEX_18 = 18;
    public static final int OVERLAY_INDEX_5 = 5;
    public static final int LAYOUT_INDEX_0 = 0;
    public static final int ANIMATION_INDEX_0 = 0;
    public static final int OVERLAY_INDEX_6 = 6;
    /**
     * Array order defines the index constants above. The entries are in ascending order, and
     * inserting a value anywhere but the end shifts every later index and misreads attributes.
     */
    public static final int[] ATTRS_MAIN = new int[]{2130968632, 2130968633, 2130968634, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968778, 2130968783, 2130968784, 2130968806, 2130968855, 2130968860, 2130968865, 2130968866, 2130968868, 2130968880, 2130968890, 2130968992, 2130969018, 2130969035, 2130969039, 2130969040, 2130969127, 2130969130, 2130969200, 2130969210};
    /**
     * One-element array, so only index 0 is valid. PADDING_INDEX_0 is the only index using it.
     */
    public static final int[] ATTRS_PADDING = new int[]{16842931};
    public static final int[] ATTRS_ENABLED = new int[]{16843071};
    /**
     * Zero-length array, so no index is valid for it. Any lookup by position would be out of
     * bounds.
     */
    public static final int[] ATTRS_EMPTY = new int[0];
    /**
     * LAYOUT_INDEX_0 and 2 through 5 cover six entries. Index 1 has no constant.
     */
    public static final int[] ATTRS_LAYOUT = new int[]{2130968632, 2130968633, 2130968720, 2130968855, 2130969130, 2130969210};
    public static final int[] ATTRS_ITEM = new int[]{2130968812, 2130968881};
    /**
     * GROUP_INDEX_0 through 7 map one-to-one onto these eight entries.
     */
    public static final int[] ATTRS_GROUP = new int[]{16842994, 2130968670, 2130968671, 2130968980, 2130968982, 2130969015, 2130969073, 2130969074};
    /**
     * ATTRS_SIZE and ATTRS_LINE hold the same values as separate arrays. Editing one does not
     * change the other.
     */
    public static final int[] ATTRS_SIZE = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_SPACING = new int[]{16842960, 16843161};
    public static final int[] ATTRS_BORDER = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * OUTLINE has indices 1-3 only, so the first entry is never read by position.
     */
    public static final int[] ATTRS_OUTLINE = new int[]{16843033, 2130969084, 2130969198, 2130969199};
    public static final int[] ATTRS_TINT = new int[]{16843074, 2130969195, 2130969196, 2130969197};
    public static final int[] ATTRS_FRAME = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Shares its first value with ATTRS_FRAME. Positions are per array, so CONTAINER_INDEX_n and
     * FRAME_INDEX_n are unrelated.
     */
    public static final int[] ATTRS_CONTAINER = new int[]{16842804, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968791, 2130968792, 2130968793, 2130968794, 2130968796, 2130968797, 2130968798, 2130968799, 2130968832, 2130968837, 2130968846, 2130968899, 2130968973, 2130969162, 2130969188};
    /**
     * The largest array here. WIDGET_INDEX_124 requires at least 125 entries, so trimming its tail
     * breaks the highest widget indices.
     */
    public static final int[] ATTRS_WIDGET = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968609, 2130968613, 2130968614, 2130968615, 2130968616, 2130968625, 2130968649, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968673, 2130968674, 2130968687, 2130968693, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968737, 2130968763, 2130968780, 2130968781, 2130968782, 2130968788, 2130968790, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968865, 2130968879, 2130968975, 2130968976, 2130968977, 2130968978, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130969026, 2130969027, 2130969028, 2130969034, 2130969036, 2130969043, 2130969044, 2130969045, 2130969046, 2130969055, 2130969056, 2130969057, 2130969058, 2130969081, 2130969082, 2130969134, 2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181, 2130969184, 2130969185, 2130969212, 2130969213, 2130969214, 2130969215, 2130969223, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234};
    /**
     * One-element array, so LABEL_INDEX_0 is its only valid position.
     */
    public static final int[] ATTRS_LABEL = new int[]{2130968619};
    public static final int[] ATTRS_TEXT = new int[]{16843173, 16843551, 2130968620};
    public static final int[] ATTRS_SHADOW = new int[]{16843015, 2130968668, 2130968675, 2130968676};
    public static final int[] ATTRS_COLOR = new int[]{2130968623, 2130968624, 2130968637, 2130968725, 2130968795, 2130968849, 2130969080, 2130969191};
    public static final int[] ATTRS_GRAVITY = new int[]{2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844};
    public static final int[] ATTRS_MARGIN = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968836, 2130968845, 2130968846, 2130968847, 2130969220};
    public static final int[] ATTRS_CORNER = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Starts with the same value as ATTRS_TEXT. The shared value still sits at index 0 in both.
     */
    public static final int[] ATTRS_SCROLL = new int[]{16843173, 16844052};
    /**
     * STATE_INDEX_0 through 8 use all nine entries.
     */
    public static final int[] ATTRS_STATE = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968784, 2130968789, 2130969000, 2130969070};
    public static final int[] ATTRS_VIEW = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_STROKE = new int[]{16843436, 16843437};
    public static final int[] ATTRS_DIVIDER = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * ANIMATION_INDEX_0 through 22 use all 23 entries. Appending is harmless, but removing any
     * entry invalidates the tail indices.
     */
    public static final int[] ATTRS_ANIMATION = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968608, 2130968621, 2130968750, 2130968874, 2130968875, 2130969020, 2130969066, 2130969216};
    /**
     * PROGRESS indices are 1, 5, 7 and 8, so the array must keep at least nine entries.
     */
    public static final int[] ATTRS_PROGRESS = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969037, 2130969125};
    /**
     * BADGE uses positions 0 and 2. The middle entry must remain for index 2 to stay correct.
     */
    public static final int[] ATTRS_BADGE = new int[]{16843126, 16843465, 2130969021};
    public static final int[] ATTRS_HINT = new int[]{2130969086};
    public static final int[] ATTRS_RANGE = new int[]{2130969022, 2130969025};
    public static final int[] ATTRS_FONT = new int[]{16842970, 16843039, 16843296, 16843364, 2130968713, 2130968746, 2130968779, 2130968850, 2130968876, 2130968900, 2130969041, 2130969042, 2130969053, 2130969054, 2130969126, 2130969131, 2130969224};
    /**
     * ORDER_INDEX_0 through 4 cover all five entries.
     */
    public static final int[] ATTRS_ORDER = new int[]{16842930, 16843126, 16843131, 16843362, 2130969035};
    public static final int[] ATTRS_LINE = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Same single value as ATTRS_SPACING[1] and ATTRS_BORDER[0], but it is looked up as its own
     * array.
     */
    public static final int[] ATTRS_FLAG = new int[]{16843161};
    public static final int[] ATTRS_THEME = new int[]{16843044, 16843045, 16843074, 2130969072, 2130969083, 2130969132, 2130969133, 2130969135, 2130969192, 2130969193, 2130969194, 2130969217, 2130969218, 2130969219};
    public static final int[] ATTRS_OVERLAY = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968837, 2130968846, 2130969162, 2130969188};
    /**
     * ATTRS_SHAPE has 30 entries, and SHAPE_INDEX_29 addresses the last one.
     */
    public static final int[] ATTRS_SHAPE = new int[]{16842927, 16843072, 2130968669, 2130968721, 2130968722, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968992, 2130968993, 2130968997, 2130969001, 2130969016, 2130969017, 2130969035, 2130969127, 2130969128, 2130969129, 2130969200, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209};
    /**
     * TRANSITION uses indices 0 and 4 only, so the array needs all five entries.
     */
    public static final int[] ATTRS_TRANSITION = new int[]{16842752, 16842970, 2130969023, 2130969024, 2130969190};
    public static final int[] ATTRS_SEARCH = new int[]{16842964, 2130968635, 2130968636};
    /**
     * SCALE_INDEX_0 through 2 use all three entries. The same value at index 0 also appears in
     * SPACING and DIVIDER at different positions.
     */
    public static final int[] ATTRS_SCALE = new int[]{16842960, 16842994, 16842995};
}
