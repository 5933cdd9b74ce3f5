/*
 * Keeps the app's local state in Android SharedPreferences: the login JSON, cached home and
 * destination data, one-time flags, timestamps and short recent-history lists. Each public static
 * method opens a named preferences file in private mode (0), reads or writes a key, and for writes
 * commits synchronously. The login methods also copy the parsed user fields into static MyApp
 * fields. So getLoginInfo, and isLogin which calls it, refreshes that shared in-memory state, and
 * clearloginInfo empties it along with the member discount data. Many methods fall back to x.app()
 * when the context is null, while others use the context directly and need it non-null. The
 * history methods keep newest-first lists of at most ten entries, and a repeated entry moves to
 * the front.
 */
package com.obrevo.walk.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.valravel.paylibrary.util.LogUtil;
import com.obrevo.walk.application.MyApp;
import com.obrevo.walk.entity.AppJsonEntity;
import com.obrevo.walk.entity.DestinationEntity;
import com.obrevo.walk.entity.LoginEntity;
import com.obrevo.walk.entity.MemberAndDiscountEntity;
import com.obrevo.walk.entity.MyPropertyEntity;
import com.obrevo.walk.entity.TourDestinationEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.x;

/**
 * Holds only static members. Most String constants name preferences files (some also serve as keys
 * inside them), and the int constants are login type codes.
 */
public class SPUtil {


    /**
     * Names the same file as the literal "share" used by getLoadFlag, getLoadToAuthorFlag and
     * their savers, so the first-run flag and the toAuthor flag live in one file.
     */
    public static final String SP_LOAD_DATA="share";
    /**
     * Names the file that holds the current login JSON under the key loginInfo. updateHeadImage,
     * updateCertificateInfo and updatePhone edit that JSON in place, and clearloginInfo removes
     * it.
     */
    public static final String SP_LOGIN_DATA="userInfo";
    /**
     * Names the file holding a second copy of the login JSON, which saveLoginInfo writes under
     * fakeLoginInfo. clearloginInfo does not touch this file, so getFakeLoginInfo still returns
     * the last login after logout.
     */
    public static final String SP_FAKE_LOGIN_DATA="userInfoFake";
    public static final String SP_HOME_DATA="homeData";
    public static final String SP_DESTINATION_DATA="destinationData";
    /**
     * Names the same file as the literal used by getSecondInFlag and saveSecondInFlag.
     */
    public static final String SP_SECOND_IN="secondIn";
    public static final String SP_APP_JSON="appJson";
    public static final String SP_APP_MY_HOUSE="myhouse";
    public static final String SP_WEBVIEW_CACHE="webviewCacheCode";
    public static final String SP_UDESK_DEFAULT_MERCHANT_ID="udeskDefaultMerchantId";
    public static final String SP_RSCOIN_NO_ALERT_THIS_TIME="rscoinNoAlertNow";
    public static final String SP_LAST_LOGIN_TYPE="lastLoginType";
    public static final String SP_ONE_KEY_LOGIN="oneKeyLogin";
    public static final String SP_MEMBER_LEVEL_AND_DISCOUNT="memberLevelAndDiscount";
    public static final String SP_RS_BUSINESS="rs_business";
    public static final String SP_USER_PRIVATE_PROTOCOL="userPrivateProtocol";
    public static final String SP_PROPERTY_OWNER="propertyOwner";
    public static final String SP_INCOME_URL="incomeUrl";
    public static final String SP_DESTINATION_HISTORY="destinationHistory";//首页目的地历史记录

    public static final String SP_AUTH_LAST_REQUEST_DATE="authLastRequestDate";//闪验最后一次请求的时间
    /**
     * Besides destinationHistory, this one file also stores the tourSearchHistory and
     * activitySearchHistory lists, each under its own key.
     */
    public static final String SP_TOUR_DESTINATION_HISTORY="tourDestinationHistory";//旅游首页选择历史记录
    /**
     * Used both as the file name and as the boolean key inside that file.
     */
    public static final String SP_ISSHOWDOWNLOADMIFANAPP = "isShowDownloadMiFanApp";
    public static final String SP_HOLIDAY_TOP_TITLE_HEIGHT = "holiday_top_title_height";
    /**
     * Also used as the key inside its own file by saveMineMemberInfo and getMineMemberInfo.
     */
    public static final String SP_MEMBER_INFO = "mineMemberInfo";
    public static final String SP_NEW_MEMBER_ALERT = "newMemberAlert";
    public static final String SP_PRIVACY_FLAG = "privacyFlag";
    public static final String SP_REQUEST_PERMISSION_TAG="requestPermissionTag";
    public static final String SP_REQUEST_LOCATION_PERMISSION_DATE="requestLocationPermissionDate";

    public static final String SP_MEMBER_LEVEL="member_level";
    public static final String SP_ADVERTISEMENT_KEY="advertisement_url";


    /**
     * Equals the default that getLastLoginType returns when no type has been saved, so 0 reads as
     * "no earlier login recorded".
     */
    public static final int SP_LOGIN_IS_FIRST=0;//第一次登录

    /**
     * Codes 1 to 5 are passed to saveLoginType and read back by getLastLoginType.
     */
    public static final int SP_LOGIN_TYPE_QQ=1;
    public static final int SP_LOGIN_TYPE_WEIXIN=2;
    public static final int SP_LOGIN_TYPE_QUICK=3;
    public static final int SP_LOGIN_TYPE_PASSWORD=4;
    public static final int SP_LOGIN_TYPE_ONE_KEY=5;


    /**
     * Rewrites the portrait field inside the data object of the stored login JSON and commits the
     * whole JSON back. The MyApp fields are left unchanged until a later getLoginInfo reloads
     * them. A null headImage does nothing.
     */
    public static void updateHeadImage(Context context, String headImage){
        if (headImage != null) {
            try {
                Context finalContext = context == null ? x.app() : context;
                SharedPreferences sp=finalContext.getSharedPreferences(SP_LOGIN_DATA, 0);
                String userInfo = sp.getString("loginInfo", null);
                // When no login is stored, userInfo is null and parsing throws. The catch below
                // swallows the exception, so nothing is written. The same happens if the JSON has
                // no data object.
                JSONObject jsonObject_root = new JSONObject(userInfo);
                JSONObject jsonObject_child = jsonObject_root.getJSONObject("data");
                jsonObject_child.put("portrait",headImage);
                jsonObject_root.put("data",jsonObject_child);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString("loginInfo", jsonObject_root.toString());
                editor.commit();
                LogUtil.e("我修改了用户信息");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Performs the same read-modify-write on the login JSON as updateHeadImage, setting realName
     * and idCard in one commit. Both values must be non-null, or nothing is saved.
     */
    public static void updateCertificateInfo(Context context, String realName,String idCard){
        if (realName != null && idCard != null) {
            try {
                Context finalContext = context == null ? x.app() : context;
                SharedPreferences sp=finalContext.getSharedPreferences(SP_LOGIN_DATA, 0);
                String userInfo = sp.getString("loginInfo", null);
                JSONObject jsonObject_root = new JSONObject(userInfo);
                JSONObject jsonObject_child = jsonObject_root.getJSONObject("data");
                jsonObject_child.put("realName",realName);
                jsonObject_child.put("idCard",idCard);
                jsonObject_root.put("data",jsonObject_child);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString("loginInfo", jsonObject_root.toString());
                editor.commit();
                LogUtil.e("我修改了用户信息");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Follows the same pattern, replacing data.phone in the stored login JSON and leaving every
     * other field as it was.
     */
    public static void updatePhone(Context context, String phone){
        if (phone != null) {
            try {
                Context finalContext = context == null ? x.app() : context;
                SharedPreferences sp=finalContext.getSharedPreferences(SP_LOGIN_DATA, 0);
                String userInfo = sp.getString("loginInfo", null);
                JSONObject jsonObject_root = new JSONObject(userInfo);
                JSONObject jsonObject_child = jsonObject_root.getJSONObject("data");
                jsonObject_child.put("phone",phone);
                jsonObject_root.put("data",jsonObject_child);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString("loginInfo", jsonObject_root.toString());
                editor.commit();
                LogUtil.e("我修改了用户信息");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets one top-level string key in a separate JSON object kept in the file UserInfo under
     * allUserInfo. This is not the login JSON in SP_LOGIN_DATA. A null key or value skips the
     * update.
     */
    public static void updateUserInfo(Context context, String key,String value){
        if (key != null && value != null) {
            try {
                Context finalContext = context == null ? x.app() : context;
                SharedPreferences sp=finalContext.getSharedPreferences("UserInfo", 0);
                String userInfo = sp.getString("allUserInfo", "");
                JSONObject jsonObject_root = new JSONObject(userInfo);
                jsonObject_root.put(key,value);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString("allUserInfo", jsonObject_root.toString());
                editor.commit();
                // Logs the whole stored JSON after the commit, read back through the same
                // preferences object.
                LogUtil.e("我修改了用户信息："+sp.getString("allUserInfo", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires a non-null context, as does the getter below. The count lives in the file
     * messageNum under unReadNum.
     */
    public static  void saveUnReadUdeskMessageCount(Context context,int unReadCount){
        SharedPreferences sp=context.getSharedPreferences("messageNum", 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("unReadNum", unReadCount);
        editor.commit();
    }

    /**
     * Returns 0 when no count has been saved, the same value clearUnReadUdeskMessageCount writes.
     */
    public static int getUnReadUdeskMessageCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("messageNum", 0);
        int messageNum = sp.getInt("unReadNum", 0);
        return messageNum;
    }

    public static void clearUnReadUdeskMessageCount(Context context) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp = finalContext.getSharedPreferences("messageNum", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("unReadNum", 0);
        editor.commit();
    }


    //保存用户登录信息
    public static void saveLoginInfo(Context context, String loginInfo){
        // Parses the raw JSON into a LoginEntity and copies its user fields into the static MyApp
        // fields. It then stores the raw string unchanged in both the login file and the fake
        // login file. Because the original string is what gets saved, fields that LoginEntity does
        // not map are kept for later readers.
        LoginEntity loginEntity=null;
        try {
            loginEntity=JsonParserUtil.getSingleBean(loginInfo,LoginEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp=finalContext.getSharedPreferences(SP_LOGIN_DATA, 0);
        SharedPreferences.Editor editor=sp.edit();
        // MyApp mirrors the parsed data here. getLoginInfo repeats the same copy when it reads
        // later, except for deviceCode, which only this method sets from the JPush device id.
        MyApp.userId=loginEntity.getData().getUserId();
        MyApp.userName=loginEntity.getData().getRealName();
        MyApp.nickName=loginEntity.getData().getName();
        MyApp.headImage=(String) loginEntity.getData().getHeadIcon();
        MyApp.idCard=loginEntity.getData().getIdCard();
        MyApp.token=loginEntity.getData().getToken();
        MyApp.phone=loginEntity.getData().getPhone();
        MyApp.deviceCode=JPushInterface.getUdid(finalContext);
        editor.putString("loginInfo", loginInfo);
        editor.commit();
        // The fake copy is rewritten on every login, and no method in this class clears it.
        SharedPreferences sp_fake=finalContext.getSharedPreferences(SP_FAKE_LOGIN_DATA, 0);
        SharedPreferences.Editor editor_fake=sp_fake.edit();
        editor_fake.putString("fakeLoginInfo", loginInfo);
        editor_fake.commit();
    }

    //获取用户登录信息
    public static LoginEntity getLoginInfo(Context context){
        // Parses the stored login JSON and, as a side effect, reloads the static MyApp user fields
        // from it. It returns null when nothing is stored or parsing fails.
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp=finalContext.getSharedPreferences(SP_LOGIN_DATA, 0);
        LoginEntity loginEntity=null;
        String json=sp.getString("loginInfo",null);
        if (json!=null){
            try {
                loginEntity=JsonParserUtil.getSingleBean(json,LoginEntity.class);
                // loginEntity is already assigned when these copies run. If one of them throws,
                // the parsed entity is still returned, with MyApp only partly updated.
                MyApp.userId= String.valueOf(loginEntity.getData().getUserId());
                MyApp.userName=loginEntity.getData().getRealName();
                MyApp.nickName=loginEntity.getData().getName();
                MyApp.headImage=(String) loginEntity.getData().getHeadIcon();
                MyApp.idCard=loginEntity.getData().getIdCard();
                MyApp.token=loginEntity.getData().getToken();
                MyApp.phone=loginEntity.getData().getPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loginEntity;
    }

    //获取Fake用户登录信息
    public static LoginEntity getFakeLoginInfo(Context context){
        // Reads the copy saved by saveLoginInfo without touching MyApp. Because clearloginInfo
        // leaves that copy in place, this can return a user after logout.
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp=finalContext.getSharedPreferences(SP_FAKE_LOGIN_DATA, 0);
        LoginEntity loginEntity=null;
        String json=sp.getString("fakeLoginInfo",null);
        if (json!=null){
            try {
                loginEntity=JsonParserUtil.getSingleBean(json,LoginEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loginEntity;
    }

    //判断用户是否登录
    public static boolean isLogin(Context context){
        // A user counts as logged in whenever getLoginInfo returns an entity, and that call also
        // refreshes MyApp. A null context returns false here instead of falling back to x.app().
        try {
            if (context != null) {
                if (SPUtil.getLoginInfo(context) != null) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    //展示给H5的登录信息
    public static String getH5LoginInfo(Context context){
        // Re-serializes only the data part of the stored login, so fields outside data are
        // dropped. It returns null when no login is stored or conversion fails.
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp=finalContext.getSharedPreferences(SP_LOGIN_DATA, 0);
        LoginEntity loginEntity=null;
        String h5Json=null;
        String json=sp.getString("loginInfo",null);
        if (json!=null){
            try {
                loginEntity=JsonParserUtil.getSingleBean(json,LoginEntity.class);
                h5Json=JsonParserUtil.getJsonString(loginEntity.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return h5Json;
    }


    //清空登录信息
    public static void clearloginInfo(Context context){
        // Storing null removes the loginInfo key, so getLoginInfo and isLogin report no user
        // afterwards. The MyApp user fields are nulled as well. The fake login copy and the stored
        // merchantId are kept.
        try {
            Context finalContext = context == null ? x.app() : context;
            SharedPreferences sp=finalContext.getSharedPreferences(SP_LOGIN_DATA, 0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString("loginInfo",null);
            editor.commit();
            MyApp.userId=null;
            MyApp.userName=null;
            MyApp.nickName=null;
            MyApp.headImage=null;
            MyApp.idCard=null;
            MyApp.token=null;
            MyApp.phone=null;
            // Also removes memberLevelDiscount, so getMemberAndDiscount returns null until new
            // data is saved.
            clearMemberAndDiscount(finalContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //save首页信息
    public static void saveHomeData(Context context,String key,String json){
        // Uses a caller-chosen key in the homeData file, so several home sections can be cached
        // side by side. A null json removes that key.
        try {
            Context finalContext = context == null ? x.app() : context;
            SharedPreferences sp=finalContext.getSharedPreferences(SP_HOME_DATA, 0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString(key,json);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取首页信息
    public static String getHomeData(Context context,String key){
        // Returns null when the key is missing or reading fails.
        String json=null;
        try {
            Context finalContext = context == null ? x.app() : context;
            SharedPreferences sp=finalContext.getSharedPreferences(SP_HOME_DATA, 0);
            json=sp.getString(key,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    //save目的地信息
    public static void saveDestinationData(Context context,String key,String json){
        // Keyed like saveHomeData, but stored in the destinationData file.
        try {
            Context finalContext = context == null ? x.app() : context;
            SharedPreferences sp=finalContext.getSharedPreferences(SP_DESTINATION_DATA, 0);
            SharedPreferences.Editor editor=sp.edit();
            editor.putString(key,json);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取目的地信息
    public static String getDestinationData(Context context,String key){
        String json=null;
        // Unlike saveDestinationData, this has no x.app() fallback, so the context must be
        // non-null. A missing key yields null.
        SharedPreferences sp=context.getSharedPreferences(SP_DESTINATION_DATA, 0);
        json=sp.getString(key,null);
        return json;
    }

    //判断是否第一次启动应用
    public static boolean getLoadFlag(Context context){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences settings = finalContext.getSharedPreferences("share", 0);
        // Defaults to true, so it reports a first launch until saveLoadFlag has written false.
        boolean isFirstRun = settings.getBoolean("isNewFirstRun", true);
        if (isFirstRun) {
            return true;
        } else {
            return false;
        }
    }

    //第一次启动应用存储值
    public static void saveLoadFlag(Context context){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences settings = finalContext.getSharedPreferences("share", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Writes false and nothing in this class writes true again, so the first-run state can
        // only be reset by clearing app data.
        editor.putBoolean("isNewFirstRun", false);
        editor.commit();
    }

    //是否跳转到授权引导页面
    public static boolean getLoadToAuthorFlag(Context context){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences settings = finalContext.getSharedPreferences("share", 0);
        // Defaults to true. saveLoadLoadToAuthorFlag can set it either way, unlike the one-way
        // first-run flag.
        boolean isFirstRun = settings.getBoolean("toAuthor", true);
        return isFirstRun;
    }

    //存储授权
    public static void saveLoadLoadToAuthorFlag(Context context,boolean isShow){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences settings = finalContext.getSharedPreferences("share", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("toAuthor", isShow);
        editor.commit();
    }

    //判断是否第二次启动应用
    public static boolean getSecondInFlag(Context context){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences settings = finalContext.getSharedPreferences("secondIn", 0);
        // Defaults to true until saveSecondInFlag stores false. It lives in a separate file from
        // the first-run flag, so the two flags flip independently.
        boolean isSecondIn = settings.getBoolean("isSecondIn", true);
        return isSecondIn;
    }

    //第二次启动应用存储值
    public static void saveSecondInFlag(Context context){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences settings = finalContext.getSharedPreferences("secondIn", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isSecondIn", false);
        editor.commit();
    }

    //保存appJSON数据
    public static void saveAppJson(Context context,String json){
        // Stores the raw JSON string as given. getAppJson parses it again on every read.
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp=finalContext.getSharedPreferences(SP_APP_JSON, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("appJson", json);
        editor.commit();
    }

    //获取appJSON数据
    public static AppJsonEntity getAppJson(Context context){
        // The context must be non-null. A parse exception is caught and yields null.
        SharedPreferences sp=context.getSharedPreferences(SP_APP_JSON, 0);
        String json=sp.getString("appJson",null);
        AppJsonEntity appJsonEntity=null;
        try {
            appJsonEntity=JsonParserUtil.getSingleBean(json,AppJsonEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appJsonEntity;
    }

    //mine我的房子数据
    public static void saveMyHouseJson(Context context,String json){
        // Stored under the key myHouse in the myhouse file. getMyHouseJson parses it into a
        // MyPropertyEntity.
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp=finalContext.getSharedPreferences(SP_APP_MY_HOUSE, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("myHouse", json);
        editor.commit();
    }

    public static MyPropertyEntity getMyHouseJson(Context context){
        // The context must be non-null. A parse exception is caught and yields null.
        SharedPreferences sp=context.getSharedPreferences(SP_APP_MY_HOUSE, 0);
        String json=sp.getString("myHouse",null);
        MyPropertyEntity myPropertyEntity=null;
        try {
            myPropertyEntity=JsonParserUtil.getSingleBean(json,MyPropertyEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myPropertyEntity;
    }

    //获取webview缓存标志
    public static int getWebViewCacheCode(Context context){
        // Returns 0 when no code has been saved. The context must be non-null, while
        // saveWebViewCacheCode falls back to x.app().
        SharedPreferences sharedPreferences= context.getSharedPreferences(SP_WEBVIEW_CACHE, 0);
        int  webviewCacheNum= sharedPreferences.getInt("webViewCacheCode",  0);
        return webviewCacheNum;
    }

    //存储webview缓存标志
    public static void saveWebViewCacheCode(Context context, int webviewCacheNum) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_WEBVIEW_CACHE, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("webViewCacheCode", webviewCacheNum);
        editor.commit();
    }

    //保存udesk上次登陆的商户id
    public static void saveUdeskDefaultMerchantId(Context context, String merchantId) {
        Context finalContext = context == null ? x.app() : context;
        // MyApp.merchantId is set before the write, so memory and storage hold the same id. A null
        // id removes the stored key.
        MyApp.merchantId=merchantId;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_UDESK_DEFAULT_MERCHANT_ID, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("merchantId", merchantId);
        editor.commit();
    }

    //获取udesk上次登陆的商户id
    public static String getUdeskDefaultMerchantId(Context context) {
        // Reading also copies the value into MyApp.merchantId, so this call both returns and
        // restores it. It returns null when nothing was ever saved.
        SharedPreferences sharedPreferences= (context == null ? x.app() : context).getSharedPreferences(SP_UDESK_DEFAULT_MERCHANT_ID, 0);
        String merchantId = sharedPreferences.getString("merchantId", null);
        MyApp.merchantId=merchantId;
        return merchantId;
    }

    //存储是否还提示购买RScoin
    public static void saveRSCoinNoMoreAlert(Context context,boolean noMoreShow) {
        // isRSCoinNoMoreAlert reads this with a default of false, so alerts continue until true
        // has been saved.
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_RSCOIN_NO_ALERT_THIS_TIME, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("noMoreShow", noMoreShow);
        editor.commit();
    }

    //获取是否还提示购买RScoin
    public static boolean isRSCoinNoMoreAlert(Context context) {
        SharedPreferences sharedPreferences= (context == null ? x.app() : context).getSharedPreferences(SP_RSCOIN_NO_ALERT_THIS_TIME, 0);
        boolean noMoreShow = sharedPreferences.getBoolean("noMoreShow", false);
        return noMoreShow;
    }

    /**
     * 记录上次登录的方式
     * @param context
     * @param type
     */
    public static void saveLoginType(Context context,int type) {
        // Stores type exactly as given, without checking it against the SP_LOGIN_TYPE_* codes.
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_LAST_LOGIN_TYPE, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("lastLoginType", type);
        editor.commit();
    }

    /**
     * 获取上次登录的方式
     * @param context
     * @return
     */
    public static int getLastLoginType(Context context){
        // Returns 0, which equals SP_LOGIN_IS_FIRST, when no type has been saved.
        SharedPreferences sp= (context == null ? x.app() : context).getSharedPreferences(SP_LAST_LOGIN_TYPE, 0);
        int lastLoginType = sp.getInt("lastLoginType",0);
        return lastLoginType;
    }

    /**
     * 保存是否可以闪验登录状态
     * @param context
     * @param code
     */
    public static void saveIsCanUseOnkeyLogin(Context context,int code){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_ONE_KEY_LOGIN, 0);
        SharedPreferences.Editor editor=sp.edit();
        // Only code 1022 stores true; every other code, 0 included, stores false. Each call
        // overwrites the previous result, so the flag reflects the latest check only.
        if(code == 1022){
            editor.putBoolean("onKeyLogin", true);
        }else {
            editor.putBoolean("onKeyLogin", false);
        }
        editor.commit();
    }

    /**
     * 获取一键登录的可行性状态
     * @param context
     * @return
     */
    public static boolean isCanUseOnkeyLogin(Context context){
        SharedPreferences sp= (context == null ? x.app() : context).getSharedPreferences(SP_ONE_KEY_LOGIN, 0);
        // Defaults to false until a save with code 1022 has happened.
        boolean onkeyLogin = sp.getBoolean("onKeyLogin",false);
        return onkeyLogin;
    }

    //保存会员等级及权益
    public static void saveMemberAndDiscount(Context context,String memberAndDiscount) {
        // A null value is ignored rather than removing the key, so clearing has to go through
        // clearMemberAndDiscount.
        if (memberAndDiscount != null) {
            Context finalContext = context == null ? x.app() : context;
            SharedPreferences sp = finalContext.getSharedPreferences(SP_MEMBER_LEVEL_AND_DISCOUNT, 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("memberLevelDiscount", memberAndDiscount);
            editor.commit();
        }
    }

    //获取用户会员等级和优惠信息
    public static MemberAndDiscountEntity getMemberAndDiscount(Context context) {
        // There is no x.app() fallback here, so the context must be non-null. Returns null when
        // nothing is stored or the JSON fails to parse, and the parse exception is dropped without
        // logging.
        Context finalContext = context;
        SharedPreferences sp = finalContext.getSharedPreferences(SP_MEMBER_LEVEL_AND_DISCOUNT, 0);
        String json = sp.getString("memberLevelDiscount", null);
        MemberAndDiscountEntity memberAndDiscountEntity = null;
        if (json == null) {
            return memberAndDiscountEntity;
        } else {
            try {
                memberAndDiscountEntity = JsonParserUtil.getSingleBean(json, MemberAndDiscountEntity.class);
            } catch (Exception e) {
            }
            return memberAndDiscountEntity;
        }
    }

    //获取用户会员等级和优惠信息（JSON形式）
    public static String getMemberAndDiscountString(Context context) {
        // Returns the raw JSON as saved, or null. The context must be non-null.
        SharedPreferences sp = context.getSharedPreferences(SP_MEMBER_LEVEL_AND_DISCOUNT, 0);
        String json = sp.getString("memberLevelDiscount", null);
        return json;
    }

    //删除用户会员等级和优惠信息
    public static void clearMemberAndDiscount(Context context) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp = finalContext.getSharedPreferences(SP_MEMBER_LEVEL_AND_DISCOUNT, 0);
        SharedPreferences.Editor editor = sp.edit();
        // Storing null removes memberLevelDiscount. clearloginInfo calls this so member data does
        // not outlive the login.
        editor.putString("memberLevelDiscount",null);
        editor.commit();
    }

    /**
     * 获取是否同意了用户隐私协议
     * @param context
     * @return
     */
    public static boolean isClickUserPrivateAgree(Context context){
        SharedPreferences sp= (context == null ? x.app() : context).getSharedPreferences(SP_USER_PRIVATE_PROTOCOL, 0);
        // Returns false until clickedUserPrivateAgree has run.
        boolean isClickAgree = sp.getBoolean("isClickAgree",false);
        return isClickAgree;
    }

    /**
     * 保存用户同意隐私协议结果
     * @param context
     * @param code
     */
    public static void clickedUserPrivateAgree(Context context,int code){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_USER_PRIVATE_PROTOCOL, 0);
        SharedPreferences.Editor editor=sp.edit();
        // Stores true. No method in this class writes false, so once recorded the agreement stays
        // set.
        editor.putBoolean("isClickAgree",true);
        editor.commit();
    }

    //获取热点展示的业态
    public static String getRSBusiness(Context context){
        SharedPreferences sp= (context == null ? x.app() : context).getSharedPreferences(SP_RS_BUSINESS, 0);
        // Returns null when nothing has been saved.
        String rsBusiness = sp.getString("rsBusiness",null);
        return rsBusiness;
    }

    //存储热点展示的业态
    public static void saveRSBusiness(Context context,String rsBusiness){
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_RS_BUSINESS, 0);
        SharedPreferences.Editor editor=sp.edit();
        // A null rsBusiness removes the key.
        editor.putString("rsBusiness",rsBusiness);
        editor.commit();
    }

    //获取是否是业主的标记
    public static boolean isPropertyOwner(Context context) {
        SharedPreferences sharedPreferences= (context == null ? x.app() : context).getSharedPreferences(SP_PROPERTY_OWNER, 0);
        // Defaults to false until savePropertyOwner stores true.
        boolean umsOwner = sharedPreferences.getBoolean("isPropertyOwner", false);
        return umsOwner;
    }

    //存储是否是业主的标记
    public static void savePropertyOwner(Context context,boolean propertyOwner) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp= finalContext.getSharedPreferences(SP_PROPERTY_OWNER, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("isPropertyOwner", propertyOwner);
        editor.commit();
    }

    /**
     * 获取是否显示下载蜜犯app提示
     * @param context
     * @return
     */
    public static boolean isShowDownloadMiFanApp(Context context) {
        SharedPreferences sp = (context == null ? x.app() : context).getSharedPreferences(SP_ISSHOWDOWNLOADMIFANAPP, 0);
        // Defaults to false, so the prompt stays off until saveShowDownloadMiFanApp is called with
        // true.
        boolean isShow = sp.getBoolean(SP_ISSHOWDOWNLOADMIFANAPP, false);
        return isShow;
    }

    /**
     * 存储是否显示下载蜜犯app提示
     * @param context
     * @param isShow
     */
    public static void saveShowDownloadMiFanApp(Context context,boolean isShow) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp = finalContext.getSharedPreferences(SP_ISSHOWDOWNLOADMIFANAPP, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SP_ISSHOWDOWNLOADMIFANAPP, isShow);
        editor.commit();
    }

    /**
     * 获取用户会员等级
     * @param context
     * @return
     */
    public static String getMemberLevel(Context context) {
        SharedPreferences sp = (context == null ? x.app() : context).getSharedPreferences(SP_MEMBER_LEVEL, 0);
        // Returns the stored level string, or null when none was saved.
        String isShowRedPacketDetailOnce = sp.getString("memberLevel",null);
        return isShowRedPacketDetailOnce;
    }

    /**
     * 保存用户会员等级
     * @param context
     * @param isShow
     */
    public static void saveMemberLevel(Context context,String isShow) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp = finalContext.getSharedPreferences(SP_MEMBER_LEVEL, 0);
        SharedPreferences.Editor editor = sp.edit();
        // The parameter isShow carries the level string written under memberLevel.
        editor.putString("memberLevel",  isShow);
        editor.commit();
    }


    //保存广告信息
    public static void saveAdvertisementInfo(Context context,String advertisementInfo) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp = finalContext.getSharedPreferences(SP_ADVERTISEMENT_KEY, 0);
        SharedPreferences.Editor editor = sp.edit();
        // A null advertisementInfo removes the key.
        editor.putString("advertisementInfo", advertisementInfo);
        editor.commit();
    }


    //获取广告信息
    public static void getAdvertisementInfo(Context context) {
        Context finalContext = context == null ? x.app() : context;
        SharedPreferences sp = finalContext.getSharedPreferences(SP_ADVERTISEMENT_KEY, 0);
        String advertisementInfo = sp.getString("advertisementInfo", null);
    }

    //保存旅游首页目的地选择历史记录
    public static List<TourDestinationEntity.DataBean.CityListBean> saveTourDestinationHistory(Context context, TourDestinationEntity.DataBean.CityListBean cityListBean){
        // Builds the new history in a fresh list, then writes that list back and returns it. The
        // caller gets the updated order without re-reading the file.
        List<TourDestinationEntity.DataBean.CityListBean> historyList=new ArrayList<>();
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_TOUR_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("destinationHistory",null);
        SharedPreferences.Editor editor_tour=sp_tour_history.edit();
        // A null city removes the whole stored history and returns an empty list.
        if (cityListBean!=null){
            if (history_json!=null){
                try {
                    List<TourDestinationEntity.DataBean.CityListBean>  history_after= JsonParserUtil.getBeanList(history_json, TourDestinationEntity.DataBean.CityListBean.class);
                    int index=-1;
                    // Copies every stored entry while recording the position of the entry whose
                    // city name equals the new one. If several entries match, only the last
                    // position is kept.
                    for (int i=0;i<history_after.size();i++){
                        if (history_after.get(i).getCityName().equals(cityListBean.getCityName())){
                            index=i;
                        }
                        historyList.add(history_after.get(i));
                    }
                    // Removing the old copy and then inserting at position 0 moves a repeated city
                    // to the front instead of duplicating it. Example: stored [A, B, C]; saving B
                    // gives index 1, then [A, C], then [B, A, C].
                    if (index!=-1){
                        historyList.remove(index);
                    }
                    historyList.add(0,cityListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                historyList.add(cityListBean);
            }

            // Caps the list at ten entries by trimming from the end, which drops the oldest.
            // Example: ten entries are stored and a new, unmatched city makes eleven, so the loop
            // removes index 10 only.
            if (historyList.size()>10){
                for (int x=historyList.size()-1;x>=10;x--){
                    historyList.remove(x);
                }
            }

            // Serializes the trimmed list, so the stored JSON and the returned list hold the same
            // entries.
            String json =JsonParserUtil.getJsonString(historyList);
            editor_tour.putString("destinationHistory",json);
        }else {
            editor_tour.putString("destinationHistory",null);
        }
        editor_tour.commit();
        return historyList;
    }

    //保存首页目的地选择历史记录
    public static List<DestinationEntity.DataBean.ListBean> saveDestinationHistory(Context context, DestinationEntity.DataBean.ListBean routeListBean){
        // Applies the same move-to-front, ten-entry history as saveTourDestinationHistory. Entries
        // are matched by getName, and the list is stored in the destinationHistory file.
        List<DestinationEntity.DataBean.ListBean> historyList=new ArrayList<>();
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("destinationHistory",null);
        SharedPreferences.Editor editor_tour=sp_tour_history.edit();
        // A null entry removes the stored home destination history and returns an empty list.
        if (routeListBean!=null){
            if (history_json!=null){
                try {
                    List<DestinationEntity.DataBean.ListBean>  history_after= JsonParserUtil.getBeanList(history_json, DestinationEntity.DataBean.ListBean.class);
                    int index=-1;
                    for (int i=0;i<history_after.size();i++){
                        if (history_after.get(i).getName().equals(routeListBean.getName())){
                            index=i;
                        }
                        historyList.add(history_after.get(i));
                    }
                    if (index!=-1){
                        historyList.remove(index);
                    }
                    historyList.add(0,routeListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                historyList.add(routeListBean);
            }

            if (historyList.size()>10){
                for (int x=historyList.size()-1;x>=10;x--){
                    historyList.remove(x);
                }
            }

            String json =JsonParserUtil.getJsonString(historyList);
            editor_tour.putString("destinationHistory",json);
        }else {
            editor_tour.putString("destinationHistory",null);
        }
        editor_tour.commit();
        return historyList;
    }

    //获取旅游首页目的地选择历史
    public static List<TourDestinationEntity.DataBean.CityListBean> getTourDestinationHistory(Context context){
        // Returns null, not an empty list, when no history is stored or parsing fails.
        List<TourDestinationEntity.DataBean.CityListBean> history=null;
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_TOUR_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("destinationHistory",null);
        if (history_json!=null){
            try {
                history= JsonParserUtil.getBeanList(history_json, TourDestinationEntity.DataBean.CityListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return history;
    }

    //获取首页目的地选择历史
    public static List<DestinationEntity.DataBean.ListBean> getDestinationHistory(Context context){
        // Returns null when no history is stored or parsing fails. Entries come back newest first,
        // as saveDestinationHistory wrote them.
        List<DestinationEntity.DataBean.ListBean> history=null;
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("destinationHistory",null);
        if (history_json!=null){
            try {
                history= JsonParserUtil.getBeanList(history_json, DestinationEntity.DataBean.ListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return history;
    }


    //保存旅游首页目的地搜索历史记录
    public static List<String> saveTourSearchHistory(Context context,String searchKey){
        // Applies the same move-to-front, ten-entry rule to plain search strings, matched with
        // equals, so "Sanya" and "sanya" are kept as two entries. The list is stored under
        // tourSearchHistory in the tour destination file.
        List<String> historyList=new ArrayList<>();
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_TOUR_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("tourSearchHistory",null);
        SharedPreferences.Editor editor_tour=sp_tour_history.edit();
        // A null searchKey removes all tour search history.
        if (searchKey!=null){
            if (history_json!=null){
                try {
                    List<String>  history_after= JsonParserUtil.getStringList(history_json);
                    int index=-1;
                    for (int i=0;i<history_after.size();i++){
                        if (history_after.get(i).equals(searchKey)){
                            index=i;
                        }
                        historyList.add(history_after.get(i));
                    }
                    if (index!=-1){
                        historyList.remove(index);
                    }
                    historyList.add(0,searchKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                historyList.add(searchKey);
            }

            if (historyList.size()>10){
                for (int x=historyList.size()-1;x>=10;x--){
                    historyList.remove(x);
                }
            }
            String json =JsonParserUtil.getJsonString(historyList);
            editor_tour.putString("tourSearchHistory",json);
        }else {
            editor_tour.putString("tourSearchHistory",null);
        }
        editor_tour.commit();
        return historyList;
    }

    //获取旅游首页目的地搜索历史
    public static List<String> getTourSearchHistory(Context context){
        // Starts as an empty list, so callers get an empty list rather than null when nothing is
        // stored or parsing throws.
        List<String> history=new ArrayList<>();
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_TOUR_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("tourSearchHistory",null);
        if (history_json!=null){
            try {
                history= JsonParserUtil.getStringList(history_json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return history;
    }

    //保存活动搜索的历史记录
    public static List<String> saveActivitySearchHistory(Context context,String searchKey){
        // Follows the same rules as saveTourSearchHistory, but under its own key
        // activitySearchHistory in the same file, so the two search histories never mix.
        List<String> historyList=new ArrayList<>();
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_TOUR_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("activitySearchHistory",null);
        SharedPreferences.Editor editor_tour=sp_tour_history.edit();
        // A null searchKey removes only the activity history; the tour lists in the same file are
        // untouched.
        if (searchKey!=null){
            if (history_json!=null){
                try {
                    List<String>  history_after= JsonParserUtil.getStringList(history_json);
                    int index=-1;
                    for (int i=0;i<history_after.size();i++){
                        if (history_after.get(i).equals(searchKey)){
                            index=i;
                        }
                        historyList.add(history_after.get(i));
                    }
                    if (index!=-1){
                        historyList.remove(index);
                    }
                    historyList.add(0,searchKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                historyList.add(searchKey);
            }

            if (historyList.size()>10){
                for (int x=historyList.size()-1;x>=10;x--){
                    historyList.remove(x);
                }
            }
            String json =JsonParserUtil.getJsonString(historyList);
            editor_tour.putString("activitySearchHistory",json);
        }else {
            editor_tour.putString("activitySearchHistory",null);
        }
        editor_tour.commit();
        return historyList;
    }


    //获取活动搜索历史记录
    public static List<String> getActivitySearchHistory(Context context){
        // Returns an empty list when nothing is stored or parsing throws.
        List<String> history=new ArrayList<>();
        SharedPreferences sp_tour_history=context.getSharedPreferences(SP_TOUR_DESTINATION_HISTORY, 0);
        String history_json=sp_tour_history.getString("activitySearchHistory",null);
        if (history_json!=null){
            try {
                history= JsonParserUtil.getStringList(history_json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return history;
    }

    //保存闪验最后一次请求的时间
    public static void saveAuthLastRequestDate(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_AUTH_LAST_REQUEST_DATE, 0);
        SharedPreferences.Editor editor=sp.edit();
        // Stores the current wall-clock time in milliseconds, replacing any earlier value.
        editor.putLong("authLastRequestDate",System.currentTimeMillis());
        editor.commit();
    }

    //获取闪验最后一次请求的时间
    public static Long getAuthLastRequestDate(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_AUTH_LAST_REQUEST_DATE, 0);
        // Returns -1 when nothing was ever saved. Otherwise, the elapsed time is
        // System.currentTimeMillis() minus this value. Example: saved at 1000 and read at 3601000
        // gives 3600000 ms, which is one hour.
        Long authDate=sp.getLong("authLastRequestDate",-1);
        return authDate;
    }


    //专门用来存储home-tab首页title的顶部高度
    public static void saveHolidayTopTitleHeight(Context context,int height){
        // Stores the height in the incomeUrl file under the literal key text
        // SP_HOLIDAY_TOP_TITLE_HEIGHT. getHolidayTopTitleHeight reads the same file and key.
        SharedPreferences sp=context.getSharedPreferences(SP_INCOME_URL, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("SP_HOLIDAY_TOP_TITLE_HEIGHT",height);
        editor.commit();
    }

    //专门获取home-tab首页title的顶部高度
    public static int getHolidayTopTitleHeight(Context context,int defaultHeight){
        SharedPreferences sp=context.getSharedPreferences(SP_INCOME_URL, 0);
        int  jumpUrl=sp.getInt("SP_HOLIDAY_TOP_TITLE_HEIGHT", DensityUtil.px2dip(context,90));
        return jumpUrl;
    }

    //保存会员信息
    public static void saveMineMemberInfo(Context context,String memberInfo){
        // The context must be non-null. SP_MEMBER_INFO serves as both the file name and the key.
        SharedPreferences sp=context.getSharedPreferences(SP_MEMBER_INFO, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(SP_MEMBER_INFO,memberInfo);
        editor.commit();
    }

    //获取会员信息
    public static String getMineMemberInfo(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_MEMBER_INFO, 0);
        String  memberInfo=sp.getString(SP_MEMBER_INFO, null);
        return memberInfo;
    }

    //保存会员是否第一次进入
    public static void saveMemberAlertFlag(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_NEW_MEMBER_ALERT, 0);
        SharedPreferences.Editor editor=sp.edit();
        // Writes false, which turns the first-entry alert off for good. isMemberFirstAlert
        // defaults to true until this runs.
        editor.putBoolean("memberAlert", false);
        editor.commit();
    }

    //获取会员是否第一次进入
    public static boolean isMemberFirstAlert(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_NEW_MEMBER_ALERT, 0);
        // Returns true until saveMemberAlertFlag has been called once.
        boolean  isMemberFirst=sp.getBoolean("memberAlert", true);
        return isMemberFirst;
    }

    public static boolean getPrivacyFlag(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_PRIVACY_FLAG, 0);
        // Returns false until savePrivacyFlag has run, which only ever writes true.
        boolean  getPrivacyFlag=sp.getBoolean("privacyFlag", false);
        return getPrivacyFlag;
    }

    public static void savePrivacyFlag(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_PRIVACY_FLAG, 0);
        SharedPreferences.Editor editor=sp.edit();
        editor.putBoolean("privacyFlag", true);
        editor.commit();
    }

    //获取请求权限的tag
    public static Set<String> getRequestPermissionTag(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_REQUEST_PERMISSION_TAG, 0);
        // Returns the stored set, or a new empty HashSet when none exists. Android does not allow
        // changing the set that getStringSet returns, so copy it before adding tags and pass the
        // copy to saveRequestPermissionTag.
        Set<String> tags = sp.getStringSet("requestPermissionTag", new HashSet<String>());
        return tags;
    }

    //保存请求权限的tag
    public static void saveRequestPermissionTag(Context context,Set<String> tags){
        SharedPreferences sp=context.getSharedPreferences(SP_REQUEST_PERMISSION_TAG, 0);
        SharedPreferences.Editor editor=sp.edit();
        // Replaces the whole stored set with tags. A null tags removes the key.
        editor.putStringSet("requestPermissionTag", tags);
        editor.commit();
    }

    //保存请求定位权限的时间
    public static void saveRequestLocationPermissionDate(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_REQUEST_LOCATION_PERMISSION_DATE, 0);
        SharedPreferences.Editor editor=sp.edit();
        // Stores the current time in milliseconds, overwriting the previous request time.
        editor.putLong("requestLocationPermissionDate",System.currentTimeMillis());
        editor.commit();
    }

    //获取请求定位权限的时间
    public static Long getRequestLocationPermissionDate(Context context){
        SharedPreferences sp=context.getSharedPreferences(SP_REQUEST_LOCATION_PERMISSION_DATE, 0);
        // Returns -1 when saveRequestLocationPermissionDate has never been called. Otherwise,
        // subtract the value from System.currentTimeMillis() to get the time since the last
        // request.
        Long requestLocationPermissionDate=sp.getLong("requestLocationPermissionDate",-1);
        return requestLocationPermissionDate;
    }

}
