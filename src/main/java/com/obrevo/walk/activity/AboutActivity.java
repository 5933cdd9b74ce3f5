/*
 * Shows the installed app version and lets the user check for a newer one, open a download page,
 * or dial the support number. Tapping the check button calls DataInterface.checkVersion with this
 * activity as callback, and onSuccess, onError and onCancelled turn the outcome for request code
 * 32 into one of three message codes posted to MyHandler. MyHandler passes each code to
 * updateState, which hides the progress bar and relabels the button. A reply with errcode 10000 is
 * held for WAITING_TIME ms on a background thread before it is posted, so the spinner stays
 * visible. The isDownload flag, set only by the download outcome, makes the same button open the
 * download page instead of checking again.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valravel.updatelibrary.entity.ResultEntity;
import com.valravel.updatelibrary.util.VersionInfoUtil;
import com.obrevo.walk.R;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @describe 关于我们Activity
 */
@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    //Handler所发出的消息，显示下载按钮
    private static final int ACTION_DOWNLOAD_APK = 0;
    //Handler所发出的消息，若APP最新则提示用户
    private static final int ACTION_NO_NEW_VERSION = 1;
    //Handler所发出的消息，若检查失败则提示用户
    private static final int ACTION_UNKNOWN_ERROR = 2;
    //设置提示动画等待时间
    private static final int WAITING_TIME = 1700;

    //标题栏控件
    @ViewInject(R.id.act_about_iv_back)
    private ImageView mIVBack;//返回上级按钮
    //升级APP控件
    @ViewInject(R.id.act_about_tv_current_version)
    private TextView mTVCurrentVersion;//显示当前版本
    @ViewInject(R.id.act_about_tv_check_version)
    private TextView mTVCheckVersion;//检查更新

    @ViewInject(R.id.tv_tel)
    private TextView tv_tel;//客服电话
    @ViewInject(R.id.act_about_pb_progress)
    private ProgressBar mPBProgress;//显示检查版本进度条

    //升级APP变量
    private boolean isDownload = false;//是否需要进行APP下载
    /**
     * Created in doInit. The delay threads post through it, so updateState runs on the looper of
     * the thread that built it rather than on the sleeping thread.
     */
    private Handler mHandler;//显示提示信息

    @Override
    protected void doInit() {
        // The handler must exist before any listener can start a check, because every callback
        // posts through mHandler.
        initHandler();
        initListener();
    }

    @Override
    protected void doBusiness() {
        // Only the version name is read here; the server is not contacted until the user taps the
        // check button.
        mTVCurrentVersion.setText("当前版本 V" + VersionInfoUtil.getVersionName(this));//显示版本
    }

    /**
     * 初始化Handler
     */
    private void initHandler() {
        mHandler = new MyHandler(this);
    }

    /**
     * 根据检测结果更新界面状态
     */
    private void updateState(int state) {
        // Receives msg.what from MyHandler. The three outcomes leave the button in different
        // states: a download result keeps it enabled with isDownload set, "latest" disables it,
        // and an error keeps it enabled with isDownload still false, so the next tap runs the
        // check again.
        switch (state) {
            case ACTION_DOWNLOAD_APK://检测到新版本
                mPBProgress.setVisibility(View.GONE);
                // From now on checkAndDownload takes the browser branch; nothing resets this flag
                // while the activity lives.
                isDownload = true;
                mTVCheckVersion.setText(R.string.download);
                break;
            case ACTION_NO_NEW_VERSION://APP已是最新版本
                mTVCheckVersion.setText(R.string.most_new_version);
                mPBProgress.setVisibility(View.GONE);
                mTVCheckVersion.setEnabled(false);
                break;
            case ACTION_UNKNOWN_ERROR://未知错误
                mTVCheckVersion.setText(R.string.check_fail);
                mPBProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initListener() {
        mIVBack.setOnClickListener(this);
        mTVCheckVersion.setOnClickListener(this);
        tv_tel.setOnClickListener(this);
    }


    /**
     * 进行软件升级相关操作
     */
    private void checkAndDownload() {
        // The first tap, or a tap after a failed check, blanks the label and shows the spinner.
        // The result comes back through the XCallBack methods below.
        if (!isDownload) {// 若是没下载则检测版本软件版本信息
            //升级软件检测
            mTVCheckVersion.setText("");
            mPBProgress.setVisibility(View.VISIBLE);

            DataInterface.checkVersion(this);
        } else { //调用系统浏览器打开下载
            // Fixed page opened in the browser; no address from the version response is used.
            String downloaUrl = "https://download.example/app/?update=true";
            Uri uri = Uri.parse(downloaUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(String responseText, int requestCode) {
        switch (requestCode) {
            case 32://检测软件版本
                try {
                    // A malformed reply, or a null entity or data field, throws here and lands in
                    // the catch below, which reports ACTION_UNKNOWN_ERROR.
                    ResultEntity resultEntity = JsonParserUtil.getSingleBean(responseText, ResultEntity.class);
                    // Errcode 10000 reports the version state. Other codes, a parse exception, onError
                    // and onCancelled report the check as failed.
                    if (resultEntity.getErrcode() == 10000) {
                        boolean isNew = resultEntity.getData().isIsNew();//是否为最新版本
                        boolean isForce = resultEntity.getData().isIsForce();//是否强制更新
                        // Only isNew true with isForce false counts as up to date. For example,
                        // isNew true with isForce true, or isNew false with isForce false, both
                        // take the else branch and offer a download.
                        if (isNew && !isForce) {//版本已是最新
                            // The thread only sleeps and posts; it touches no view itself, because
                            // updateState must run on the handler's thread.
                            new Thread() {//设置延时
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(WAITING_TIME);
                                        mHandler.sendEmptyMessage(ACTION_NO_NEW_VERSION);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {//需要进行升级
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        sleep(WAITING_TIME);
                                        mHandler.sendEmptyMessage(ACTION_DOWNLOAD_APK);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }
                    } else {
                        // Errcodes other than 10000 report failure at once, without the 1700 ms
                        // delay.
                        mHandler.sendEmptyMessage(ACTION_UNKNOWN_ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ACTION_UNKNOWN_ERROR);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(Throwable ex, int requestCode) {
        // Only the version-check request code is handled; failures of any other request are
        // ignored.
        if (requestCode == 32) {
            mHandler.sendEmptyMessage(ACTION_UNKNOWN_ERROR);
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (requestCode == 32) {
            mHandler.sendEmptyMessage(ACTION_UNKNOWN_ERROR);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_about_iv_back:
                finish();
                break;
            case R.id.act_about_tv_check_version:
                checkAndDownload();
                break;
            case R.id.tv_tel:
                // The number comes from a string resource and is only placed into the dialer.
                String p = getResources().getString(R.string.code_tel_revalue);
                callPhone(p);
            default:
                break;
        }
    }

    /**
     * Static, with a WeakReference, so queued messages do not keep a strong reference to the
     * activity; if the activity is already collected the message is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<AboutActivity> mActivity;

        public MyHandler(AboutActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AboutActivity activity = mActivity.get();
            if (activity != null) {
                activity.updateState(msg.what);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Passing null removes every queued message and callback for this handler, so no state
        // update is applied after destruction.
        mHandler.removeCallbacksAndMessages(null);//移除未处理的消息
    }

    /**
     * 进行打电话操作
     *
     * @param code 电话
     */
    private void callPhone(String code) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to start the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + code);
        intent.setData(data);
        startActivity(intent);
    }
}
