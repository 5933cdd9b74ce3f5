package com.obrevo.walk.fragment;

import androidx.fragment.app.Fragment;

import com.obrevo.walk.view.HeaderScrollHelper;

/**
 * 可滑动的fragment
 */
public abstract class NewBaseFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * 刷新
     */
    public abstract void pullToRefresh();

    /**
     * 刷新完成
     */
    public abstract void refreshComplete();

}
