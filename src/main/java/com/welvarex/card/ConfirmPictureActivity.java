/*
 * Shows the card image stored in LFGlobalVar.sCardBitmap and lets the user accept or discard it.
 * Accepting posts a ConfirmPictureEvent on the default EventBus and closes the screen. Back and
 * recapture close it without posting, so subscribers hear only of an accepted image. The bitmap
 * must be stored in LFGlobalVar before this activity starts.
 */
package com.welvarex.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvarex.event.ConfirmPictureEvent;
import com.welvarex.view.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class ConfirmPictureActivity extends Activity {
    private static final String TAG = "ConfirmPictureActivity";

    private ImageView mIvBack;
    private RoundedImageView mRivConfirmPicture;
    private TextView mTvReCapture;
    private TextView mTvUse;

    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_picture);
        initView();
        // initView must run first so that mRivConfirmPicture exists when initData sets the image.
        initData();
    }

    private void initView(){
        mIvBack = findViewById(R.id.id_iv_back);
        mRivConfirmPicture = findViewById(R.id.id_riv_confirm_picture);
        mTvReCapture = findViewById(R.id.tv_recapture);
        mTvUse = findViewById(R.id.tv_use);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvReCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ConfirmPictureEvent());
                finish();
            }
        });
    }

    private void initData(){
        // Reads the shared reference without copying it; if it is null, the image view shows
        // nothing.
        mBitmap = LFGlobalVar.sCardBitmap;
        mRivConfirmPicture.setImageBitmap(mBitmap);
    }
}
