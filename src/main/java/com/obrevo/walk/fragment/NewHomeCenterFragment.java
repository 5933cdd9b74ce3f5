/*
 * Switches between two child pages that share one content container, and names their tabs from a
 * server reply. doInit wires the two title tabs and shows the first page; that first call also
 * creates and adds both pages. doBusiness then requests the tab names, and onSuccess renames the
 * tabs. Both pages stay added and are only shown or hidden, so each keeps its state across
 * switches. Both pages also act on the title bar's background: the second page's scroll callback
 * fades it in, and every switch resets it to transparent.
 */
package com.obrevo.walk.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrevo.walk.R;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Home tab of NewMainActivity: a title bar with the two home columns (holiday and sojourn) laid over
 * the column that is shown. Column names come from getHomeTabInfo; column 1 is HolidayHomeFragment and
 * column 2 SojournHomeFragment, the ids their banner requests send.
 */
@ContentView(R.layout.fragment_new_home_center)
public class NewHomeCenterFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.frag_new_home_center_ll_title)
    private LinearLayout mLLTitle;
    @ViewInject(R.id.frag_new_home_center_tv_holiday)
    private TextView mTVHoliday;
    @ViewInject(R.id.frag_new_home_center_tv_sojourn)
    private TextView mTVSojourn;

    private HolidayHomeFragment mHolidayHomeFragment;
    private SojournHomeFragment mSojournHomeFragment;

    /**
     * Shows column 0 at once, so the holiday page is visible before the tab names arrive.
     */
    @Override
    protected void doInit() {
        mTVHoliday.setOnClickListener(this);
        mTVSojourn.setOnClickListener(this);
        showColumn(0);
    }

    @Override
    protected void doBusiness() {
        DataInterface.getHomeTabInfo(this);
    }

    @Override
    public void onClick(View view) {
        showColumn(view.getId() == R.id.frag_new_home_center_tv_sojourn ? 1 : 0);
    }

    /**
     * Called only with 0 or 1. Index 0 shows the holiday page and 1 the sojourn page, and the
     * selected state of the two tabs follows the same index.
     */
    private void showColumn(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Both pages are created on the first call, checked through the holiday page alone, so
        // later calls reuse the same two instances. The holiday page is given a 48 dp top title
        // height.
        if (mHolidayHomeFragment == null) {
            mHolidayHomeFragment = new HolidayHomeFragment();
            mHolidayHomeFragment.setTopTitleHeight(DensityUtil.dip2px(48));
            mSojournHomeFragment = new SojournHomeFragment();
            mSojournHomeFragment.setOnSojournHomeScrollListener(new SojournHomeFragment.OnSojournHomeScrollListener() {
                @Override
                public void scroll(int y) {
                    // The title bar turns opaque as the sojourn page scrolls up under it.
                    int alpha = Math.min(255, Math.max(0, y));
                    // The scroll offset is clamped to 0..255 and used directly as alpha. For
                    // example, y = 100 gives alpha 100, and from 255 px on the bar is fully white.
                    mLLTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
            });
            transaction.add(R.id.frag_new_home_center_content, mHolidayHomeFragment);
            transaction.add(R.id.frag_new_home_center_content, mSojournHomeFragment);
        }
        Fragment shown = index == 0 ? mHolidayHomeFragment : mSojournHomeFragment;
        Fragment hidden = index == 0 ? mSojournHomeFragment : mHolidayHomeFragment;
        // commitAllowingStateLoss lets a switch go through even after the fragment state has been
        // saved, at the risk of that change being lost on restore.
        transaction.show(shown).hide(hidden).commitAllowingStateLoss();
        mTVHoliday.setSelected(index == 0);
        mTVSojourn.setSelected(index == 1);
        // Every switch resets the title bar to transparent, even if the page now shown is already
        // scrolled.
        mLLTitle.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Only replies on the tab-info channel are handled. Anything but errcode 10000 leaves the tabs
     * with their layout text.
     */
    @Override
    public void onSuccess(String result, int channelMark) {
        if (channelMark != DataInterface.request_get_home_tab_info_mark) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("errcode") != 10000) {
                return;
            }
            JSONArray columns = json.getJSONArray("data");
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.getJSONObject(i);
                // A column whose id is "2" renames the sojourn tab. Any other id, or none, renames
                // the holiday tab, so a later entry of that kind overwrites an earlier one.
                TextView tab = "2".equals(column.optString("id")) ? mTVSojourn : mTVHoliday;
                tab.setText(column.optString("name"));
            }
        } catch (Exception e) {
            // Malformed JSON or a missing data array is only logged, and the tab text stays as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * Request errors and cancels are ignored, and the tabs keep their default text.
     */
    @Override
    public void onError(Throwable ex, int channelMark) {

    }

    @Override
    public void onCancelled(int channelMark) {

    }
}
