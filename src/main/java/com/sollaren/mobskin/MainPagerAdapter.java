package com.sollaren.mobskin;

import androidx.fragment.app.Fragment;

import com.sollaren.mobskin.earn.EarnFragment;
import com.sollaren.mobskin.feed.ActivityFeedFragment;
import com.sollaren.mobskin.items.ItemsFragment;
import com.sollaren.mobskin.settings.SettingsFragment;
import com.sollaren.mobskin.user.UserFragment;

/**
 * Serves five fixed pages; order in the array is tab order.
 */
public class MainPagerAdapter extends androidx.fragment.app.k {

    /**
     * Instances are created once per adapter and reused, so p returns the same fragment object for
     * a position every time.
     */
    private final Fragment[] fragments = {
            ItemsFragment.COMPANION.getInstance(),
            UserFragment.Companion.getInstance(),
            EarnFragment.Companion.getInstance(),
            ActivityFeedFragment.Companion.instance(),
            SettingsFragment.Companion.getInstance(),
    };

    public MainPagerAdapter(androidx.fragment.app.h fm) {
        super(fm);
    }

    @Override
    public int c() {
        // Always 5, matching the array above.
        return fragments.length;
    }

    @Override
    public Fragment p(int position) {
        // Positions outside 0..4 throw ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
