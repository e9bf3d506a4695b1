/*
 * Supplies ViewPager2 with a fixed set of three pages and builds a new fragment each time the
 * pager asks for a position. Position 0 is home and 1 is footprints; every other index, 2
 * included, falls to the me page. The count of 3 and the switch must therefore change together.
 */
package com.mirilin.footprint.currentAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.mirilin.footprint.frament.FootprintFragment;
import com.mirilin.footprint.frament.HomeFragment;
import com.mirilin.footprint.frament.MeFragment;

/**
 * The main screen's pages in the bottom menu's order: home, footprints, me.
 */
public class MainPager2Adapter extends FragmentStateAdapter {

    public MainPager2Adapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FootprintFragment();
            default:
                return new MeFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
