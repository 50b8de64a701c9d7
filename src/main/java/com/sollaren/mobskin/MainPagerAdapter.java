/*
 * Backs the main view pager with five fixed fragments, and the array order sets the page order:
 * position 0 is the items fragment and position 4 the settings fragment.
 */
package com.sollaren.mobskin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sollaren.mobskin.earn.EarnFragment;
import com.sollaren.mobskin.feed.ActivityFeedFragment;
import com.sollaren.mobskin.items.ItemsFragment;
import com.sollaren.mobskin.settings.SettingsFragment;
import com.sollaren.mobskin.user.UserFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Instances are created once per adapter and reused, so getItem returns the same fragment object for
     * a position every time.
     */
    private final Fragment[] fragments = {
            ItemsFragment.Companion.getInstance(),
            UserFragment.Companion.getInstance(),
            EarnFragment.Companion.getInstance(),
            ActivityFeedFragment.Companion.instance(),
            SettingsFragment.Companion.getInstance(),
    };

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check: any position outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }
}
