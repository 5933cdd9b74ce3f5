/*
 * Scroll listener that calls onLoadMore when scrolling comes to rest with the final item fully
 * visible. It fires only if the most recent scroll step moved the content with a positive dy.
 */
package com.obrevo.walk.nozzle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 加载更多
 */

public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

	/**
	 * Overwritten by every onScrolled call, so it reflects only the direction of the latest scroll
	 * step.
	 */
	private boolean isSlidingUpward = false;

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// Requires a LinearLayoutManager; any other layout manager fails this cast.
		LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
		// 当不滑动时
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// 获取最后一个完全显示的item position
			int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
			// For 20 items, loading fires only when position 19 is completely shown.
			int totalItemCount = manager.getItemCount();
			// 判断是否滚动到底部，并且是向下滑动
			if (lastVisibleItemPosition == (totalItemCount - 1) && isSlidingUpward) {
				// 加载更多
				onLoadMore();
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// dy>0表示向下滑动
		isSlidingUpward = dy > 0;
	}


	/**
	 * 加载更多回调
	 */
	public abstract void onLoadMore();
}
