/*
 * Keeps one shared loading dialog behind a lazy singleton. getInstance creates the LoadingUtil and
 * its ShapeLoadingDialog, showLoading shows the dialog if it is not already showing, and
 * hideLoading dismisses it. Dismissing also clears both the dialog and the singleton, so the next
 * getInstance builds a new dialog for the context passed then.
 */
package com.valravel.paylibrary.util;

import android.app.Activity;
import android.content.Context;

/**
 * 单例调用方式：LoadingUtil.getInstance(Context).showLoading()；
 * 可调用onDestroy释放单例。
 */
public class LoadingUtil {

    private static LoadingUtil mLoadingUtil;
    private ShapeLoadingDialog mShapeLoadingDialog;
    private Context mContext;

    /**
     * 获取实例
     */
    public static LoadingUtil getInstance(Context appContext) {
        // Lazy singleton. The dialog is built with the context of the first caller, and contexts
        // passed later are ignored until the instance is cleared or that caller's activity is finishing.
        if (mLoadingUtil == null || mLoadingUtil.isContextFinishing()) mLoadingUtil = new LoadingUtil(appContext);
        return mLoadingUtil;
    }

    private boolean isContextFinishing() {
        // Only an Activity context can be finishing; any other context never triggers a rebuild.
        return mContext instanceof Activity && ((Activity) mContext).isFinishing();
    }


    private LoadingUtil(Context appContext) {
        mContext = appContext;
        initLoadingDialog(appContext);
    }

    /**
     * 初始化dialog
     */
    private void initLoadingDialog(Context appContext) {
        mShapeLoadingDialog = new ShapeLoadingDialog.Builder(appContext).build();
        // Touching outside the dialog does not close it.
        mShapeLoadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showLoading() {
        try {
            if (mShapeLoadingDialog != null && !mShapeLoadingDialog.isShowing()) mShapeLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showLoading(String loadingText) {
        try {
            // The loading text is set through the dialog's builder before showing; if the dialog
            // is already showing, the text is left unchanged.
            if (mShapeLoadingDialog != null && !mShapeLoadingDialog.isShowing()) mShapeLoadingDialog.getBuilder().loadText(loadingText).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            // When the dialog is not showing, nothing happens and the instance and dialog are
            // kept.
            if (mShapeLoadingDialog != null && mShapeLoadingDialog.isShowing()) {
                mShapeLoadingDialog.dismiss();
                mShapeLoadingDialog = null;
                mLoadingUtil = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void onDestroy() {
        // Drops the singleton without dismissing a dialog that may still be on screen.
        if (mLoadingUtil != null) mLoadingUtil = null;
    }

}
