/*
 * Shows the paid order's name, number and sum, passed as intent extras by the confirm screen, and
 * closes when the back area is tapped.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.obrevo.walk.R;

public class SwipePayOrderResultActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout mLLBack;
    private TextView mTVOrderName;
    private TextView mTVOrderNo;
    private TextView mTVOrderSum;
    private String mStrOrderName;
    private String mStrOrderNo;
    private String mStrOrderSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_pay_order);
        init();
    }

    private void init() {
        initData();
        initStatusBar();
        initComponent();
        initListener();
    }

    /**
     * Extras missing from the intent read as null, and TextView.setText then shows empty text.
     */
    private void initData() {
        Intent intent = getIntent();
        mStrOrderName = intent.getStringExtra("orderName");
        mStrOrderNo = intent.getStringExtra("orderNo");
        mStrOrderSum = intent.getStringExtra("orderSum");
    }

    private void initComponent() {
        mLLBack = findViewById(R.id.act_swipe_pay_order_result_ll_back);
        mTVOrderSum = findViewById(R.id.act_swipe_pay_order_tv_order_sum);
        mTVOrderNo = findViewById(R.id.act_swipe_pay_order_tv_order_no);
        mTVOrderName = findViewById(R.id.act_swipe_pay_order_tv_order_name);
        // The texts are set here from the fields, so initData must run before initComponent.
        mTVOrderSum.setText(mStrOrderSum);
        mTVOrderName.setText(mStrOrderName);
        mTVOrderNo.setText(mStrOrderNo);
    }

    private void initListener() {
        mLLBack.setOnClickListener(this);
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back only finishes. The confirm screen already finished itself after starting this
            // one, so this returns to whatever was below it.
            case R.id.act_swipe_pay_order_result_ll_back:
                finish();
                break;
            default:

                break;
        }
    }
}
