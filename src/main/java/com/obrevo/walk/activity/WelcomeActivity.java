/*
 * Shows the welcome screen with a slide-in transition and registers itself with MyAppManager. The
 * first time its window gains focus, it starts a background thread that reads the "isFirstRun"
 * preference and then sends empty message 0 through mHandler. On a first run the thread waits two
 * seconds before sending; otherwise it sends the message at once. Any returning activity result
 * finishes this screen.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.jason.feick.util.MyJsonMap;
import com.obrevo.walk.MyActivity;
import com.obrevo.walk.R;
import com.obrevo.walk.manager.MyAppManager;

public class WelcomeActivity extends MyActivity
{

	private boolean isFirstRun;
	private android.content.SharedPreferences sharedPreferences;
	private Handler mHandler;


	/**
	 * Ensures the thread starts only once, because onWindowFocusChanged fires on every gain and
	 * loss of focus.
	 */
	private boolean mWindowFocus = false;

	@Override
	public void setData(int requestWhat, boolean run, MyJsonMap jsonMap, int errcode)
	{
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		overridePendingTransition(R.anim.in_from_right,
				R.anim.out_from_left);
		MyAppManager.getAppManager().addActivity(this);
	}

	/**
	 * 页面加载完成
	 * @param hasFocus
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(!mWindowFocus)
		{
			new Thread(){

				@Override
				public void run()
				{
					super.run();
					next();
				}
			}.start();
			mWindowFocus = true;
		}
	}

	/**
	 * 区分是否首次运行
	 */
	private void next()
	{
		// Runs off the main thread, so the two-second sleep does not block the UI; the flag
		// defaults to true when the key is absent.
		sharedPreferences = getSharedPreferences("share", MODE_PRIVATE);
		isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
		if (isFirstRun)
		{
			try
			{
				Thread.sleep(2000);
				mHandler.sendEmptyMessage(0);
			}
			catch (InterruptedException e)
			{
				// If the thread is interrupted, the message is not sent.
				e.printStackTrace();
			}
		}
		else
		{
			mHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}


}
