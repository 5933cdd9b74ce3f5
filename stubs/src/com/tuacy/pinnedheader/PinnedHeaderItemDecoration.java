// Stand-in for PinnedHeader (com.tuacy.pinnedheader): PinnedHeaderItemDecoration, drawing the current pinned row at the top.
package com.tuacy.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws, over the list, the last pinned row at or above the first visible row. The next pinned
 * row pushes it up as it arrives at the top.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect mPinnedHeaderRect = new Rect();
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedPosition = RecyclerView.NO_POSITION;
    private int mPinnedViewType = -1;

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        mPinnedHeaderRect.setEmpty();
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int pinnedPosition = RecyclerView.NO_POSITION;
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.isPinnedPosition(i)) {
                pinnedPosition = i;
                break;
            }
        }
        if (pinnedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = bindHeader(parent, adapter, pinnedPosition);
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        int headerHeight = header.getMeasuredHeight();
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > pinnedPosition && position != RecyclerView.NO_POSITION && adapter.isPinnedPosition(position)) {
                int childTop = child.getTop() - top;
                if (childTop < headerHeight) {
                    offset = childTop - headerHeight;
                }
                break;
            }
        }
        mPinnedHeaderRect.set(left, top, left + header.getMeasuredWidth(), top + headerHeight + offset);
        canvas.save();
        canvas.clipRect(left, top, parent.getWidth() - parent.getPaddingRight(), parent.getHeight());
        canvas.translate(left, top + offset);
        header.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private View bindHeader(RecyclerView parent, PinnedHeaderAdapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        if (mPinnedHolder == null || mPinnedViewType != viewType) {
            mPinnedHolder = adapter.createViewHolder(parent, viewType);
            mPinnedViewType = viewType;
            mPinnedPosition = RecyclerView.NO_POSITION;
        }
        View header = mPinnedHolder.itemView;
        if (mPinnedPosition != position) {
            adapter.onBindViewHolder(mPinnedHolder, position);
            mPinnedPosition = position;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    /** Where the pinned row was last drawn, in the list's coordinates; empty when none is drawn. */
    Rect getPinnedHeaderRect() {
        return mPinnedHeaderRect;
    }

    /** The data of a pinned row may change: bind it again on the next draw. */
    void invalidatePinnedHeader() {
        mPinnedPosition = RecyclerView.NO_POSITION;
    }
}
