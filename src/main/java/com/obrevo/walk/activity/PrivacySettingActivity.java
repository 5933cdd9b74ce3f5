/*
 * Runs the privacy settings screen. xUtils inflates the layout and injects the annotated views;
 * doInit then records the activity in the static instance and wires the click listeners. Each tap
 * is routed by view id in onClick to one of several actions: close the screen, open a web page
 * through WebUtils, start WebViewActivity, or start UnitActivity. finishActivity lets other code
 * close the screen through the static weak field.
 */
package com.obrevo.walk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.obrevo.walk.R;
import com.obrevo.walk.util.WebUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 隐私设置
 */
@ContentView(R.layout.activity_privacy_setting)
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.act_setting_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_setting_rl_user_protocol)
    private RelativeLayout mRLProtocol;
    @ViewInject(R.id.act_setting_rl_user_yinsi)
    private RelativeLayout mRLyinsi;
    @ViewInject(R.id.act_setting_push_switch)
    private Switch mSwitch;
    @ViewInject(R.id.act_setting_rl_logoutoff)
    private RelativeLayout mRLlogoutoff;
    @ViewInject(R.id.act_unit_rl_logoutoff)
    private RelativeLayout act_unit_rl_logoutoff;
    /**
     * Static handle to the most recent instance to run doInit, so other classes can reach this
     * screen.
     */
    public static Activity instance;


    @Override
    protected void doInit() {
        instance = this;
        initListener();
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mRLProtocol.setOnClickListener(this);
        mRLyinsi.setOnClickListener(this);
        mRLlogoutoff.setOnClickListener(this);
        // The unit row gets a listener but is hidden on the next line, so its onClick case cannot
        // fire unless something makes the row visible again.
        act_unit_rl_logoutoff.setOnClickListener(this);
        act_unit_rl_logoutoff.setVisibility(View.GONE);
    }



    /**
     * 跳转用户协议
     */
    private void userProtocol() {
        // No extras are put on the intent, so WebViewActivity alone decides what it loads.
        Intent intent = new Intent(this, WebViewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void doBusiness() {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's resource id; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.act_setting_rl_logoutoff:
                //注销账号
                WebUtils.jumpUrl(PrivacySettingActivity.this,"https://app.example/newapp/account-cancel?comeFrom=app",null);
                break;
            case R.id.act_setting_rl_user_protocol:
                // 跳转web页展示用户协议
                userProtocol();
                break;
            case R.id.act_setting_rl_user_yinsi:
                // The only branch that sends a header map; its single entry, hasHeader set to 1,
                // goes to jumpUrl as the third argument, while the cancel branch passes null
                // there.
                HashMap<String, String> headerParam2 = new HashMap<>();
                headerParam2.put("hasHeader", "1");
                WebUtils.jumpUrl(PrivacySettingActivity.this, "https://agreement.example/user_protocol.html", headerParam2);
                break;
            case R.id.act_unit_rl_logoutoff:
                startActivity(new Intent(this,UnitActivity.class));

                break;
        }
    }

    /**
     * Finishes the screen only when weak is set and still points to an activity that has not been
     * collected; otherwise the call does nothing.
     */
    public static void finishActivity(){
        if (weak != null && weak.get() != null) {
            weak.get().finish();
        }
    }

    /**
     * A weak reference lets this static field point at the activity without keeping it from being
     * collected.
     */
    public static WeakReference<PrivacySettingActivity> weak;
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
