// Stand-in for the Shanyan (carrier one-key login) SDK ShanYanUIConfig: the auth page settings, kept by name.
// The stand-in shows no carrier auth page, so nothing draws from them.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShanYanUIConfig {

    private final Map<String, Object> mValues;

    private ShanYanUIConfig(Map<String, Object> values) {
        mValues = values;
    }

    public static class Builder {
        private final Map<String, Object> mValues = new LinkedHashMap<>();
        private int mCustomViews;

        private Builder put(String name, Object... value) {
            mValues.put(name, value.length == 1 ? value[0] : Arrays.asList(value));
            return this;
        }

        public Builder setNavColor(int color) { return put("navColor", color); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setNavReturnBtnWidth(int dp) { return put("navReturnBtnWidth", dp); }
        public Builder setNavReturnBtnHeight(int dp) { return put("navReturnBtnHeight", dp); }
        public Builder setNavReturnBtnOffsetX(int dp) { return put("navReturnBtnOffsetX", dp); }
        public Builder setNavReturnBtnOffsetY(int dp) { return put("navReturnBtnOffsetY", dp); }
        public Builder setNavReturnImgPath(Drawable drawable) { return put("navReturnImg", drawable); }
        public Builder setAuthBGImgPath(Drawable drawable) { return put("authBGImg", drawable); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setDialogDimAmount(float amount) { return put("dialogDimAmount", amount); }
        public Builder setFullScreen(boolean fullScreen) { return put("fullScreen", fullScreen); }
        public Builder setStatusBarHidden(boolean hidden) { return put("statusBarHidden", hidden); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumFieldOffsetY(int dp) { return put("numFieldOffsetY", dp); }
        public Builder setNumberSize(int dp) { return put("numberSize", dp); }
        public Builder setNumFieldHeight(int dp) { return put("numFieldHeight", dp); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnImgPath(Drawable drawable) { return put("logBtnImg", drawable); }
        public Builder setLogBtnTextSize(int dp) { return put("logBtnTextSize", dp); }
        public Builder setLogBtnHeight(int dp) { return put("logBtnHeight", dp); }
        public Builder setLogBtnOffsetY(int dp) { return put("logBtnOffsetY", dp); }
        public Builder setLogBtnWidth(int dp) { return put("logBtnWidth", dp); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("appPrivacyColor", baseColor, linkColor); }
        public Builder setPrivacyText(String s1, String s2, String s3, String s4, String s5) { return put("privacyText", s1, s2, s3, s4, s5); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setPrivacyTextSize(int dp) { return put("privacyTextSize", dp); }
        public Builder setPrivacyCustomToast(Toast toast) { return put("privacyCustomToast", toast); }
        public Builder setPrivacySmhHidden(boolean hidden) { return put("privacySmhHidden", hidden); }
        public Builder setCheckBoxHidden(boolean hidden) { return put("checkBoxHidden", hidden); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", name, url); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", name, url); }
        public Builder setSloganHidden(boolean hidden) { return put("sloganHidden", hidden); }
        public Builder setPrivacyNameUnderline(boolean underline) { return put("privacyNameUnderline", underline); }
        public Builder setShanYanSloganHidden(boolean hidden) { return put("shanYanSloganHidden", hidden); }
        public Builder setCheckedImgPath(Drawable drawable) { return put("checkedImg", drawable); }
        public Builder setUncheckedImgPath(Drawable drawable) { return put("uncheckedImg", drawable); }
        public Builder setCheckBoxWH(int width, int height) { return put("checkBoxWH", width, height); }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return put("checkBoxMargin", left, top, right, bottom); }
        public Builder setPrivacyOffsetGravityLeft(boolean left) { return put("privacyOffsetGravityLeft", left); }
        public Builder setOperatorPrivacyAtLast(boolean atLast) { return put("operatorPrivacyAtLast", atLast); }
        public Builder setLoadingView(View view) { return put("loadingView", view); }

        public Builder addCustomView(View view, boolean finishAuthPage, boolean onlyForLandscape, ShanYanCustomInterface listener) {
            // Each call is kept under its own numbered name, customView0, customView1 and so on,
            // but the view is never added to a page or clicked here, unlike the SDK, which places
            // it on the auth page.
            return put("customView" + mCustomViews++, view, finishAuthPage, onlyForLandscape, listener);
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(new LinkedHashMap<>(mValues));
        }
    }
}
