/*
 * Shows the success screen after a friend-pay request and lets the user send the returned link to
 * a friend. It reads a URL and an optional order number from the launching intent, and tints the
 * notice button and success icon for order numbers starting with "8". Tapping the notice button
 * builds a web card and hands it to a UMeng ShareAction aimed at WeChat.
 */
package com.valravel.paylibrary.friend;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.util.ColorUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class FriendPayResultActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mTVNoticeFriend;
    private ImageView mIVBack;
    private String mUrl;
    private String mOrderNo;
    private ImageView mIVSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_pay_result);

        init();
    }

    private void init() {
        initStatusBar();

        // initData runs before initComponent because the rice styling depends on mOrderNo.
        initData();

        initComponent();

        initListener();
    }

    private void initStatusBar() {
        /********************状态栏透明******************************/
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A compatibility check to ensure we don't try to set a color
            // on a platform that doesn't support it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setNavigationBarColor(ColorUtil.navigationBarColor);
            }
        }
    }


    private void initData() {
        // A missing url extra falls back to a fixed default link, so share always has a target.
        mUrl = getIntent().getStringExtra("url") == null ? "http://web.friendpay.example:8083/" : getIntent().getStringExtra("url");
        // FriendPayActivity sends this only on the rice path; null here leaves the default
        // styling.
        mOrderNo = getIntent().getStringExtra("orderNo");
    }

    private void initComponent() {
        mTVNoticeFriend = (TextView) findViewById(R.id.act_friend_pay_result_tv_notice_friend);
        mIVBack = (ImageView) findViewById(R.id.act_friend_pay_result_iv_back);
        mIVSuccess = (ImageView) findViewById(R.id.act_friend_pay_result_iv_success);

        if (mOrderNo != null && mOrderNo.startsWith("8")) {
            mTVNoticeFriend.setBackgroundResource(R.drawable.wx_notice_rice_background);
            mTVNoticeFriend.setTextColor(getResources().getColor(R.color.color_rice));
            mIVSuccess.setColorFilter(getResources().getColor(R.color.color_rice));
        }
    }


    private void initListener() {
        mTVNoticeFriend.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.act_friend_pay_result_tv_notice_friend) {
            // Always shares through option 0 with a fixed title and description.
            share(0,mUrl,"快来帮我兑换", "江湖告急，快帮我兑换，滴水之恩，定当涌泉相报～");
        } else if (view.getId() == R.id.act_friend_pay_result_iv_back) {
            finish();
        }
    }


    //分享链接
    private void share(int shareWayNum, String mUrl,String mShareTitle,String mShareContent) {
        try {
            UMWeb web = new UMWeb(mUrl);
            UMImage image = new UMImage(FriendPayResultActivity.this, "http://www.friendpay.example/sdk/walk.png");
            web.setTitle(mShareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(mShareContent);//描述
            ShareAction shareAction = new ShareAction(FriendPayResultActivity.this);
            switch (shareWayNum) {
                case 0:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;

                case 1:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 2:
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    break;
                case 3:
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                    break;
                default:
                    return;
            }

            shareAction
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showError(FriendPayResultActivity.this,"分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();
        } catch (Exception e) {
            // Exceptions while building or starting the share are only logged.
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Same default-configuration reset as in FriendPayActivity, so the system font scale does
        // not change this screen's resources either.
        Resources resources = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();//设置默认
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return resources;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


}
