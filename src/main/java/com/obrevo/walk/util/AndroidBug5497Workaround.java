/*
 * Keeps an activity's content above the soft keyboard by resizing the first child of the window's
 * content frame. assistActivity builds an instance that registers a global layout listener. On
 * each layout pass, possiblyResizeChildOfContent asks computeUsableHeight for the visible height
 * and, when that height has changed, sets the child's layout height and requests a new layout.
 * Call it after setContentView, because the constructor reads child 0 of the content frame.
 */
package com.obrevo.walk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 *    * 
 *    *	解决下面这种没有actionbar的activity中软键盘不能够将界面顶起来的问题
 *    *	Activity
 *    * 
 *    */
public class AndroidBug5497Workaround {
	private View mChildOfContent;
	private int usableHeightPrevious;
	private FrameLayout.LayoutParams frameLayoutParams;
	private Activity mActivity;

	public static void assistActivity(Activity activity) {
		// The instance is not stored; the anonymous layout listener keeps a reference to it.
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		try {
			mActivity = activity;
			FrameLayout content = (FrameLayout) activity
					.findViewById(android.R.id.content);
			mChildOfContent = content.getChildAt(0);
			mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						public void onGlobalLayout() {
							possiblyResizeChildOfContent();
						}
					});
			frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void possiblyResizeChildOfContent() {
		try {
			int usableHeightNow = computeUsableHeight();
			// usableHeightPrevious starts at 0, so the first layout pass always sets a height.
			if (usableHeightNow != usableHeightPrevious) {
				int rootViewHeight = mChildOfContent.getRootView()
						.getHeight();
				int heightDifference = rootViewHeight - usableHeightNow;
				// A gap of more than a quarter of the root height counts as the keyboard being
				// open. Example: root 1920 and usable 1100 give 820, which is above 480, so the
				// child gets 1100. Usable 1850 gives 70, so the child gets the full 1920.
				if (heightDifference > (rootViewHeight / 4)) {
					frameLayoutParams.height = rootViewHeight
							- heightDifference;
				} else {
					frameLayoutParams.height = rootViewHeight;
				}
				mChildOfContent.requestLayout();
				usableHeightPrevious = usableHeightNow;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		int height = 0;
		try {
			if (mActivity != null) {
				Rect f = new Rect();
				mActivity.getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(f);
				height += f.top;
			}
			// Adds the decor's visible top to the visible frame height, so the result is measured
			// from the screen top. Example: top 72 and bottom 1100 give 1028 + 72 = 1100.
			return height + (r.bottom - r.top);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0 + (r.bottom - r.top);
	}

}
