/*
 * A screen whose layout comes from @ContentView and whose init, business and click hooks are all
 * left empty.
 */
package com.obrevo.walk.activity;

import android.view.View;

import com.obrevo.walk.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_trusteeship_change_fourth)
public class TrusteeshipChangeFourthActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void doBusiness() {

    }
    @Override
    protected void doInit() {

    }
    @Override
    public void onClick(View v) {
    }
}
