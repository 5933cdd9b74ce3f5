// Stand-in for Marqueen (com.gongwen.marqueen): MarqueeFactory, making one item view per data row.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews;
    protected List<E> dataList;
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /** Makes the item views; a MarqueeView already showing this factory shows the new ones. */
    public void setData(List<E> datas) {
        if (datas == null) {
            return;
        }
        dataList = datas;
        mViews = new ArrayList<>();
        for (E data : datas) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (mMarqueeView != null) {
            mMarqueeView.setMarqueeFactory(this);
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return dataList;
    }

    void attachedToMarqueeView(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
