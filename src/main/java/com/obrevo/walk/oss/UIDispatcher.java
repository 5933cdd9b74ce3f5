/*
 * Handler that runs, on its looper's thread, the Runnable carried in each message whose what is
 * UI_MESSAGE, and logs a warning with the code of any other message.
 */
package com.obrevo.walk.oss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class UIDispatcher extends Handler {
	public static final int UI_MESSAGE = 1;
	
	public UIDispatcher(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == UIDispatcher.UI_MESSAGE){
			Log.d("Recive", "UIMessage");
			// obj has to be a Runnable here, otherwise the cast throws.
			Runnable run = (Runnable)msg.obj;
			run.run();
		} else {
			Log.w("ReciveMessage", String.valueOf(msg.what));
		}
	}
}
