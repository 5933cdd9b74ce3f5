/*
 * Shows a plain dialog listing four share targets, built by BottomOptionLayout. It turns the
 * chosen index into a SHARE_MEDIA value for the listener, and always closes the dialog first.
 */
package com.obrevo.walk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 选择分享平台的底部弹窗
 */
public class SharePopDialog {

    /**
     * Order must match the label array in showDialog, because the chosen index reads this array
     * directly.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    private OnSelectedShareTypeListener mListener;

    public void setOnSelectedShareTypeListener(OnSelectedShareTypeListener listener) {
        this.mListener = listener;
    }

    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(BottomOptionLayout.build(activity, new String[]{"微信好友", "微信朋友圈", "QQ好友", "QQ空间"}, index -> {
            dialog.dismiss();
            // Indexes below zero, or a missing listener, close the dialog without any callback.
            if (index >= 0 && mListener != null) {
                mListener.onShareTypeInfo(PLATFORMS[index]);
            }
        }));
        BottomOptionLayout.placeAtBottom(dialog);
        dialog.show();
    }

    public interface OnSelectedShareTypeListener {
        void onShareTypeInfo(SHARE_MEDIA type);
    }
}
