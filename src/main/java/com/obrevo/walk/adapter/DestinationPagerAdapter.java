/*
 * Adds nothing to MyPagerAdapter; it only fixes the fragment list type to List<Fragment> and
 * passes fragments and titles through unchanged.
 */
package com.obrevo.walk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class DestinationPagerAdapter extends MyPagerAdapter {

    public DestinationPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
