/*
 * Styles a span of agreement text as a link with no underline, and opens MainWebActivity with one
 * of two agreement URLs when tapped. The span's text decides which URL is used.
 */
package com.obrevo.walk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.obrevo.walk.activity.MainWebActivity;

/**
 * 《用户协议》《隐私协议》文字链接，点击打开对应协议页
 */
public class ShowClickableSpan extends ClickableSpan {

    private static final String USER_AGREEMENT_URL = "https://agreement.example/agreement.html";
    private static final String PRIVACY_URL = "https://agreement.example/user_protocol.html";

    private final String mText;
    private final Context mContext;

    public ShowClickableSpan(String text, Context context) {
        this.mText = text;
        this.mContext = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(mContext, MainWebActivity.class);
        // Text containing 隐私 opens PRIVACY_URL; any other text opens USER_AGREEMENT_URL. The
        // hasHeader extra is passed as the string "1".
        intent.putExtra("url", mText.contains("隐私") ? PRIVACY_URL : USER_AGREEMENT_URL);
        intent.putExtra("hasHeader", "1");
        // Starting an activity from a context that is not an Activity needs a new task, or the
        // call throws.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#2F7BF5"));
        ds.setUnderlineText(false);
    }
}
