// Stand-in for Android-PickerView's wheel (com.contrarywind): view.WheelView, a vertical picker wheel.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the adapter's items in rows, the selected one in the middle between two lines. Dragging or
 * flinging scrolls the rows; when the wheel stops on a row, that row is selected and reported.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mCyclic = true;
    private float mItemHeight;
    /** Scroll offset in pixels; row i is centered when the offset is i * mItemHeight. */
    private float mOffset;
    private float mLastY;
    private int mSelectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xFFA8A8A8);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(textSize);
        mCenterTextPaint.setColor(0xFF2A2A2A);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xFFD5D5D5);
        mDividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        mItemHeight = textSize * 2.4f;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    /** Selects the row without reporting it. */
    public void setCurrentItem(int currentItem) {
        mScroller.forceFinished(true);
        mSelectedItem = currentItem;
        mOffset = currentItem * mItemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return mSelectedItem;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * Rows are drawn flat, all the same size and without any label, unlike the library's wheel,
     * which draws them curved and shrinking away from the center.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = mItemHeight / 2;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mDividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mDividerPaint);
        if (count == 0) {
            return;
        }
        int first = (int) Math.floor((mOffset - centerY) / mItemHeight) - 1;
        int last = (int) Math.ceil((mOffset + centerY) / mItemHeight) + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (mCyclic) {
                index = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            float rowCenter = centerY + i * mItemHeight - mOffset;
            Paint paint = Math.abs(rowCenter - centerY) < half ? mCenterTextPaint : mTextPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            Object item = mAdapter.getItem(index);
            canvas.drawText(item == null ? "" : item.toString(), centerX,
                    rowCenter - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += mLastY - event.getY();
                mLastY = event.getY();
                clampOffset();
                invalidate();
                break;
            // A tap that does not move only settles on the nearest row here, while the library's
            // wheel scrolls the tapped row to the center.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                fling(velocity);
                break;
        }
        return true;
    }

    private void fling(int velocity) {
        int start = Math.round(mOffset);
        mScroller.fling(0, start, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
        // The fling ends centered on a row.
        int end = Math.round(Math.round(mScroller.getFinalY() / mItemHeight) * mItemHeight);
        if (!mCyclic) {
            end = (int) Math.max(0, Math.min(end, (count() - 1) * mItemHeight));
        }
        mScroller.forceFinished(true);
        mScroller.startScroll(0, start, 0, end - start, Math.min(800, 200 + Math.abs(end - start)));
        postInvalidateOnAnimation();
    }

    private void clampOffset() {
        if (!mCyclic) {
            mOffset = Math.max(-mItemHeight / 2, Math.min(mOffset, (count() - 0.5f) * mItemHeight));
        }
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        mOffset = mScroller.getCurrY();
        if (mScroller.isFinished()) {
            onSettled();
        }
        postInvalidateOnAnimation();
    }

    private void onSettled() {
        int count = count();
        int row = Math.round(mOffset / mItemHeight);
        int index = mCyclic ? ((row % count) + count) % count : Math.max(0, Math.min(row, count - 1));
        mOffset = index * mItemHeight;
        mSelectedItem = index;
        // The listener is told at once when the scroll settles, in the same frame, rather than
        // after the short delay the library's wheel waits before reporting.
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(index);
        }
    }
}
