/*
 * Adds nothing to MyPagerAdapter; it only fixes the fragment list to NewBaseFragment elements and
 * passes fragments and titles through unchanged.
 */
package com.obrevo.walk.adapter;

import androidx.fragment.app.FragmentManager;

import com.obrevo.walk.fragment.NewBaseFragment;

import java.util.List;

public class NewMyPagerAdapter extends MyPagerAdapter {

    public NewMyPagerAdapter(FragmentManager fm, List<NewBaseFragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
