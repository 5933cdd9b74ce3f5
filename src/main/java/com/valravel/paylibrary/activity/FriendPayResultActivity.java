/*
 * Success screen shown after a friend-pay request is created. It takes the link to share from the
 * "url" extra and falls back to a fixed address when the extra is absent. Tapping the notice text
 * shares that link through the UMeng share SDK with a fixed title, description and thumbnail.
 * Tapping the back icon closes the screen.
 */
package com.valravel.paylibrary.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.valravel.paylibrary.R;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 描述：好友代兑结果界面(成功界面)
 */
public class FriendPayResultActivity extends AppCompatActivity implements View.OnClickListener {

    private static PayResultCallBack mPayResultCallBack;
    private TextView  mTVNoticeFriend;
    private ImageView mIVBack;
    private Intent mIntent;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_pay_result);

        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();

        initData();
        initComponent();
        initListener();
    }

    private void initData() {
        // A null extra selects the fixed fallback address; otherwise the extra is read a second
        // time and used as-is.
        mUrl = getIntent().getStringExtra("url")==null?"http://web.paylib.example:8083/":getIntent().getStringExtra("url");
    }

    private void initComponent() {
        mTVNoticeFriend = findViewById(R.id.act_friend_pay_result_tv_notice_friend);
        mIVBack = findViewById(R.id.act_friend_pay_result_iv_back);
        mIntent = new Intent();
    }

    private void initListener() {
        mTVNoticeFriend.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.act_friend_pay_result_tv_notice_friend){
            // Type 0 selects WeChat; the title and description are fixed strings.
            share(0,mUrl,"快来帮我兑换","江湖告急，快帮我兑换，滴水之恩，定当涌泉相报～");
        }else if(v.getId()==R.id.act_friend_pay_result_iv_back){
            finish();
        }
    }


    /**
     * Builds a UMWeb card with a remote thumbnail, then maps type to a platform: 0 WeChat, 1
     * WeChat Moments, 2 QQ, 3 QZone. Any other value leaves the platform unset. Exceptions are
     * only printed.
     */
    private void share(int type, String url, String title, String description) {
        try {
            UMWeb umWeb = new UMWeb(url);
            UMImage image = new UMImage(FriendPayResultActivity.this, "http://www.paylib.example/sdk/walk.png");
            umWeb.setTitle(title);
            umWeb.setThumb(image);
            umWeb.setDescription(description);

            ShareAction shareAction = new ShareAction(FriendPayResultActivity.this);
            switch (type) {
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
            }

            shareAction
                    .withMedia(umWeb)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // Only a share error gives the user feedback; start, result and cancel
                            // do nothing.
                            ToastUtil.showError(FriendPayResultActivity.this,"分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
    }catch(Exception e){
        e.printStackTrace();
    }
}

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
