/*
 * Declares an activity that takes part in the BaseActivity lifecycle, click and HttpCenter
 * callback contracts but gives each method an empty body, so it loads nothing and ignores clicks
 * and server replies.
 */
package com.obrevo.walk.activity;

import android.view.View;

import com.obrevo.walk.http.HttpCenter;

/**
 * 业主录入
 *
 */

public class OwnerDataEntryActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener{

    @Override
    protected void doInit() {

    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onCancelled(int mothed) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(String json, int mothed) {

    }

    @Override
    public void onError(Throwable ex, int mothed) {

    }
}
