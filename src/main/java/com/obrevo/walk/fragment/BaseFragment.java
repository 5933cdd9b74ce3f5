/*
 * Base for fragments whose views are bound by xUtils annotations. onCreateView inflates and
 * injects the layout, then onActivityCreated runs the subclass hooks doInit and doBusiness in that
 * order, so injected views are ready for both. It also offers two static click throttles that
 * share one timestamp across every fragment.
 */
package com.obrevo.walk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.xutils.x;

public abstract class BaseFragment extends Fragment {

	private boolean injected = false;

	private static long lastClickTime;

	private static final int FAST_DOUBLE_CLICK_TIME = 2000;
	private static final int FAST_INTERFACE_CLICK_TIME = 1200;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		injected = true;
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		doInit();
		doBusiness();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		doInject();
	}

	/**
	 * This injects against the existing view only when this class's onCreateView was bypassed, for
	 * example by a subclass override, so a view is never injected twice.
	 */
	private void doInject() {
		if (!injected) {
			x.view().inject(this, this.getView());
		}
	}

	/**
	 * 防抖点击，2s内可点击一次
	 */
	public static boolean isClickAllowed() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Both throttles read and write the same lastClickTime. A call accepted at 1000 ms blocks
		// isClickAllowed until 3000 ms and isRequestClickAllowed until 2200 ms. Rejected calls
		// leave the timestamp unchanged, and a zero or negative gap is allowed.
		if (0 < timeD && timeD < FAST_DOUBLE_CLICK_TIME) {
			return false;
		}
		lastClickTime = time;
		return true;
	}

	/**
	 * 防抖点击，1.2s内可点击一次
	 */
	public static boolean isRequestClickAllowed() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < FAST_INTERFACE_CLICK_TIME) {
			return false;
		}
		lastClickTime = time;
		return true;
	}

	protected abstract void doInit();

	protected abstract void doBusiness();
}
