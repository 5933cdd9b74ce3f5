/*
 * Shows a full-screen splash picture with a tappable circular countdown, then fades and enlarges
 * the background before handing control back through OnSplashListener. onCreateView inflates the
 * layout, wires the clicks, starts a 3000 ms countdown and places the countdown below any display
 * notch. The host later passes an advertisement to updateImageAndJump, which loads its image with
 * Glide. Whether or not the load works, it reveals the countdown and calls splashStart. The end
 * animation runs once, when the countdown finishes or when it is tapped, and reports splashDismiss
 * when it ends or is cancelled; tapping the background opens the advertisement's link.
 */
package com.obrevo.walk.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.AdvertisementEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.CircleTextProgressbar;

import java.util.HashMap;

public class SplashFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in initRootView; every lookup in initView reads from it, so it must exist
     * before the other init steps run.
     */
    private View mView;
    private ImageView mIVBackground;
    private CircleTextProgressbar mCTPText;
    private FrameLayout mFLBackground;
    /**
     * Receives start and dismiss events; every call site checks it for null, so a fragment without
     * a listener still animates but notifies nobody.
     */
    public OnSplashListener mOnSplashListener;
    private ObjectAnimator mAnimator;
    /**
     * Guards splashEndAnimation so the exit animation starts only the first time, even when a tap
     * and the countdown's end both request it.
     */
    private boolean mIsFirstCancel = true;
    /**
     * Set by updateImageAndJump and read by jumpToWebView when the background is tapped; stays
     * null until the host supplies one.
     */
    private AdvertisementEntity mAdvertisement; // 广告实体类


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init(inflater, container);
        // Returns the view built in init, inflated without attaching to the container so the
        // fragment manager adds it itself.
        return mView;
    }


    /**
     * 初始化
     *
     * @param inflater
     * @param container
     */
    private void init(LayoutInflater inflater, ViewGroup container) {
        // Order matters: views are looked up only after inflation, and the listeners, the
        // countdown setup and the notch layout all use those views.
        initRootView(inflater, container);
        initView();
        initListener();
        initCircleTextView();
        initNotch();    // 初始化刘海屏

    }

    /**
     * 初始化刘海屏
     */
    private void initNotch() {
        NotchScreenManager.getInstance().getNotchInfo(getActivity(), new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCTPText.getLayoutParams();
                        // With a notch the top margin is the notch rectangle's bottom plus
                        // DensityUtil.dp2px(…, 10); the loop rewrites the margin for each
                        // rectangle, so the last one listed decides it, e.g. a bottom of 90 px
                        // gives 90 plus the converted 10.
                        params.topMargin = rect.bottom + DensityUtil.dp2px(getContext(),10);
                        mCTPText.setLayoutParams(params);
                    }
                } else {    // 普通屏，矫正一下位置
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCTPText.getLayoutParams();
                    // Without a notch a fixed DensityUtil.dp2px(…, 28) margin is used instead.
                    params.topMargin = DensityUtil.dp2px(getContext(),28);
                    mCTPText.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * 加载根布局
     *
     * @param inflater
     * @param container
     */
    private void initRootView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fragment_splash, container, false);
    }

    private void initView() {
        mIVBackground = mView.findViewById(R.id.frag_splash_iv_image);
        mCTPText = mView.findViewById(R.id.frag_splash_tv_progress);
        mFLBackground = mView.findViewById(R.id.frag_splash_fl_background);
    }


    /**
     * 下载了广告图之后，更新图片
     *
     * @param advertisementEntity
     */
    public void updateImageAndJump(AdvertisementEntity advertisementEntity) {
        try {
            mAdvertisement = advertisementEntity;
            if (mAdvertisement != null) {
                // A missing image, or one not starting with "http", skips Glide entirely and
                // starts at once, keeping whatever the image view already shows.
                if (mAdvertisement.getData().getImage() == null || !mAdvertisement.getData().getImage().startsWith("http")) {
                    if (mOnSplashListener != null) {
                        mOnSplashListener.splashStart();
                    }
                    mCTPText.setVisibility(View.VISIBLE);
                    return;
                }

                // Success and failure both reveal the countdown and call splashStart. Returning
                // false on success lets Glide apply the image; returning true on failure keeps
                // the welcome picture instead of Glide's error drawable.
                Glide.with(getActivity())
                        .load(mAdvertisement.getData().getImage())
                        .centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mIVBackground.setImageResource(R.mipmap.welcome);
                                mCTPText.setVisibility(View.VISIBLE);
                                if (mOnSplashListener != null) {
                                    mOnSplashListener.splashStart();
                                }
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (mOnSplashListener != null) {
                                    mOnSplashListener.splashStart();
                                }
                                mCTPText.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                        .into(mIVBackground);
            } else {
                // A null advertisement takes the same immediate path.
                if (mOnSplashListener != null) {
                    mOnSplashListener.splashStart();
                }
                mCTPText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception while reading the advertisement, for example from getData, falls back
            // to the same start-and-reveal path, so the splash does not stall here.
            if (mOnSplashListener != null) {
                mOnSplashListener.splashStart();
            }
            mCTPText.setVisibility(View.VISIBLE);
        }
    }


    private void initListener() {
        mFLBackground.setOnClickListener(this);
        mCTPText.setOnClickListener(this);
    }


    /**
     * 初始化圆形ProgressBar
     */
    private void initCircleTextView() {
        mCTPText.setProgressColor(getResources().getColor(R.color.au));  // 进度色
        mCTPText.setProgressColor(getResources().getColor(R.color.au));  // 进度条颜色
        mCTPText.setProgressLineWidth(5);  // 进度条宽度
        mCTPText.setOutLineColor(getResources().getColor(R.color.color_77000000));    // 外边框颜色
        // The countdown lasts 3000 ms; the progress listener below ends the splash when it runs
        // out.
        mCTPText.setTimeMillis(3000);    // 倒计时时长

        //倒计时每秒的变化
        mCTPText.setCountdownProgressListener(1, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                if (progress <= 0) {
                    splashEndAnimation();
                } else if (progress == 20) {
                    if (mCTPText.getVisibility() == View.GONE) {
                        mCTPText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Counting starts in onCreateView, whether or not an advertisement has arrived yet.
        mCTPText.start();
    }


    private void splashEndAnimation() {
        if (mIsFirstCancel) {
            mIsFirstCancel = false;
            // Animates a float from 0 to 0.5 over 700 ms, which the update listener maps onto the
            // background: 0.25 gives alpha 0.5 and scale 1.25, and 0.5 gives alpha 0 and scale
            // 1.5, so the background grows while it fades out.
            mAnimator = ObjectAnimator.ofFloat(this, "scale", 0, 0.5f).setDuration(700);
            mAnimator.start();
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mFLBackground.setAlpha(1 - value * 2);
                    mFLBackground.setScaleX(1 + value);
                    mFLBackground.setScaleY(1 + value);
                }
            });

            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // splashStart is also reached here, so a listener may receive it once from
                    // updateImageAndJump and again when the exit begins.
                    if (mOnSplashListener != null) {
                        mOnSplashListener.splashStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A normal end and a cancellation both report splashDismiss, so the host can
                    // remove the splash either way.
                    if (mOnSplashListener != null) {
                        mOnSplashListener.splashDismiss();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (mOnSplashListener != null) {
                        mOnSplashListener.splashDismiss();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the picture opens the advertisement but does not end the splash; the
            // countdown keeps running.
            case R.id.frag_splash_fl_background:    // 图片广告
                jumpToWebView();
                break;
            case R.id.frag_splash_tv_progress:      // 倒计时
                // Tapping the countdown skips the rest of it; mIsFirstCancel keeps the later end
                // of the countdown from restarting the animation.
                splashEndAnimation();
                break;
        }
    }

    /**
     * 跳转到广告的网页
     */
    private void jumpToWebView() {

        try {
            // If no advertisement was supplied, reading it throws and the catch below swallows the
            // exception, so the tap does nothing.
            if (mAdvertisement.getData().getUrl() != null) {
                // A null user name means a plain web page: the disable-tip value is passed as
                // "hasHeader" and the click count is recorded; otherwise the URL and user name go
                // to WebUtils.openMiniProgram and no count is sent.
                if (mAdvertisement.getData().getUserName() == null) { // 跳普通webView
                    HashMap<String, String> map = new HashMap<>();
                    map.put("hasHeader", mAdvertisement.getData().getDisableTip());
                    WebUtils.jumpUrl(getActivity(), mAdvertisement.getData().getUrl(), map);
                    //请求接口记录跳转
                    DataInterface.updateAdvertisementCount(mAdvertisement.getData().getId());
                } else {    // 跳第三方小程序
                    WebUtils.openMiniProgram(getActivity(), mAdvertisement.getData().getUserName(), mAdvertisement.getData().getUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks read the field at the moment they fire, so a listener set late misses any earlier
     * events.
     */
    public void setSplashListener(OnSplashListener onSplashListener) {
        mOnSplashListener = onSplashListener;
    }


    /**
     * Host-side hooks: splashStart when content is ready or the exit begins, and splashDismiss
     * when the exit animation ends or is cancelled.
     */
    public interface OnSplashListener {
        void splashStart();

        void splashDismiss();
    }
}
