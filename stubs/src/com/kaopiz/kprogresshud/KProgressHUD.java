// Stand-in for KProgressHUD (com.kaopiz.kprogresshud): a dialog showing a spinning ProgressBar on a rounded dark box.
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private final Dialog mDialog;
    private final GradientDrawable mBackground = new GradientDrawable();
    private float mDimAmount;

    private KProgressHUD(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        mBackground.setColor(Color.parseColor("#b0000000"));
        mBackground.setCornerRadius(10 * density);

        FrameLayout box = new FrameLayout(context);
        box.setBackground(mBackground);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style exists here. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        mDialog.setCanceledOnTouchOutside(false);
        return this;
    }

    /** The platform spinner turns at its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    /** Radius in dp. */
    public KProgressHUD setCornerRadius(float radius) {
        mBackground.setCornerRadius(radius * mContext.getResources().getDisplayMetrics().density);
        return this;
    }

    public KProgressHUD show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return this;
        }
        if (!mDialog.isShowing()) {
            Window window = mDialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mDimAmount);
            mDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
