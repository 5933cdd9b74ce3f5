/*
 * ScrollView that forwards each scroll position change to one optional listener after the
 * superclass has handled it.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollViewWithListener extends ScrollView {

	private OnScrollListener mOnScrollListener;

	public interface OnScrollListener {
		/**
		 * Receives the new x and y first, then the previous x and y.
		 */
		public void scroll(int x, int y, int oldx, int oldy);
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollListener != null) {
			mOnScrollListener.scroll(l, t, oldl, oldt);
		}
	}
	
	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setOnScrollListener(OnScrollListener listener) {
		this.mOnScrollListener = listener;
	}

	public MyScrollViewWithListener(Context context) {
		super(context);

	}

	public MyScrollViewWithListener(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyScrollViewWithListener(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	

}
