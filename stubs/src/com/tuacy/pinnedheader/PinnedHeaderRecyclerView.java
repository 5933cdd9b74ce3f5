// Stand-in for PinnedHeader (com.tuacy.pinnedheader): PinnedHeaderRecyclerView.
package com.tuacy.pinnedheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView keeping touches on the pinned row away from the row drawn below it; drags there
 * still scroll the list.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidatePinnedHeaders();
        }
    };

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
    }

    private void invalidatePinnedHeaders() {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            if (getItemDecorationAt(i) instanceof PinnedHeaderItemDecoration) {
                ((PinnedHeaderItemDecoration) getItemDecorationAt(i)).invalidatePinnedHeader();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getItemDecorationCount(); i++) {
                ItemDecoration decoration = getItemDecorationAt(i);
                if (decoration instanceof PinnedHeaderItemDecoration
                        && ((PinnedHeaderItemDecoration) decoration).getPinnedHeaderRect().contains((int) e.getX(), (int) e.getY())) {
                    super.onInterceptTouchEvent(e);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
