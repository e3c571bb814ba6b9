/*
 * Pager adapter with three pages, each a new SectionFragment numbered one above its position.
 */
package com.obvatec.acgnote;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    final NoteSwitchActivity activity;

    public SectionsPagerAdapter(NoteSwitchActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to section 1, so the numbers count from one.
        return SectionFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "SECTION 1";
            case 2:
                return "SECTION 3";
            case 1:
                return "SECTION 2";
            default:
                // Positions outside 0 to 2 get no title.
                return null;
        }
    }
}
