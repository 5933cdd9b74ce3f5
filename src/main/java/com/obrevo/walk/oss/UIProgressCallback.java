/*
 * Bridges OSS upload progress to a looper thread: each onProgress posts a UI_MESSAGE carrying the
 * CallbackGroup to the dispatcher, which runs the queued callbacks. The progress values themselves
 * are not passed on.
 */
package com.obrevo.walk.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class UIProgressCallback<T> implements OSSProgressCallback<T> {
	private UIDispatcher UIDispatcher;
	private CallbackGroup callback;
	
	public UIProgressCallback(UIDispatcher dispatcher){
		this.callback = new CallbackGroup();
		this.UIDispatcher = dispatcher;
	}
	
	public UIProgressCallback<T> addCallback(Runnable run){
		callback.add(run);
		return this;
	}
	
	@Override
	public void onProgress(T t, long arg1, long arg2) {
		Log.d("UIProgressCallback", "Run");
		// Running the group empties it, so each added callback runs once, on the first message
		// handled after it was added. Later messages find the group empty unless more callbacks
		// are added.
		UIDispatcher.obtainMessage(UIDispatcher.UI_MESSAGE, callback).sendToTarget();
	}

}
