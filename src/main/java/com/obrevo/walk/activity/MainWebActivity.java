/*
 * Hosts an H5 page in a WebView and bridges it to native features such as sharing, payment,
 * contacts, calendar reminders, image and video upload, map navigation, notch data and many other
 * app screens. The intent supplies the start URL, the title-bar choice and a force-close flag, and
 * all setup waits for the first window-focus callback. Pages call handlers registered by name in
 * IWebViewClient, which start native work. Results come back through onActivityResult, EventBus or
 * permission callbacks and return to the page through mWeb.callHandler. MyHandler carries image
 * results, the password and the load-finished step onto the main thread.
 */
package com.obrevo.walk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.NotchUtils;
import com.welvarex.activity.NewAuthenticationActivity;
import com.valravel.paylibrary.activity.PayTypeListActivity;
import com.valravel.paylibrary.util.ColorUtil;
import com.valravel.updatelibrary.util.LogUtil;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.obrevo.walk.R;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.AppJsonEntity;
import com.obrevo.walk.entity.H5AuthInfoEntity;
import com.obrevo.walk.entity.MapEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.RoutePlanEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.nozzle.OnLubanCompressListener;
import com.obrevo.walk.permission.LCPermissionUtils;
import com.obrevo.walk.util.CalendarReminderUtils;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.MapNavUtil;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.SettingUtil;
import com.valravel.paylibrary.util.ToastUtil;
import com.obrevo.walk.util.WVJBWebViewClient;
import com.obrevo.walk.util.WebUtils;
import com.obrevo.walk.view.BoldMarqueeTextView;
import com.obrevo.walk.view.LoadingLayout;
import com.obrevo.walk.view.SecurityDialog;
import com.obrevo.walk.view.SharePopDialog;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * @describe: H5页面
 */
public class MainWebActivity extends CommonBaseActivity implements HttpCenter.XCallBack {

    //关闭密码弹框
    private final static int HANDLE_DISMISS_DIALOG = 1;
    //图片选择requestCode
    private final static int REQUEST_SELECT_PHOTO = 1005;
    //回传图片
    private final static int RECEIVE_PIC = 1006;
    //取消图片回传
    private final static int RECEIVE_CANCEL = 1007;
    //跳转到新的H5页面
    public static final int WEB_VIEW_OPEN_NEW_VIEW_URL = 1008;
    //榜单免费店
    public static final int WEB_VIEW_OPEN_OUTER_URL = 1009;
    //跳转内部链接
    public static final int WEB_VIEW_OPEN_INNER_URL = 1010;
    //微信分享
    private static final int DIRECT_SHARE_WEIXIN = 1;
    //微信朋友圈分享
    private static final int DIRECT_SHARE_WEIXIN_CIRCLE = 2;
    //QQ分享
    private static final int DIRECT_SHARE_QQ = 3;
    //QQ空间分享
    private static final int DIRECT_SHARE_QZONE = 4;
    //各展示页面跳转
    public static final int REQUEST_USER_INFO = 1001;
    /**
     * Result code for the profile-edit screen; processOtherScene answers it by sending
     * upDateUserInfoResult to the page with no payload.
     */
    public static final int REQUEST_UPDATE_USER_INFO = 1002;
    /**
     * Routed through processOtherScene to processOtherScenePayResult. The pay screen started by
     * the toPayOrder handler uses request code 100 instead, which reaches
     * processOtherScenePayList.
     */
    public static final int REQUEST_PAY_CALLBACK = 1003;
    /**
     * Routed to processOtherSceneRecharge, which forwards payResult unless the returned result is
     * "-2".
     */
    public static final int REQUEST_RECHARGE_CALLBACK = 1004;

    /**
     * onProgressChanged treats progress at or above this value as loaded: it unblocks network
     * images and schedules SHOW_WEBVIEW.
     */
    private static final int MAX_PROGRESS_VALUE = 100;
    /**
     * Message code MyHandler uses to switch the loading layout after a load. It differs from the
     * other codes it handles (1, 1006, 1007), so each branch stays distinct.
     */
    private static final int SHOW_WEBVIEW = 1113;
    /**
     * Created in init() on the UI thread, so every message it handles runs on the main looper. It
     * is null until the first window focus.
     */
    private MyHandler mHandler;
    private WebView mWebView;
    private BoldMarqueeTextView mWebViewTitle;
    private RelativeLayout mLLWebViewTitle;
    private ImageView mIVBack;
    private int maxCount;
    /**
     * Bridge client created in initWebView. Most native-to-page replies go through its
     * callHandler, so any path that uses it needs init() to have run first.
     */
    private IWebViewClient mWeb;
    /**
     * A new dialog is built on each openPayWindow call. handleDismissDialog dismisses whichever
     * one was built last.
     */
    private SecurityDialog mSecurityDialog;
    /**
     * Written only by getPhone and read by the givePhoneNumber handler. If a later pick yields no
     * phone rows, the earlier name and number stay and are sent again.
     */
    private String mStrContactName;
    private String mStrContactPhone;
    /**
     * Order id taken from payVO.data.orderId in toPayOrder and echoed back as "orderId" in every
     * payResult payload, including the recharge path.
     */
    private String mStrOrderNo;
    /**
     * The "from" value of the last toPayOrder call. A value of "0" makes processOtherScenePayList
     * send backFromPayOrder to the page.
     */
    private String mStrFrom;
    /**
     * Pending upload callback from onShowFileChooser. The chooser and video paths null it after
     * delivering one result, so the WebView can open a new chooser.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending callback from the legacy openFileChooser overloads. processFileChoose checks it
     * before the array form.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Last result intent seen by processOtherScene. processOtherSceneUserInfo reads the contact
     * from this field, not from its own parameter.
     */
    private Intent mIntent;
    /**
     * Holds data-URL strings built by the compression callbacks. Only handleReceivePic empties it,
     * after sending them to the page.
     */
    private List<String> picBase64List = new ArrayList<>();
    /**
     * File URI the camera writes to. It is returned to the page when the chooser result has no
     * intent, which is the camera case, and it is what updatePhotos asks the media scanner to
     * index.
     */
    private Uri imageUri;
    /**
     * onActivityResult sends this code to processFileChoose; takePhoto's chooser uses it for both
     * the gallery and the camera.
     */
    private int REQUEST_FILE_CHOOSER_CODE = 1111;
    /**
     * Result code for recordVideo, answered by processRecordVideo.
     */
    private int REQUEST_VIDEO_CODE = 1112;
    //是否可以关闭页面
    private boolean mIsCanClose = true;
    //是否可以强制关闭
    private boolean mIsForceClose = false;
    /**
     * Recreated for each photo selection and filled with the compressed files as each compression
     * finishes.
     */
    private List<File> compressFileList;

    private LoadingLayout mLoadingLayout;

    private Activity mActivity;
    /**
     * Start URL from the "url" extra. It is loaded by initWebView and reloaded by the
     * reloadContent handler whatever page is current.
     */
    private String mPushUrl;
    /**
     * Set from the optional informationId of a shareInfo call and sent with the forward-task
     * report when a share succeeds. If a later shareInfo leaves it out, the earlier value stays.
     */
    private String mInformationId;
    /**
     * Assigned only in share(). Shares started by directShareInfo use whatever listener the last
     * share() call left here.
     */
    private UMShareListener mShareListener;
    /**
     * One-shot guard so init() runs only on the first window-focus callback.
     */
    private boolean mWindowFocus;
    /**
     * True only when app config turns web caching on and its cache flag matches the stored code.
     * It picks LOAD_DEFAULT or LOAD_NO_CACHE in initWebView.
     */
    private boolean mWebCacheControl;
    /**
     * Overwritten with the URL on every page start and with the share title in share().
     * onPageFinished reports whichever was set last.
     */
    private String mPageTitle;
    /**
     * Set by onReceivedError and cleared when the user taps reload. The SHOW_WEBVIEW step reads it
     * to choose the error status or the content status.
     */
    private boolean mLoadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the layout is inflated here. Views, WebView and bridge are set up later in init(),
        // on the first window focus.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hasFocus is not checked, so the first focus callback of either kind triggers setup. The
        // flag stops it from running again.
        if (!mWindowFocus) {
            init();
            mWindowFocus = true;
        }
    }

    private void init() {
        // Order matters. Views come first because later steps use them. The handler and start URL
        // must exist before initWebView loads the page and its clients post messages. The cache
        // check must run before initWebView reads mWebCacheControl.
        initComponent();
        initLoadingLayout();
        initHandler();
        initData();
        initPushData();
        initCacheSetting();
        if (MyApp.privacyFlag) {
            initLocation();
        }
        initWebView();
        initStatusBarDarkText();
        changeWindowBackground();
        // Broadcasts type 30 to other subscribers. This activity's own receiveMessageNotice
        // handles only types 0 and 6, so it ignores it.
        EventBus.getDefault().post(new MessageNotice(30));
    }

    private void initLoadingLayout() {
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Puts the loading layout into status 4 before reloading. The SHOW_WEBVIEW message
                // later sets status 0 or 2 once progress reaches 100.
                mLoadingLayout.setStatus(4);
                // Cleared before the reload so that a load without errors ends in the content
                // status, not the error status.
                mLoadError = false;
                mWebView.reload();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initComponent() {
        //webView相关
        mWebView = (WebView) findViewById(R.id.web_main);
        mWebViewTitle = (BoldMarqueeTextView) findViewById(R.id.act_main_web_tv_title);
        mLLWebViewTitle = (RelativeLayout) findViewById(R.id.act_main_web_rl_title);
        mIVBack = (ImageView) findViewById(R.id.act_main_web_iv_back);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.act_main_web_loading_layout);
        // The back arrow steps back through WebView history and finishes the activity only when no
        // history is left.
        mIVBack.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
        // Registered once because init() runs once, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Only the exact string "1" shows the title bar and adjusts it for the notch. A missing or
        // different value leaves the layout's visibility unchanged.
        String hasHeader = getIntent().getStringExtra("hasHeader");
        if (hasHeader != null) {
            if ("1".equals(hasHeader)) {
                mLLWebViewTitle.setVisibility(View.VISIBLE);
                initNotch();
            }
        }
    }

    private void initNotch() {
        //获取刘海屏信息
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // On a notched screen each notch rect writes its bottom into topMargin, so the
                // last rect wins. Rects with bottoms 80 then 60 leave a 60px margin. The cast
                // requires the title bar's parent to be a LinearLayout.
                if (notchScreenInfo.hasNotch) {
                    //通过刘海
                    for (Rect rect : notchScreenInfo.notchRects) {
                        //联动的边界 不能小于刘海屏的高度 否则可能会显示顶不到刘海
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLLWebViewTitle.getLayoutParams();
                        layoutParams.topMargin = rect.bottom;
                        mLLWebViewTitle.setLayoutParams(layoutParams);
                    }
                } else {
                    //未通过刘海 也可能是非刘海屏 也可能是刘海屏隐藏了刘海区
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLLWebViewTitle.getLayoutParams();
                    // Without a reported notch, the bar is pushed down by a fixed 28dp, converted
                    // to pixels for the current density.
                    layoutParams.topMargin = DensityUtil.dp2px(MainWebActivity.this, 28f);
                    mLLWebViewTitle.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void initPushData() {
        try {
            //绑定信息/退出应用
            mPushUrl = getIntent().getStringExtra("url");
            // Defaults to false. When true, onKeyDown keeps normal back navigation even after
            // loadSuccess has cleared mIsCanClose.
            mIsForceClose = getIntent().getBooleanExtra("forceClose", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取appJson缓存策略,清除H5缓存
     */
    private void initCacheSetting() {
        try {
            // Cache rule: the stored cache code is compared with the config's cache flag. For
            // example, stored 3 and flag 4 means 4 is saved, everything is wiped and this launch
            // uses LOAD_NO_CACHE; the next launch matches and caches again.
            AppJsonEntity appJson = SPUtil.getAppJson(this);
            if (appJson != null) {
                mWebCacheControl = appJson.isWebCache();
            }
            // appJson cannot be null inside this branch, because mWebCacheControl only becomes
            // true when it was read from a non-null appJson.
            if (mWebCacheControl) {
                int cacheCode = SPUtil.getWebViewCacheCode(this);
                int code = appJson.getCacheFlag();
                if (code != cacheCode) {
                    mWebCacheControl = false;
                    SPUtil.saveWebViewCacheCode(this, code);
                    // The wipe happens after the new code is saved, so a failure inside
                    // clearCache, which is caught, still stops a repeat wipe on the next launch.
                    clearCache(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除WebView缓存
     */
    public void clearCache(Context context) {
        try {
            //清理Cookie
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().removeAllCookies(null);
            }
            //清理Cache
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();
            //清理数据库
            deleteDatabase("WebView.db");
            deleteDatabase("WebViewCache.db");
            //清理本地存储
            getCacheDir().delete();
            // The cutoff passed is the current time, so every file under app_webview modified
            // before now is deleted, in practice the whole folder content.
            clearCacheFolder(new File(context.getCacheDir().getParent() + "/app_webview"), System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //递归删除文件夹
    private int clearCacheFolder(File dir, long numDays) {
        // Returns how many files and folders were deleted. Subfolders are emptied by recursion
        // before their own delete is tried, because File.delete removes only empty directories.
        int deletedFiles = 0;
        try {
            if (dir != null && dir.isDirectory()) {
                // If listFiles returns null, the loop throws. The catch swallows it and the count
                // gathered so far is returned.
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deletedFiles;
    }

    //初始化WebView
    private void initWebView() {
        //支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        //缩放至屏幕大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //将图片调整到适合webView的大小
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollbarFadingEnabled(true);
        //使用缓存策略
        mWebView.getSettings().setCacheMode(mWebCacheControl ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        //开启DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        //设置自动加载图片
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        //设置网络图片不阻塞页面加载
        mWebView.getSettings().setBlockNetworkImage(true);
        //开启地理定位
        mWebView.getSettings().setGeolocationEnabled(true);
        //设置是否开启应用程序缓存功能
        mWebView.getSettings().setAppCacheEnabled(true);
        //禁止保存密码
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSavePassword(false);

        //设置优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //设置网络视图客户端
        mWeb = new IWebViewClient(mWebView);
        // The bridge client is also the WebViewClient, so SSL, URL-override and error callbacks
        // below come from the same object as the JS handlers.
        mWebView.setWebViewClient(mWeb);
        //设置网络图表客户端
        IWebChromeClient webChromeClient = new IWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);
        // Version 21 is Lollipop. Mixed-content mode lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置webView支持地图
        mWebView.addJavascriptInterface(this, "regionNavigation");
        //加载地址
        mWebView.loadUrl(mPushUrl);
        //百度H5统计
        if (MyApp.privacyFlag) {
            // Page statistics and their JS binding are turned on only after the privacy flag is
            // set.
            StatService.trackWebView(this, mWebView, webChromeClient);
            //开启H5调用
            StatService.bindJSInterface(this, mWebView, mWeb);
        }
    }

    /**
     * web页面调用，参数为终点的经纬度以及名称
     */
    @JavascriptInterface
    public void navigatTo(String stopLongitude, String stopLatitude, String stopName, String text) {
        //高德导航
        if (MapNavUtil.isInstallMap(this, 0)) {
            MapNavUtil.openRoutePlan(this, 0, stopLongitude, stopLatitude, stopName, false);
        } else if (MapNavUtil.isInstallMap(this, 2)) {
            //腾讯导航
            MapNavUtil.openRoutePlan(this, 2, stopLongitude, stopLatitude, stopName, false);
        } else if (MapNavUtil.isInstallMap(this, 1)) {
            //百度导航
            MapNavUtil.openRoutePlan(this, 1, stopLongitude, stopLatitude, stopName, false);
        } else {
            // JavascriptInterface methods run off the UI thread, so the toast is posted with
            // runOnUiThread.
            runOnUiThread(() -> ToastUtil.showError(this, "请先安装高德/百度地图/腾讯地图"));
        }
    }

    private void initStatusBarDarkText() {
        // Dark status-bar icons, with keyboard handling enabled so the input area is not covered
        // by the soft keyboard.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The navigation bar colour API exists only from Lollipop, hence the version check.
            getWindow().setNavigationBarColor(ColorUtil.navigationBarColor);
        }
    }

    private void initHandler() {
        mHandler = new MyHandler(this);
    }

    private void changeWindowBackground() {
        // Sets a white window background behind the WebView while it is hidden or loading.
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    private void openCamera(String acceptType) {
        if (acceptType.contains("image")) {
            takePhoto();
        } else if (acceptType.contains("video")) {
            recordVideo();
        }
    }

    private void takePhoto() {
        // The target sits in the Pictures folder under the app's external cache directory.
        String imgPath = getExternalCacheDir() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator;
        // The file name is IMG_ plus the local time in yyyyMMdd_hhmmss form. hh is a 12-hour
        // clock, so captures twelve hours apart in the same second would share a name.
        String imgName = "IMG_"
                + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
                + ".jpg";
        // Kept in a field because the camera returns no data intent. chooseAbove and chooseBelow
        // fall back to this URI in that case.
        imageUri = Uri.fromFile(new File(imgPath + imgName));
        //这里直接使用一个隐式意图来启动系统相机，干净又简洁
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //既然要打开相机，哪能没有相册呢？所以要再添加一个意图
        Intent photo = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        //通过Intent的createChooser()方法来创建一个新的意图
        Intent chooser = Intent.createChooser(photo, "Image Chooser");
        //把拍照意图作为附加选项加入选择器
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{capture});
        //最后将这个Intent传给startActivityForResult()方法，
        startActivityForResult(chooser, REQUEST_FILE_CHOOSER_CODE);
    }

    private void recordVideo() {
        Intent videoOnly = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoOnly.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //录制限制时长
        videoOnly.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // EXTRA_DURATION_LIMIT is in seconds, so recording stops after 5 seconds. The facing extra
        // is a hint that camera apps may ignore.
        videoOnly.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
        // The result is handled by processRecordVideo, which answers whichever upload callback is
        // pending.
        startActivityForResult(videoOnly, REQUEST_VIDEO_CODE);
    }

    //网页分享
    private void shareUrlApp(String url, String title, String description, String img, SHARE_MEDIA platform) {
        // 创建网页内容对象
        UMWeb web = new UMWeb(url);

        web.setTitle(title);//标题
        web.setDescription(description);//描述
        web.setThumb(new UMImage(this, img));

        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(mShareListener)
                .share();
    }

    //小程序分享
    private void shareSmallApp(String url, String path, String title, String description, String img, String userName) {
        try {
            //path 小程序中的相对路径
            //img 小程序顶部展示的预览图
            //title  分享title
            //description 预览描述
            UMMin umMin = new UMMin(url);
            umMin.setThumb(new UMImage(this, img));
            umMin.setTitle(title);
            umMin.setDescription(description);
            umMin.setPath(path);
            umMin.setUserName(userName);

            new ShareAction(this)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(mShareListener)
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加闹钟提醒
    private void addRemindEvent(Object data) {
        try {
            // The payload must be JSON with title, description, reminderTime (a long) and
            // previousMinute (an int). A missing key throws JSONException, which is only logged,
            // and the page gets no reply.
            JSONObject jo = new JSONObject(data.toString());
            CalendarReminderUtils.addCalendarEvent(MainWebActivity.this,
                    jo.getString("title"),
                    jo.getString("description"),
                    jo.getLong("reminderTime"),
                    jo.getInt("previousMinute"),
                    new CalendarReminderUtils.OnCalendarEventCreateListener() {
                        @Override
                        public void onCreateSuccess() {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("code", "0");
                                // The outcome returns under the same handler name the page called:
                                // code "0" on success, "-1" on failure.
                                mWeb.callHandler("addRemindEvent", object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCreateFail() {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("code", "-1");
                                mWeb.callHandler("addRemindEvent", object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void deleteRemindEvent(Object data) {
        try {
            // Reminders are deleted by title alone. The result comes back as deleteRemindEvent
            // with code "0" or "-1", as in addRemindEvent.
            JSONObject jo = new JSONObject(data.toString());
            String calendarEventTitle = jo.getString("title");
            CalendarReminderUtils.deleteCalendarEvent(MainWebActivity.this,
                    calendarEventTitle,
                    new CalendarReminderUtils.OnCalendarEventDeleteListener() {
                        @Override
                        public void onDeleteSuccess() {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("code", "0");
                                mWeb.callHandler("deleteRemindEvent", object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDeleteFail() {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("code", "-1");
                                mWeb.callHandler("deleteRemindEvent", object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void selectImage(int maxSelectCount) {
        try {
            // Opens the album picker allowing up to maxSelectCount images. The result arrives in
            // onActivityResult under REQUEST_SELECT_PHOTO.
            Album.startAlbum(
                    this,
                    REQUEST_SELECT_PHOTO,
                    maxSelectCount,// Specify toolbar color.
                    ContextCompat.getColor(this, R.color.colorAccent),
                    ContextCompat.getColor(this, R.color.colorAccent)
            );
        } catch (Exception e) {
            // Failures are dropped without logging, and the page gets no receiveImages reply.
            e.getMessage();
        }
    }

    //复制到剪贴板
    private void copyContentToClipboard(String data) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Uses the older text-only setText on the clipboard, so whatever data.toString()
            // produced is copied as plain text.
            cmb.setText(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the page calls loadSuccess, or when forceClose is set, back walks WebView history
        // and otherwise closes. After loadSuccess, the back key is passed to the page as newOnBack
        // and consumed.
        if (mIsCanClose || mIsForceClose) {
            try {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    // When a history step was taken, the back key is consumed. Any other key still
                    // goes to the superclass.
                    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Sends newOnBack with no data. The page decides what back does, and the empty
                // callback ignores its reply.
                mWeb.callHandler("newOnBack", null, new WVJBWebViewClient.WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                    }
                });
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by request code. The photo, file-chooser, video and 10017 codes have their
        // own handlers, and every other code goes to processOtherScene, which ignores resultCode.
        if (requestCode == REQUEST_SELECT_PHOTO) {
            //选择图片回调
            processSelectPhoto(resultCode, data);
        } else if (requestCode == REQUEST_FILE_CHOOSER_CODE) {
            //文件选择回调
            processFileChoose(resultCode, data);
        } else if (requestCode == REQUEST_VIDEO_CODE) {
            //录制视频回调
            processRecordVideo(resultCode, data);
        } else if (requestCode == 10017) {
            // 10017 is the code the authentication handler uses when it starts the identity
            // screen.
            processAuth(resultCode, data);
        } else {
            //其他情况暂时处理添加地址，如有其他功能，再加其他分支
            processOtherScene(requestCode, data);
        }
    }

    private void processAuth(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return notifies the page with authInfo. Cancelled or failed
            // attempts send nothing.
            mWeb.callHandler("authInfo");
        }
    }

    private void processSelectPhoto(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 拿到用户已选的图片。
            final List<String> pathList = Album.parseResult(data);
            List<File> fileList = new ArrayList<>();
            compressFileList = new ArrayList<>();
            for (int i = 0; i < pathList.size(); i++) {
                fileList.add(new File(pathList.get(i)));
            }
            for (File file : fileList) {
                //压缩图片
                Luban.with(this).load(file).setCompressListener(new OnLubanCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        compressFileList.add(file);
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            // Reads the whole compressed file into an array sized from its length,
                            // with one read call, then closes the stream.
                            byte[] b_result = new byte[(int) file.length()];
                            fis.read(b_result);
                            fis.close();
                            // Each image becomes a data URL with a jpg MIME prefix, ready for the
                            // page to use directly.
                            String img = "data:image/jpg;base64," + Base64.encodeToString(b_result, Base64.DEFAULT);
                            picBase64List.add(img);
                            // The batch is sent only when the number of encoded images equals the
                            // number selected. For 3 picks, the third onSuccess triggers
                            // receivePic. Entries still in the list from an earlier batch count
                            // toward this size.
                            if (picBase64List.size() == pathList.size()) {
                                // 向web端传递图片数据
                                receivePic();
                                LogUtil.e("receivePic");
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).launch(); //启动压缩
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {

            // A cancelled picker still answers the page, through the handler, with an empty
            // selectedImages array.
            receiveCancel();
        }
    }

    private void processFileChoose(int resultCode, Intent data) {
        // The legacy single-URI callback is checked first. Only one pending callback is answered
        // per result.
        if (null != mUploadCallbackBelow) {
            chooseBelow(resultCode, data);
        } else if (null != mUploadCallbackAboveL) {
            chooseAbove(resultCode, data);
        } else {
            // Reached when no upload callback is pending. The user sees an error toast and nothing
            // is sent to the page.
            Toast.makeText(MainWebActivity.this, "发生错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void processRecordVideo(int resultCode, Intent data) {
        if (null != mUploadCallbackBelow) {
            // A cancelled recording or a missing data intent yields null. Both pending callbacks
            // are answered and cleared independently.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadCallbackBelow.onReceiveValue(result);
            mUploadCallbackBelow = null;
        }

        if (null != mUploadCallbackAboveL) {
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback receives null, not an empty array, when nothing was recorded.
            mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadCallbackAboveL = null;
        }
    }

    private void processOtherScene(int requestCode, Intent data) {
        // Stored before dispatch because the contact branch reads the field, not the parameter.
        mIntent = data;
        switch (requestCode) {
            case REQUEST_USER_INFO:
                //选择通讯录联系人
                processOtherSceneUserInfo(data);
                break;
            case REQUEST_UPDATE_USER_INFO:
                processOtherSceneUpdateUser(data);
                break;
            case REQUEST_PAY_CALLBACK:
                //支付页面调用
                processOtherScenePayResult(data);
                break;
            case REQUEST_RECHARGE_CALLBACK:
                //充值
                processOtherSceneRecharge(data);
                break;
            // 100 is the request code toPayOrder uses when starting the pay-type screen.
            case 100:
                //取消支付订单
                processOtherScenePayList(data);
                break;
            default:
                LogUtil.e("其他情况的处理");
                break;

        }
    }

    //选择通讯录
    private void processOtherSceneUserInfo(Intent data) {
        try {
            // Any failure while reading the contact is caught here, so the page then receives no
            // givePhoneNumber call.
            getPhone(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消支付订单
    private void processOtherScenePayList(Intent data) {
        try {
            //直接从其他H5通过URL方式打开，不包含这两者的值
            if (mStrFrom != null) {
                if (data != null) {
                    if (data.getStringExtra("from") != null) {
                        mStrFrom = data.getStringExtra("from");
                    }
                }
                if (mStrFrom.equals("0")) {
                    //通知H5应该从支付页面返回订单列表页面
                    mWeb.callHandler("backFromPayOrder");
                }
            }
            if (data != null) {
                String result = data.getStringExtra("result");
                String type = data.getStringExtra("type");
                // A "friend_pay" result closes this page. Any other type is sent to the page as
                // payResult with code, type and the stored order id.
                if ("friend_pay".equals(type)) {
                    finish();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("code", result);
                    map.put("type", type);
                    map.put("orderId", mStrOrderNo);
                    JSONObject payResult = new JSONObject(map);
                    mWeb.callHandler("payResult", payResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存信息返回
    private void processOtherSceneUpdateUser(Intent data) {
        try {
            // Only signals the page that the profile screen returned. The result intent is not
            // read.
            mWeb.callHandler("upDateUserInfoResult");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理支付页面返回结果
    private void processOtherScenePayResult(Intent data) {
        // Without a result intent nothing is sent to the page.
        if (data != null) {
            try {
                String result = data.getStringExtra("result");
                String type = data.getStringExtra("type");
                Map<String, String> map = new HashMap<>();
                map.put("code", result);
                map.put("type", type);
                map.put("orderId", mStrOrderNo);
                JSONObject payResult = new JSONObject(map);
                mWeb.callHandler("payResult", payResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //充值
    private void processOtherSceneRecharge(Intent data) {
        if (data != null) {
            String result = data.getStringExtra("result");
            // Result "-2" sends nothing to the page, whatever the "from" extra holds. Any other
            // result is forwarded as payResult.
            if (result.equals("-2")) {
                if (data.getStringExtra("from").equals("0")) {
                    //返回按钮取消充值
                }
            } else {
                String type = data.getStringExtra("type");
                Map<String, String> map = new HashMap<>();
                map.put("code", result);
                map.put("type", type);
                map.put("orderId", mStrOrderNo);
                JSONObject payResult = new JSONObject(map);
                mWeb.callHandler("payResult", payResult);
            }
        }
    }

    /**
     * On RESULT_OK the gallery URI is passed on when present. A null intent means the camera was
     * used, so imageUri is returned. Any other result code yields null. The callback is always
     * cleared afterwards.
     */
    private void chooseBelow(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            //拍照之后刷新相册防止看不到图片
            updatePhotos();
            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    mUploadCallbackBelow.onReceiveValue(result);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    /**
     * Same rules as chooseBelow, wrapped in one-element arrays. A non-null intent without a URI
     * yields null, not an empty array.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            //拍照之后刷新相册防止看不到图片
            updatePhotos();
            if (data != null) {
                Uri[] results = null;
                // 这里是针对从文件中选图片的处理
                Uri result = data.getData();
                if (result != null) {
                    results = new Uri[]{result};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    /**
     * 拍照之后刷新相册防止看不到图片
     */
    private void updatePhotos() {
        // Asks the media scanner to index imageUri so a fresh photo shows in galleries. It runs
        // for gallery picks too, when imageUri still holds the last camera target.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        sendBroadcast(intent);
    }

    private void receiveCancel() {
        // Posted through the handler so the cancel reply reaches the bridge on the main thread.
        Message msg = new Message();
        msg.what = RECEIVE_CANCEL;
        mHandler.sendMessage(msg);
    }

    //发送图片数据给HTML页面
    private void receivePic() {
        Message msg = new Message();
        msg.what = RECEIVE_PIC;
        mHandler.sendMessage(msg);
    }

    /**
     * Sends the collected data URLs, then clears the list so the next selection starts from zero.
     */
    private void handleReceivePic() {
        mWeb.callHandler("receiveImages", organizePicBase64Data(picBase64List), new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
            }
        });
        picBase64List.clear();
    }

    private void handleCancelReceive() {
        try {
            mWeb.callHandler("receiveImages", organizePicBase64Data(null), new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"state":0,"message":0,"selectedImages":[...]}. Two images give an array of two data
     * URLs, and a null list gives an empty array, which is how a cancel is reported.
     */
    public JSONObject organizePicBase64Data(List<String> picBase64List) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("state", 0);
            jo.put("message", 0);
            JSONArray jaBodyParts = new JSONArray();
            if (picBase64List != null) {
                for (String select : picBase64List) {
                    jaBodyParts.put(select);
                }
            }
            jo.put("selectedImages", jaBodyParts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }

    //调用js方法，获取用户信息；只交给本应用域名下的页面
    public JSONObject getUserInfo() {
        // Returns null unless the WebView's current URL passes WebUtils.isAppPage. It also returns
        // null if the stored login string is not valid JSON. Otherwise it adds "device":"0" to the
        // stored object.
        JSONObject jsLoginInfo;
        try {
            if (!WebUtils.isAppPage(mWebView.getUrl())) {
                return null;
            }
            String loginInfo = SPUtil.getH5LoginInfo(this);
            JSONObject jo = new JSONObject(loginInfo);
            //0 android系统
            //1 iOS系统
            jo.put("device", "0");
            jsLoginInfo = jo;
        } catch (Exception e) {
            return null;
        }
        return jsLoginInfo;
    }

    //获取联系人
    private void getPhone(Intent data) {
        if (data == null) {
            return;
        }
        //处理返回的data，获取选择的联系人信息
        Uri uri = data.getData();
        // Both cursors are closed in finally whether or not the query loop throws.
        Cursor cursor = null, phone = null;
        try {
            String contactName, contactPhone;
            // 创建内容解析者
            ContentResolver contentResolver = getContentResolver();
            cursor = contentResolver.query(uri,
                    null, null, null, null);
            // For each row of the picked contact, its phone numbers are looked up by CONTACT_ID.
            // Spaces are stripped and each number overwrites the last, so a contact with numbers A
            // and B ends with B.
            while (cursor.moveToNext()) {
                contactName = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                String contactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                phone = contentResolver
                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + "=?", new String[]{contactId}, null);
                while (phone.moveToNext()) {
                    contactPhone = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contactPhone = contactPhone.replace(" ", "");
                    mStrContactName = contactName;
                    mStrContactPhone = contactPhone;
                }
            }
            // Sends the name and number to the page. A pick with no phone rows resends the
            // previous values, or nulls if none exist yet.
            Map<String, String> map = new HashMap<>();
            map.put("name", mStrContactName);
            map.put("phone", mStrContactPhone);
            JSONObject jo = new JSONObject(map);
            mWeb.callHandler("givePhoneNumber", jo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (phone != null) {
                phone.close();
            }
        }
    }

    //分享功能
    private void share(final String url, final String title, final String description, final String img, final String path, final String userName) {
        // Sets the statistics title to the share title until the next page start overwrites it
        // with a URL.
        mPageTitle = title;
        // A new listener per share. The weak reference inside it is used only for the error toast.
        mShareListener = new CustomShareListener(this);
        final SharePopDialog sharePopDialog = new SharePopDialog();
        sharePopDialog.setOnSelectedShareTypeListener(new SharePopDialog.OnSelectedShareTypeListener() {
            @Override
            public void onShareTypeInfo(SHARE_MEDIA type) {
                // The dialog only chooses the platform. The actual share and the mini-program
                // decision happen in directShare.
                directShare(url, title, description, img, path, userName, type);
            }
        });
        sharePopDialog.showDialog(this);
    }

    /**
     * 直接分享功能
     */
    private void directShare(String url, String title, String description, String img, String path, String userName, SHARE_MEDIA platform) {
        // A WEIXIN share with a non-empty path becomes a mini-program card. Every other supported
        // platform gets a link card. Unmatched platforms are only logged.
        switch (platform) {
            case WEIXIN:
                //分享微信好友
                if (path == null || "".equals(path)) {
                    shareUrlApp(url, title, description, img, platform);
                } else {
                    shareSmallApp(url, path, title, description, img, userName);
                }
                break;
            case WEIXIN_CIRCLE:
                //分享微信朋友圈
                shareUrlApp(url, title, description, img, platform);
                break;
            case QQ:
                //分享QQ好友
                shareUrlApp(url, title, description, img, platform);
                break;
            case QZONE:
                //QQ空间
                shareUrlApp(url, title, description, img, platform);
                break;
            default:
                LogUtil.e("其他分享方式");
                break;
        }
    }

    /**
     * Runs on the main thread. Type 0 pushes the user info to the page twice, as getUserInfo and
     * needUpdate. Type 6 closes this page, including when this instance posted it from homePage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageNotice(MessageNotice messageNotice) {
        int type = messageNotice.getType();
        switch (type) {
            //微信登录成功
            case 0:
                mWeb.callHandler("getUserInfo", getUserInfo());
                mWeb.callHandler("needUpdate", getUserInfo());
                break;
            case 6:
                //H5页面返回首页
                finish();
                break;
        }
    }

    /**
     * Inner class, so onResult reaches the outer activity directly. Only onError goes through the
     * weak reference.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<MainWebActivity> mActivity;

        private CustomShareListener(MainWebActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享成功 做分享统计
            DataInterface.doForwardTask(MainWebActivity.this, mInformationId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The toast context comes from the weak reference.
            ToastUtil.showInfo(mActivity.get(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

    }

    //显示无权限弹框
    private void showDeniedPermission(final Context context, String str, String content) {
        // Non-cancelable dialog. The positive button opens this app's settings and shows a toast
        // if that fails. The negative button only dismisses.
        try {
            new MaterialDialog.Builder(context)
                    .title("温馨提示")
                    .titleColorRes(R.color.color_333333)
                    .content("您拒绝了使用\"" + str + "\"权限，" + content + "无法正常使用，请到设置中手动开启所需权限。")
                    .contentColor(Color.parseColor("#333333"))
                    .positiveText("现在去设置")
                    .positiveColorRes(R.color.appTheme)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText("暂不设置")
                    .negativeColor(Color.parseColor("#dddddd"))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            try {
                                //跳转应用设置
                                SettingUtil.startAppSettings(MainWebActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showInfo(context, "无法自动跳转，请手动设置");
                            }
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridge client. Its constructor registers every page-callable handler by name. Handlers parse
     * data.toString() as JSON and mostly answer through mWeb.callHandler, not through jsCallback.
     */
    class IWebViewClient extends WVJBWebViewClient {

        public IWebViewClient(WebView webView) {
            //必须要有构造函数
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    jsCallback.callback("Welcome to Example");
                }
            });
            registerHandler("getUserInfo", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        //获取登录用户的信息，返回给H5
                        mWeb.callHandler("getUserInfo", getUserInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //加载成功
            registerHandler("loadSuccess", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        //加载成功
                        mIsCanClose = false;
                        mWebView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //重新加载content_中的内容
            registerHandler("reloadContent", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // Reloads the original start URL, not the page currently shown.
                    mWebView.loadUrl(mPushUrl);
                }
            });

            //隐藏顶部导航栏和从H5页面跳转到其它网站
            registerHandler("hideTopBar", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    //隐藏返回栏
                    mLLWebViewTitle.setVisibility(View.GONE);
                }
            });

            //到H5的显示顶部导航栏
            registerHandler("showTopBar", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    //显示返回栏
                    mLLWebViewTitle.setVisibility(View.VISIBLE);
                }
            });

            //复制到剪贴板
            registerHandler("copyToClipboard", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // data.toString() is copied as is, so a JSON payload would be copied as
                        // JSON text.
                        copyContentToClipboard(data.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //安卓返回键处理
            registerHandler("canGoBack", new WVJBHandler() {
                // Accepts the call and does nothing; the callback is never invoked.
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                }
            });

            //分享信息
            registerHandler("shareInfo", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    //{"url":"...","title":"...","pic":"...","subTitle":"..."}
                    try {
                        // url, title, pic and subTitle are required, and a missing one aborts the
                        // share. path and userName share one try, so a missing path also leaves
                        // userName null. informationId is optional.
                        JSONObject jo = new JSONObject(data.toString());
                        String url = jo.getString("url");
                        String title = jo.getString("title");
                        String pic = jo.getString("pic");
                        String subTitle = jo.getString("subTitle");
                        String path = null;
                        String userName = null;

                        try {
                            //小程序路径
                            path = jo.getString("path");
                            //小程序username
                            userName = jo.getString("userName");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //分享统计
                        try {
                            mInformationId = jo.getString("informationId");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //小程序分享及url分享
                        share(url, title, subTitle, pic, path, userName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            //直接分享功能{"url":"...","title":"...","pic":"...","subTitle":"...","shareType":3}
            registerHandler("directShareInfo", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        JSONObject jo = new JSONObject(data.toString());
                        String url = jo.getString("url");
                        String title = jo.getString("title");
                        String pic = jo.getString("pic");
                        String subTitle = jo.getString("subTitle");
                        // shareType 1 to 4 maps to WeChat friend, Moments, QQ and QZone. Any other
                        // value leaves the platform null when it is passed to directShare.
                        int shareType = jo.getInt("shareType");
                        String path = null;
                        String userName = null;

                        try {
                            //小程序路径
                            path = jo.getString("path");
                            //小程序username
                            userName = jo.getString("userName");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SHARE_MEDIA platform = null;
                        switch (shareType) {
                            case 1:
                                //微信好友
                                platform = SHARE_MEDIA.WEIXIN;
                                break;
                            case 2:
                                //微信朋友圈
                                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 3:
                                //QQ
                                platform = SHARE_MEDIA.QQ;
                                break;
                            case 4:
                                //QQ空间
                                platform = SHARE_MEDIA.QZONE;
                                break;
                            default:
                                break;
                        }
                        //分享
                        directShare(url, title, subTitle, pic, path, userName, platform);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            //登录
            registerHandler("userLogin", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    LogUtil.e("userLogin");
                    try {
                        // isClickAllowed from the base class throttles repeated taps. Login clears
                        // stored login data, notifies subscribers with type 2 and sets the
                        // download-prompt flag.
                        if (isClickAllowed()) {
                            //跳转登录
                            WebUtils.JumpLogin(MainWebActivity.this);
                            //清楚SP存储
                            SPUtil.clearloginInfo(MainWebActivity.this);
                            EventBus.getDefault().post(new MessageNotice(2));
                            //设置一定时间内不显示下载MiFanApp
                            SPUtil.saveShowDownloadMiFanApp(MainWebActivity.this, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //荣商专区
            registerHandler("rsbArea", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            // Opens the screen only for a logged-in user. Otherwise the call does
                            // nothing.
                            if (SPUtil.isLogin(MainWebActivity.this)) {
                                startActivity(new Intent(MainWebActivity.this, RSCoinAreaNewActivity.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //荣商专区
            registerHandler("rsbusiness", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            if (SPUtil.isLogin(MainWebActivity.this)) {
                                startActivity(new Intent(MainWebActivity.this, RsqBusinessActivity.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            //荣耀会员
            registerHandler("rsRight", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            if (SPUtil.isLogin(MainWebActivity.this)) {
                                startActivity(new Intent(MainWebActivity.this, SxRightActivity.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //growValue
            registerHandler("growValue", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            if (SPUtil.isLogin(MainWebActivity.this)) {
                                startActivity(new Intent(MainWebActivity.this, GrowValueActivity.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //荣耀会员

            registerHandler("memberCenter", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            if (SPUtil.isLogin(MainWebActivity.this)) {
                                startActivity(new Intent(MainWebActivity.this, MemberCenterActivity.class));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            //更新保存登录信息
            registerHandler("updateLoginInfo", new WVJBHandler() {

                //{"key":"token","value":"..."}
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // Writes key/value into the stored login info, but only while the current
                        // URL passes WebUtils.isAppPage. The payload must be JSON with string
                        // "key" and "value".
                        if (data != null && WebUtils.isAppPage(mWebView.getUrl())) {
                            JSONObject jo = new JSONObject(data.toString());
                            //key
                            String key = jo.getString("key");
                            //value
                            String value = jo.getString("value");
                            //更新保存登录信息
                            SPUtil.updateUserInfo(MainWebActivity.this, key, value);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });

            //获取token
            registerHandler("getUserToken", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    //获取token，只交给本应用域名下的页面
                    jsCallback.callback(WebUtils.isAppPage(mWebView.getUrl()) ? MyApp.token : null);
                }
            });

            //获取联系人
            registerHandler("givePhoneNumber", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    //联系人姓名和手机号码
                    jsCallback.callback("{name:'" + mStrContactName + "',phone:'" + mStrContactPhone + "'}");
                }
            });

            //打开系统通讯录
            registerHandler("openPhoneBook", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // From Android M the contacts permission is requested through
                        // LCPermissionUtils with code 5. Its result reaches
                        // onRequestPermissionsResult, which runs these listeners.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //获取通讯录权限
                            LCPermissionUtils.requestPermissions(MainWebActivity.this, 5, new String[]{Manifest.permission.READ_CONTACTS}, new LCPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    //使用ACTION_PICK的Intent拿新联系人
                                    Intent intent = new Intent(Intent.ACTION_PICK,
                                            ContactsContract.Contacts.CONTENT_URI);
                                    // The picked contact returns under REQUEST_USER_INFO and is
                                    // read by getPhone.
                                    startActivityForResult(intent, REQUEST_USER_INFO);
                                }

                                @Override
                                public void onPermissionDenied(String[] permission, boolean isAlwaysDenyed) {
                                    showDeniedPermission(MainWebActivity.this, "联系人", "选择联系人");
                                }
                            });
                        } else {
                            //使用ACTION_PICK的Intent拿新联系人
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, REQUEST_USER_INFO);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //跳转高德/百度/腾讯导航地图 {"type":1,"dLatitude":"...","dLongitude":"...","dName":"..."}
            registerHandler("toRoutePlan", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (data != null) {
                        try {
                            //解析数据,type:1 百度 2 腾讯 0 高德
                            RoutePlanEntity bean = JsonParserUtil.getSingleBean(data.toString(), RoutePlanEntity.class);
                            MapNavUtil.openRoutePlan(MainWebActivity.this, bean.getType(), bean.getdLongitude(), bean.getdLatitude(), bean.getdName(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //获取手机安装的导航地图
            registerHandler("getInstalledMapApp", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // A null list from MapNavUtil becomes an empty array, so the page always
                        // gets an array of {mapId, mapName}.
                        List<MapEntity> mapList = MapNavUtil.getMapApps(MainWebActivity.this);
                        if (mapList == null) {
                            mapList = new ArrayList<>();
                        }
                        JSONArray jaMapList = new JSONArray();
                        for (MapEntity map : mapList) {
                            JSONObject jo = new JSONObject();
                            jo.put("mapId", map.getMapId());
                            jo.put("mapName", map.getMapName());
                            jaMapList.put(jo);
                        }
                        mWeb.callHandler("getInstalledMapApp", jaMapList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //调用支付页面
            registerHandler("toPayOrder", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isClickAllowed()) {
                        try {
                            // Requires from and payVO.data.orderId. payVO is passed as a JSON
                            // string, and payVO2 is optional. Any other parse failure shows an
                            // error toast. The pay screen returns under code 100.
                            JSONObject json = new JSONObject(data.toString());
                            LogUtil.e("支付参数");
                            LogUtil.e(json.toString());
                            mStrFrom = json.getString("from");
                            JSONObject payVO = json.getJSONObject("payVO");
                            JSONObject dataStr = payVO.getJSONObject("data");
                            String orderId = dataStr.getString("orderId");
                            String payData = json.getString("payVO");
                            mStrOrderNo = orderId;
                            Intent intent = new Intent(MainWebActivity.this,
                                    PayTypeListActivity.class);
                            try {
                                String payVO2 = json.getString("payVO2");
                                intent.putExtra("payData2", payVO2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("payData", payData);
                            //将用户信息带到支付页面
                            intent.putExtra("token", MyApp.token);
                            intent.putExtra("userId", MyApp.userId);
                            intent.putExtra("phone", MyApp.phone);
                            startActivityForResult(intent, 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showError(MainWebActivity.this, "支付参数异常");
                        }
                    }
                }
            });

            //打开充值输入密码密码框
            registerHandler("openPayWindow", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            // The entered password is sent as a Message to mHandler.
                            // handleDismissDialog then forwards it to the page and dismisses this
                            // dialog on the main thread.
                            mSecurityDialog = new SecurityDialog(MainWebActivity.this);
                            mSecurityDialog
                                    .setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {

                                        @Override
                                        public void inputComplete(String password) {
                                            Message msg = new Message();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("password", password);
                                            msg.setData(bundle);
                                            msg.what = HANDLE_DISMISS_DIALOG;
                                            mHandler.sendMessage(msg);
                                        }
                                    });
                            mSecurityDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //退出登录原生实现
            registerHandler("exitLogin", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        //清楚服务器保存的token
                        SPUtil.clearloginInfo(MainWebActivity.this);
                        EventBus.getDefault().post(new MessageNotice(2));
                        //设置一定时间内不显示下载MiFanApp
                        SPUtil.saveShowDownloadMiFanApp(MainWebActivity.this, false);
                        //退出登录关闭当前页面
                        finish();
                        try {
                            //SP存储给udesk的未读消息数量清0
                            SPUtil.clearUnReadUdeskMessageCount(MainWebActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //打电话
            registerHandler("callPhone", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            if (data != null) {
                                // ACTION_DIAL only opens the dialer with the number filled in;
                                // nothing is called without the user. "phone" must be present.
                                JSONObject jo = new JSONObject(data.toString());
                                String phone = jo.getString("phone");
                                if (phone != null) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    startActivity(intent);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            //评价app
            registerHandler("evaluateApp", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // Opens the store listing for this package. With no store app installed,
                        // the ActivityNotFoundException shows an info toast.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        ToastUtil.showInfo(MainWebActivity.this, "手机暂无下载渠道");
                    }
                }
            });

            //扫码支付
            registerHandler("scanToPay", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Camera permission uses code 0. On M and later the click throttle
                            // applies only inside the granted callback; older versions skip it.
                            LCPermissionUtils.requestPermissions(MainWebActivity.this, 0, new String[]{Manifest.permission.CAMERA}, new LCPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    if (isClickAllowed()) {
                                        startActivity(new Intent(MainWebActivity.this, ZXingActivity.class));
                                    }
                                }

                                @Override
                                public void onPermissionDenied(String[] permission, boolean isAlwaysDenyed) {
                                    showDeniedPermission(MainWebActivity.this, "相机", "扫码支付");
                                }
                            });
                        } else {
                            startActivity(new Intent(MainWebActivity.this, ZXingActivity.class));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //打开webView H5页面中跳转实现逻辑
            registerHandler("openView", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (isClickAllowed()) {
                            // type, url, isHideHead and needClose are all required. Any missing
                            // key aborts the call quietly.
                            JSONObject jo = new JSONObject(data.toString());
                            //1008跳转新的H5页面 1009 榜单免费店 1010直接跳转内部链接
                            int type = jo.getInt("type");
                            //新H5页面 url为新H5页面链接地址 内部链接为相对地址
                            String url = jo.getString("url");
                            String isHideHead = jo.getString("isHideHead");
                            //1:关闭当前页面
                            //0:不关闭
                            int needClose = jo.getInt("needClose");
                            openWebView(type, isHideHead, needClose, url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //提供获取Android App版本号（实现内容）
            registerHandler("getAppVersion", new WVJBHandler() {

                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    JSONObject jo = new JSONObject();
                    try {
                        // Replies through callHandler with versionName and the integer versionCode
                        // of this package.
                        PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                        jo.put("versionName", pi.versionName);
                        jo.put("versionCode", pi.versionCode);
                        mWeb.callHandler("getAppVersion", jo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            //SP存储给udesk的未读消息数量清0
            registerHandler("clearMessageNum", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        //SP存储给udesk的未读消息数量清0
                        SPUtil.clearUnReadUdeskMessageCount(MainWebActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //选择图片（"{"maxCount":9}"）
            registerHandler("selectImages", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        JSONObject jo = new JSONObject(data.toString());
                        // Stored in a field because the permission callback runs later and reads
                        // it then. Storage permission uses request code 2.
                        maxCount = jo.getInt("maxCount");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //向请求写状态权限Manifest.permission.WRITE_EXTERNAL_STORAGE
                            LCPermissionUtils.requestPermissions(MainWebActivity.this, 2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new LCPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    selectImage(maxCount);
                                }

                                @Override
                                public void onPermissionDenied(String[] permission, boolean isAlwaysDenyed) {
                                    showDeniedPermission(MainWebActivity.this, "存储", "选择图片");
                                }
                            });
                        } else {
                            selectImage(maxCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //关闭WebView
            registerHandler("closeWebView", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // Closes the page without notifying other screens.
                    finish();
                }
            });

            //首页
            registerHandler("homePage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        //通过EventBus通知返回首页
                        EventBus.getDefault().post(new MessageNotice(6));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //{"cityId":"150","cityName":"成都"}
            registerHandler("hotelList", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // A substring check on both key names runs before parsing, so payloads
                        // without them are ignored without throwing.
                        if (data != null && data.toString().contains("cityId") && data.toString().contains("cityName")) {
                            JSONObject jo = new JSONObject(data.toString());
                            String cityId = jo.getString("cityId");
                            String cityName = jo.getString("cityName");
                            Intent intent = new Intent(MainWebActivity.this, HotelListActivity.class);
                            intent.putExtra("cityId", cityId);
                            intent.putExtra("cityName", cityName);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //{"cityId":"150","cityName":"成都"}
            registerHandler("tourList", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (data != null && data.toString().contains("cityId") && data.toString().contains("cityName")) {
                            JSONObject jo = new JSONObject(data.toString());
                            String cityId = jo.getString("cityId");
                            String cityName = jo.getString("cityName");
                            Intent intent = new Intent(MainWebActivity.this, TourListActivity.class);
                            intent.putExtra("cityId", cityId);
                            intent.putExtra("cityName", cityName);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //添加闹钟提醒
            registerHandler("addRemindEvent", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    //返回点击事件以执行
                    jsCallback.callback("1");

                    try {
                        if (!"null".equals(data.toString()) && !"".equals(data.toString())) {
                            // Calendar read and write permissions are requested with code 8, the
                            // same code used for deletion.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //申请日历权限
                                LCPermissionUtils.requestPermissions(MainWebActivity.this, 8, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, new LCPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        addRemindEvent(data);
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] permission, boolean isAlwaysDenyed) {
                                        showDeniedPermission(MainWebActivity.this, "联系人", "选择联系人");
                                    }
                                });
                            } else {
                                addRemindEvent(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            //删除闹钟提醒
            registerHandler("deleteRemindEvent", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // Deletion asks only for write-calendar permission. The literal string
                        // "null" is not filtered here, unlike addRemindEvent.
                        if (data != null && !"".equals(data.toString())) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //申请日历权限
                                LCPermissionUtils.requestPermissions(MainWebActivity.this, 8, new String[]{Manifest.permission.WRITE_CALENDAR}, new LCPermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        deleteRemindEvent(data);
                                    }

                                    @Override
                                    public void onPermissionDenied(String[] permission, boolean isAlwaysDenyed) {
                                        showDeniedPermission(MainWebActivity.this, "联系人", "选择联系人");
                                    }
                                });
                            } else {
                                deleteRemindEvent(data);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The notch check is synchronous, and the result returns as a separate
            // isSupportNotchScreen call carrying {"hasNotch": bool}.
            registerHandler("isSupportNotchScreen", (data, callback) -> {
                //判断当前屏幕是否存在刘海区域
                boolean hasNotch = NotchUtils.hasNotchScreen(MainWebActivity.this);
                JSONObject object = new JSONObject();
                try {
                    object.put("hasNotch", hasNotch);
                    mWeb.callHandler("isSupportNotchScreen", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            // One getNotchHeight call is sent per notch rect, giving its bottom in pixels. Without
            // a notch it sends 28 as a float, not converted to pixels as initNotch does.
            registerHandler("getNotchHeight", (data, callback) -> {
                //获取刘海屏信息
                NotchScreenManager.getInstance().getNotchInfo(MainWebActivity.this, new INotchScreen.NotchScreenCallback() {
                    @Override
                    public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                        if (notchScreenInfo.hasNotch) {
                            //通过刘海
                            for (Rect rect : notchScreenInfo.notchRects) {
                                try {
                                    int notchHeight = rect.bottom;
                                    JSONObject object = new JSONObject();
                                    object.put("notchHeight", notchHeight);
                                    mWeb.callHandler("getNotchHeight", object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            //未通过刘海 也可能是非刘海屏 也可能是刘海屏隐藏了刘海区
                            try {
                                JSONObject object = new JSONObject();
                                object.put("notchHeight", 28f);
                                mWeb.callHandler("getNotchHeight", object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            });

            //跳转微信小程序
            registerHandler("openMiniProgram", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // Needs userName, path and an int miniprogramType. Null, "null" and empty
                        // payloads are ignored.
                        if (data != null && !"null".equals(data.toString()) && !"".equals(data.toString())) {
                            JSONObject jo = new JSONObject(data.toString());
                            //小程序原始id
                            String userName = jo.getString("userName");
                            //小程序路径（h5）
                            String path = jo.getString("path");
                            //小程序类型
                            int miniprogramType = jo.getInt("miniprogramType");
                            LogUtil.e("openMiniProgram接口调用userName：" + userName + "  path：" + path + " miniprogramType：1");
                            //miniprogramType 0：正式版 1：测试版
                            openMiniProgram(userName, path, miniprogramType);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            //直播信息详情
            registerHandler("broadcastHome", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isClickAllowed()) {
                        String type = null;
                        String relationId = null;
                        try {
                            // Without a usable payload the screen still opens, with null type and
                            // relationId extras.
                            if (data != null && !"null".equals(data.toString()) && !"".equals(data.toString())) {
                                JSONObject jo = new JSONObject(data.toString());
                                type = jo.getString("type");
                                relationId = jo.getString("relationId");
                            }
                            Intent intent = new Intent(MainWebActivity.this, BroadcastActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("relationId", relationId);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //跳转到酒店的权益页面
            registerHandler("hotelRight", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // Opens the hotel rights screen with the hotelId from the payload; a
                        // missing key aborts the call.
                        if (data != null && !"null".equals(data.toString()) && !"".equals(data.toString())) {
                            String hotelId = null;
                            JSONObject jo = new JSONObject(data.toString());
                            hotelId = jo.getString("hotelId");
                            Intent intent = new Intent(MainWebActivity.this, HotelRightInfoActivity.class);
                            intent.putExtra("hotelId", hotelId);
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            //跳转到我的活动详情
            registerHandler("activityStatusPage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // The payload must contain orderNo; it is read with getString before being
                    // passed on.
                    if (data != null && !"null".equals(data.toString()) && !"".equals(data.toString())) {
                        try {
                            //{"orderNo":124455}(字符串类型)
                            JSONObject jo = new JSONObject(data.toString());
                            String orderNo = jo.getString("orderNo");
                            Intent intent = new Intent(MainWebActivity.this, MyActivityDetailActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //荣币账户
            registerHandler("rongBean", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // Opens the account screen without checking the payload, login state or click
                    // throttle.
                    Intent intent = new Intent(MainWebActivity.this, NewMyRscoinActivity.class);
                    startActivity(intent);
                }
            });

            //注销成功
            registerHandler("logoffSuccess", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        //关闭设置页面
                        SettingActivity.instance.finish();
                        //关闭隐私设置页面
                        PrivacySettingActivity.instance.finish();
                        //跳转登录
                        WebUtils.JumpLogin(MainWebActivity.this);
                        //清楚SP存储
                        SPUtil.clearloginInfo(MainWebActivity.this);
                        //清空会员状态存储
                        SPUtil.clearMemberAndDiscount(MainWebActivity.this);
                        EventBus.getDefault().post(new MessageNotice(2));
                        //设置一定时间内不显示下载MiFanApp
                        SPUtil.saveShowDownloadMiFanApp(MainWebActivity.this, false);
                        //退出登录关闭当前页面
                        finish();
                        try {
                            //SP存储给udesk的未读消息数量清0
                            SPUtil.clearUnReadUdeskMessageCount(MainWebActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //旅游地图
            registerHandler("openTourMap", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        // Location permission uses code 5, the same as contacts. Once granted, the
                        // payload is parsed and routed like openView.
                        LCPermissionUtils.requestPermissions(MainWebActivity.this, 5, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new LCPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                try {
                                    JSONObject json = new JSONObject(data.toString());
                                    //1008跳转新的H5页面 1009 榜单免费店 1010直接跳转内部链接
                                    int type = json.getInt("type");
                                    //新H5页面 url为新H5页面链接地址 内部链接为相对地址
                                    String url = json.getString("url");
                                    String isHideHead = json.getString("isHideHead");
                                    //1:关闭当前页面
                                    //0:不关闭
                                    int needClose = json.getInt("needClose");
                                    openWebView(type, isHideHead, needClose, url);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onPermissionDenied(String[] permission, boolean isAlwaysDenyed) {
                                showDeniedPermission(MainWebActivity.this, "位置", "地图功能");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //跳转到一键换房
            registerHandler("moreHotel", (data, callback) -> {
                // Opens the room-switch list without reading the payload or checking the click
                // throttle.
                Intent intent = new Intent(MainWebActivity.this, OneKeySwitchHouseListActivity.class);
                startActivity(intent);
            });

            //跳转实名认证
            registerHandler("authentication", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    try {
                        if (data != null) {
                            // code must parse as an integer; a NumberFormatException is caught by
                            // the general catch. The identity screen returns under 10017, and
                            // processAuth then notifies the page.
                            H5AuthInfoEntity bean = JsonParserUtil.getSingleBean(data.toString(), H5AuthInfoEntity.class);
                            int src = Integer.parseInt(bean.getCode());
                            //启动 SDK
                            Intent authIntent = new Intent(MainWebActivity.this, NewAuthenticationActivity.class);
                            authIntent.putExtra("userId", MyApp.userId);
                            authIntent.putExtra("token", MyApp.token);
                            authIntent.putExtra("src", src);
                            authIntent.putExtra("phone", MyApp.phone);
                            if (bean.getData() != null) {
                                authIntent.putExtra("userName", bean.getData().getName());
                                authIntent.putExtra("userIdNum", bean.getData().getIdNum());
                            }
                            startActivityForResult(authIntent, 10017);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //目的地详情
            registerHandler("destinationDetail", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (data != null) {
                        try {
                            // Always passes isRsRights "1" with the city id and name.
                            JSONObject json = new JSONObject(data.toString());
                            //城市id
                            String cityId = json.getString("cityId");
                            //城市名字
                            String cityName = json.getString("cityName");
                            Intent intent = new Intent(MainWebActivity.this, NewDestinationDetailActivity.class);
                            intent.putExtra("cityId", cityId);
                            intent.putExtra("cityName", cityName);
                            intent.putExtra("isRsRights", "1");
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //vip会员页面
            registerHandler("vipCenterPage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isClickAllowed()) {
                        //有默认会员id
                        int memberId = -1;
                        if (data != null) {
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                //会员id
                                memberId = json.getInt("memberId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Intent memberIntent = new Intent(MainWebActivity.this, NewMemberRightActivity.class);
                        memberIntent.putExtra("memberId", memberId);
                        startActivity(memberIntent);
                    }
                }
            });

            //"vipCenterPage":参数:memberId.
            registerHandler("vipCenterPage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isClickAllowed()) {
                        //有默认会员id
                        int memberId = -1;
                        if (data != null) {
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                //会员id
                                memberId = json.getInt("memberId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Intent memberIntent = new Intent(MainWebActivity.this, NewMemberRightActivity.class);
                        memberIntent.putExtra("memberId", memberId);
                        startActivity(memberIntent);
                    }
                }
            });

            //跳转普通会员非默认
            registerHandler("vipCenterSPage", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isClickAllowed()) {
                        Intent memberIntent = new Intent(MainWebActivity.this, NewMemberRightActivity.class);
                        // Marks the member screen with sMember 1 instead of a member id.
                        memberIntent.putExtra("sMember", 1);
                        startActivity(memberIntent);
                    }
                }
            });

            //"vipValueAdjust":growRule 页为成长值规则（type==1）,valueRule 夜值规则（type==2）
            registerHandler("vipValueAdjust", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    if (isClickAllowed()) {
                        // Type 1 opens growth-value rules and 2 night-value rules. The default -1
                        // and any other value open nothing.
                        int type = -1;
                        try {
                            if (data != null) {
                                JSONObject dataStr = new JSONObject(data.toString());
                                //规则类型
                                type = dataStr.getInt("type");
                            }
                            switch (type) {
                                //成长值
                                case 1:
                                    Intent growIntent = new Intent(MainWebActivity.this, MemberGrowValueActivity.class);
                                    startActivity(growIntent);
                                    break;
                                case 2:
                                    //夜值
                                    Intent nightIntent = new Intent(MainWebActivity.this, MemberNightValueActivity.class);
                                    startActivity(nightIntent);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            //订单列表页
            registerHandler("preferredOrder", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    // Opens a fixed shop order-list address through the WebUtils helper, ignoring
                    // the payload.
                    WebUtils.jumpYouZanUrl(MainWebActivity.this, "https://shop.example/wsctrade/order/list?kdt_id=YOUR_SHOP_ID&type=all");
                }
            });
        }

        /**
         * 本页面的其他打开webView的情况
         *
         * @param type
         * @param isHideHead
         * @param needClose
         * @param url
         */
        private void openWebView(int type, String isHideHead, int needClose, String url) {
            // Type 1008 opens a new web screen with isHideHead passed as the hasHeader extra, so
            // "1" shows the bar, and closes this one when needClose is 1. 1009 hands the URL to
            // any viewer app. 1010 loads it in this WebView. Other types are logged.
            switch (type) {
                case WEB_VIEW_OPEN_NEW_VIEW_URL:
                    //新的H5页面
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("hasHeader", isHideHead);
                    WebUtils.jumpUrl(MainWebActivity.this, url, hashMap);
                    if (needClose == 1) {
                        finish();
                    }
                    break;
                case WEB_VIEW_OPEN_OUTER_URL:
                    //无报名信息的跳转外部链接
                    String outerUrl = url;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(outerUrl));
                    startActivity(intent);
                    break;
                case WEB_VIEW_OPEN_INNER_URL:
                    //内部跳转链接
                    mWebView.loadUrl(url);
                    break;
                default:
                    LogUtil.e("其他方式打开webView");
                    break;
            }
        }

        private void openMiniProgram(String userName, String path, int miniprogramType) {
            // A new API object is created per call with the fixed app id. The request carries the
            // page-supplied id, path and type.
            final String WX_APP_ID = "YOUR_WX_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(MainWebActivity.this, WX_APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            //填小程序原始id
            req.userName = userName;
            //拉起小程序页面的可带参路径，不填默认拉起小程序首页，
            req.path = path;
            //可选打开 开发版，体验版和正式版
            req.miniprogramType = miniprogramType;
            api.sendReq(req);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时终止加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The URL becomes the statistics title for this page and is reported in
            // onPageFinished.
            mPageTitle = url == null ? "" : url;
            if (MyApp.privacyFlag) {
                StatService.onPageStart(MainWebActivity.this, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (MyApp.privacyFlag) {
                // Page-end statistics are sent before the superclass callback, only when the
                // privacy flag is set.
                StatService.onPageEnd(MainWebActivity.this, mPageTitle);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing ".apk" anywhere is handed to an ACTION_VIEW intent and then still
            // passed to the superclass. tel: links open the dialer and are consumed with true.
            if (url.contains(".apk")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Read by the SHOW_WEBVIEW step to show the error state once progress reaches 100.
            mLoadError = true;
        }
    }

    class IWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // May run more than once per load if progress reports 100 again, and each time it
            // posts another SHOW_WEBVIEW 300 ms later.
            if (newProgress >= MAX_PROGRESS_VALUE) {
                mWebView.getSettings().setBlockNetworkImage(false);
                //加载图片
                mHandler.sendEmptyMessageDelayed(SHOW_WEBVIEW, 300);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title != null) {
                // Setting the view selected starts its marquee scrolling, since TextView marquee
                // runs only on a selected view.
                mWebViewTitle.setText(title);
                mWebViewTitle.setSelected(true);
            }
        }

        /**
         * These openFileChooser overloads are not overrides. Older WebView versions call them by
         * name. The one-argument form only stores the callback and launches nothing.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadCallbackBelow = valueCallback;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadCallbackBelow = valueCallback;
            openCamera(acceptType);
        }

        /**
         * The capture hint is ignored; the three-argument form behaves like the two-argument one.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Each accept type launches a capture, so two matching types start two activities. An
            // empty array launches nothing. Returning true tells the WebView the callback will be
            // answered later.
            mUploadCallbackAboveL = valueCallback;
            String[] acceptType = fileChooserParams.getAcceptTypes();
            for (int i = 0; i < acceptType.length; i++) {
                openCamera(acceptType[i]);
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //这个方法要实现 地图要用
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    //网络请求回调
    @Override
    public void onSuccess(String result, int taskId) {

    }

    @Override
    public void onError(Throwable ex, int taskId) {

    }

    @Override
    public void onCancelled(int taskId) {

    }

    private void initLocation() {
    }

    /**
     * Static with a weak reference to the activity. Created in init() on the UI thread, so image
     * results, the password and the load-finished step all run on the main thread.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MainWebActivity> mActivity;

        public MyHandler(MainWebActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_DISMISS_DIALOG:
                    // Only the reference object is null-checked, not the activity it holds.
                    if (mActivity != null) {
                        mActivity.get().handleDismissDialog(msg);
                    }
                    break;
                case RECEIVE_PIC:
                    if (mActivity != null) {
                        mActivity.get().handleReceivePic();
                    }
                    break;
                case RECEIVE_CANCEL:
                    if (mActivity != null) {
                        mActivity.get().handleCancelReceive();
                    }
                    break;
                case SHOW_WEBVIEW:
                    // Status 2 after a load error, otherwise status 0. These are the two outcomes
                    // after the status 4 set on reload.
                    if (mActivity.get().mLoadError) {
                        mActivity.get().mLoadingLayout.setStatus(2);
                    } else {
                        mActivity.get().mLoadingLayout.setStatus(0);
                    }
                    break;
                default:
                    LogUtil.e("处理其他问题");
                    break;
            }
        }
    }

    /**
     * Forwards the password as {"password": value} under rsbPasswordValue, then dismisses the
     * dialog built by openPayWindow.
     */
    private void handleDismissDialog(Message msg) {
        Bundle bundle = msg.getData();
        Map<String, String> map = new HashMap<>();
        map.put("password", bundle.getString("password"));
        JSONObject jo = new JSONObject(map);
        mWeb.callHandler("rsbPasswordValue", jo);
        mSecurityDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //权限回传
        LCPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        if (MyApp.privacyFlag) {
            // Push-service resume tracking runs only after the privacy flag is set, and before
            // super.onResume.
            JPushInterface.onResume(this);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: unregister from EventBus and release permission state, then remove
        // queued handler messages so none run against the WebView after it is destroyed.
        EventBus.getDefault().unregister(this);
        //注销释放
        LCPermissionUtils.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView() {
        if (mWebView != null) {
            //清除WebView
            mWebView.stopLoading();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
