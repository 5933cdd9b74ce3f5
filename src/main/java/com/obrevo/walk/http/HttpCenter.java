/*
 * Builds xUtils request parameters for GET, POST, cached, multipart-upload and download calls, and
 * hands each outcome back on the Android main thread. Each public request method first turns the
 * caller's map into a RequestParams with session headers, a 30-second connect timeout, no proxy
 * and usually a JSON body. It then sends it through x.http() with an anonymous xUtils callback.
 * Those callbacks forward success, error and cancel to the caller's XCallBack through three
 * helpers that post onto one shared main-looper Handler. Session values such as token, userId,
 * deviceCode and imei are read from MyApp fields when a request is built, so they must be set
 * beforehand.
 */
package com.obrevo.walk.http;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.valravel.paylibrary.util.LogUtil;
import com.valravel.updatelibrary.util.VersionInfoUtil;
import com.obrevo.walk.application.MyApp;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Most builders are static; the singleton instance is only needed for the request methods, which
 * share the instance's main-thread handler.
 */
public class HttpCenter {
    private HttpCenter() {}
    private static volatile HttpCenter instance;
    /**
     * Double-checked lazy creation: the volatile field lets the unlocked first check see a fully
     * built object, and the second check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static HttpCenter getInstance() {
        if (instance == null) {
            synchronized (HttpCenter.class) {
                if (instance == null) {
                    instance = new HttpCenter();
                }
            }
        }
        return instance;
    }

    /**
     * 请求的回调接口
     */
    public interface XCallBack {
        /**
         * channelMark is whatever int the caller passed to the request method, echoed back
         * unchanged so one listener can tell several concurrent requests apart.
         */
        void onSuccess(String result, int channelMark);
        void onError(Throwable ex, int channelMark);
        void onCancelled(int channelMark);
    }

    /**
     * 文件下载的回调接口
     */
    public interface XDownLoadCallBack extends XCallBack {
        /**
         * downLoadFile delivers the saved file here, not through onSuccess, and posts it to the
         * main thread.
         */
        void onResponse(File file);
        /**
         * Values come straight from xUtils progress reporting; total and current are byte counts
         * of the transfer.
         */
        void onLoading(long total, long current, boolean isDownloading);
        /**
         * xUtils calls onFinished after every outcome, so downLoadFile posts this after success,
         * failure or cancel alike.
         */
        void onFinished();
    }
    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread in
     * posting order, whichever worker thread xUtils finished on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 处理请求成功的响应
     */
    private void onSuccessResponse(final String result, final XCallBack callBack , final int channelMark) {
        // Posting instead of calling directly moves delivery onto the main thread; the null check
        // runs there, so a null callBack just drops the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(result, channelMark);
                }
            }
        });
    }
    /**
     * 处理请求失败的响应
     */
    private void onErrorResponse(final Throwable e, final XCallBack callBack, final int channelMark) {
        // Same main-thread hand-off as the success path, carrying the throwable from xUtils
        // unchanged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(e, channelMark);
                }
            }
        });
    }
    /**
     * 处理请求取消的响应
     */
    private void onCancelledResponse(final XCallBack callBack, final int channelMark) {
        // Same main-thread hand-off; no exception detail is passed on, only the channel mark.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onCancelled(channelMark);
                }
            }
        });
    }


    /**
     * 请求的一些默认参数
     */
    private static String methodKey = "method";
    /**
     * These key/value pairs form the outer envelope built by encodeRequestParamsBody; each key is
     * a JSON field name the server receives.
     */
    private static String timestampKey = "timestamp";
    private static String formatKey = "format";
    private static String formatValue = "json";
    private static String versionKey = "versionCode";
    private static String versionName = "versionName";
    private static String charsetKey = "charset";
    private static String charsetValue = "UTF-8";
    private static String platformKey = "platform";
    private static String platformValue = "android";
    //系统版本 例如:4.4.2
    private static String systemVersionKey = "systemVersion";
    /**
     * Read once when the class loads, as are the other Build-based values below, so every request
     * in a process reports the same device fields.
     */
    private static String systemVersionValue = Build.VERSION.RELEASE;
    /**
     * 手机型号
     * 用到的sdk api 是  android.os.Build.MODEL
     */
    private static String phoneModelKey = "phoneModel";
    private static String phoneModelValue = Build.MODEL;
    /**
     * 设备品牌 例如：华为
     * 用到的sdk api 是  android.os.Build.BRAND
     */
    private static String phoneBrandKey = "phoneBrand";
    private static String phoneBrandValue = Build.BRAND;
    /**
     * 手机尺寸，固定写为1
     */
    private static String phoneSizeKey = "phone_size";
    private static String phoneSizeValue = "1";
    /**
     * App版本从x.app()获取
     */
    //接口参数
    private static String paramsKey = "params";
    //设备IMEI
    private static String phoneImeiKey = "phoneImei";



    /**
     * The pattern gives a 19-character, 24-hour local-time stamp with seconds, formatted in the
     * device's default locale.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * 日期转字符串
     *
     * @param date
     * @param format
     * @return 按format格式化后的字符串
     */
    public static String date2String(Date date, DateFormat format) {
        // encodeRequestParamsBody calls this with the current time and DEFAULT_FORMAT to fill the
        // timestamp field.
        return format.format(date);
    }


    /**
     * Wraps the caller's map in an envelope: a fresh map holds fixed metadata and session fields,
     * and the caller map is nested under params. For example, {page=1} yields {...,
     * "params":{"page":1}, ...}. Any exception returns null, which callers pass straight to
     * setBodyContent.
     */
    private static String encodeRequestParamsBody(HashMap<String,Object> map){
        HashMap<String,Object> hashMap = new HashMap<>();
        try {
            hashMap.put(methodKey,"POST");
            hashMap.put(timestampKey, date2String(new Date(), DEFAULT_FORMAT));
            hashMap.put(formatKey, formatValue);
            // x.app() supplies the application context xUtils was initialised with, so that
            // initialisation must have happened before any request is built.
            hashMap.put(versionKey, VersionInfoUtil.getVersionCode(x.app()));
            hashMap.put(versionName, VersionInfoUtil.getVersionName(x.app()));
            hashMap.put(charsetKey, charsetValue);
            hashMap.put(platformKey, platformValue);
            hashMap.put(systemVersionKey, systemVersionValue);
            // token, userId and imei are read from MyApp on every call, so updating those fields
            // changes the next request built, not ones already built.
            hashMap.put("token", MyApp.token);
            hashMap.put("userId", MyApp.userId);
            hashMap.put(phoneModelKey, phoneModelValue);
            hashMap.put(phoneBrandKey, phoneBrandValue);
            hashMap.put(phoneSizeKey,phoneSizeValue);
            hashMap.put(phoneImeiKey, MyApp.imei);
            // The caller map is nested as a JSONObject, not a string, so it serialises as an
            // embedded object rather than an escaped string.
            hashMap.put(paramsKey, encodeJsonString(map));
            // Serialising the outer object also serialises the nested one; key order follows
            // HashMap iteration and is not fixed.
            return encodeJsonString(hashMap).toString();
        }catch (Exception e){
            // A null map makes encodeJsonString throw inside the try, so it ends up here: logged,
            // with null returned.
            LogUtil.e("[异常] \n " + "异常原因:" + e.getMessage() + "\n异常信息位置:class:HttpCenter--mothod:encodeRequestParam");
            return null;
        }
    }

    /**
     * post请求的参数，公共参数放在body中，token等放在header中
     * @param url
     * @param map
     * @return
     */
    public static RequestParams encodeRequestParams(String url, HashMap<String,Object> map){
        // Shared by both post overloads, getCache and postCache: session values go in headers, the
        // envelope from encodeRequestParamsBody goes in the JSON body.
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        // Appending "" turns a null token into the text "null" rather than a null header value,
        // unlike the userId and deviceCode headers that follow.
        requestParams.setHeader("token", MyApp.token + "");
        requestParams.setHeader("userId", MyApp.userId);
        requestParams.setHeader("deviceCode", MyApp.deviceCode);
        // NO_PROXY makes the connection go direct, ignoring any proxy configured on the device.
        requestParams.setProxy(Proxy.NO_PROXY);
        requestParams.setBodyContent(encodeRequestParamsBody(map));
        return requestParams;
    }

    /**
     * post请求没有签名
     * @return
     */
    public static RequestParams encodeRequestNoParams(String url, HashMap<String,Object> map){
        // Same transport settings as encodeRequestParams, but the body is the bare caller map with
        // no envelope. The token goes under X-Access-Token, plus an Authorization header of the
        // form userId,token, e.g. 42,abc.
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        requestParams.setHeader("X-Access-Token", MyApp.token);
        requestParams.setHeader("userId", MyApp.userId);
        requestParams.setHeader("deviceCode", MyApp.deviceCode);
        requestParams.setHeader("Authorization",MyApp.userId+","+ MyApp.token);
        requestParams.setProxy(Proxy.NO_PROXY);
        requestParams.setBodyContent(encodeRequestNoParamsBody(map));
        return requestParams;
    }
    /**
     * post请求没签名，的body
     * @param map
     * @return
     */
    private static String encodeRequestNoParamsBody(HashMap<String,Object> map){
        // Returns the caller map alone as JSON; like the envelope builder, any failure such as a
        // null map is logged and gives null.
        try {
            return encodeJsonString(map).toString();
        }catch (Exception e){
            LogUtil.e("[异常] \n " + "异常原因:" + e.getMessage() + "\n异常信息位置:class:HttpCenter--mothod:encodeRequestParam");
            return null;
        }
    }


    /**
     * 将hashmap转成Json对象
     * 用于post请求的body参数
     * @return
     * @throws Exception
     */
    private static JSONObject encodeJsonString(HashMap<String,Object> map) throws Exception{
        // Copies entries one by one. JSONObject.put throws on a null key or a NaN or infinite
        // double, and that exception reaches the callers' catch blocks. A null value removes the
        // key, so it is absent from the output.
        JSONObject json = new JSONObject();
        for (Map.Entry<String,Object> entry : map.entrySet()){
            json.put(entry.getKey(),entry.getValue());
        }
        return json;
    }

//////////////////////////////////////////////////////////////////////////以上均为部分信息配置

    private static String urlEncode(Object value) {
        // String.valueOf turns a null value into the text "null". URLEncoder form-encodes, so a
        // space becomes + and & becomes %26. UTF-8 is always supported in Java, so the raw-text
        // fallback is not expected to run.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * GET请求的参数，map中的参数拼接到url上
     */
    private static RequestParams encodeGetRequestParams(String url, HashMap<String,Object> map){
        // Example: {a=1, b=x y} turns url into url?a=1&b=x+y&, with pair order following HashMap
        // iteration and the trailing & kept. An empty map leaves url unchanged, while a null map
        // throws here, outside any try.
        if (map.keySet().size() > 0) {
            url = url + "?";
            for (String key : map.keySet()) {
                url += urlEncode(key) + "=" + urlEncode(map.get(key)) + "&";
            }
        }
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        requestParams.setHeader("token", MyApp.token);
        requestParams.setHeader("userId", MyApp.userId);
        requestParams.setHeader("Authorization",MyApp.userId+","+ MyApp.token);
        requestParams.setProxy(Proxy.NO_PROXY);
        // The same map is also put into the JSON envelope body, so the parameters travel both in
        // the query string and in the body content.
        requestParams.setBodyContent(encodeRequestParamsBody(map));
        return requestParams;
    }

    /**
     * 使用GET请求
     * url 请求地址
     * map 请求参数
     * callBack 请求结果的回调
     * channelMark 请求通道的标识
     */
    public void get(String url, HashMap<String,Object> map, final XCallBack callBack, final int channelMark){
        // The url logged below is the caller's original one; the version with the query string
        // exists only inside requestParams.
        final RequestParams requestParams = encodeGetRequestParams(url,map);
        LogUtil.e("请求地址" + "\n" + url);
        LogUtil.e("请求参数" + "\n" + requestParams.getBodyContent());
        // xUtils runs the request off the main thread. Each outcome is logged and then handed to
        // the matching helper, which posts it to the main handler.
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回结果:" + "\n" + result);
                onSuccessResponse(result, callBack, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callBack, channelMark);
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callBack, channelMark);
            }

            // Nothing to do here: each outcome is already forwarded above, and XCallBack has no
            // finished hook.
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * post方法
     * 使用自定义的请求参数
     * url 请求地址
     * map 请求参数
     * callBack 请求结果的回调
     * channelMark 请求通道的标识
     */
    public void post(String url, HashMap<String,Object> map, final XCallBack callBack, final int channelMark){
        // After building headers and envelope, the platform default hostname verifier is set, so
        // HTTPS host checks match HttpsURLConnection's default behaviour.
        final RequestParams requestParams = encodeRequestParams(url,map);
        requestParams.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //result 是服务器端返回的一个json数据
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回结果:" + "\n" + result);
                onSuccessResponse(result, callBack, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callBack, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callBack, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * post方法
     * 使用自定义的请求参数，header中的token和userId使用传入的值
     * url 请求地址
     * map 请求参数
     * callBack 请求结果的回调
     * channelMark 请求通道的标识
     */
    public void post(String url, HashMap<String,Object> map, final XCallBack callBack, String token, String userId , final int channelMark,Context context){
        // Built as in the plain post, then the token and userId headers are overwritten with the
        // passed values. The JSON envelope body, built inside encodeRequestParams, still carries
        // MyApp.token and MyApp.userId.
        final RequestParams requestParams = encodeRequestParams(url,map);
        requestParams.setHeader("token",token);
        requestParams.setHeader("userId", userId);
        requestParams.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //result 是服务器端返回的一个json数据
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "userId:" + "\n"+ userId + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回结果:" + "\n" + result);
                onSuccessResponse(result, callBack, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "userId:" + "\n"+ userId + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callBack, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callBack, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * post方法
     * 使用自定义的请求参数
     * url 请求地址
     * map 请求参数
     * callBack 请求结果的回调
     * channelMark 请求通道的标识
     */
    public void postNoParams(String url, HashMap<String,Object> map, final XCallBack callBack, final int channelMark){
        // Uses the envelope-free body and the X-Access-Token and Authorization headers from
        // encodeRequestNoParams; delivery to the callback matches post.
        final RequestParams requestParams = encodeRequestNoParams(url,map);
        requestParams.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //result 是服务器端返回的一个json数据
                LogUtil.e("\n请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回结果:" + "\n" + result);
                onSuccessResponse(result, callBack, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("\n请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callBack, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callBack, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * get 带缓存的方法
     * 使用自定义的请求参数
     * url 请求地址
     * map 请求参数
     * getNewCache 缓存标识
     * callBack 请求结果的回调
     * channelMark 请求通道的标识
     */
    public void getCache(String url, HashMap<String,Object> map, final boolean getNewCache, final XCallBack callBack, final int channelMark){
        // Builds the POST-style headers and envelope but sends them with GET. Cached and network
        // results both arrive through onSuccess of the caller's callback.
        RequestParams params = encodeRequestParams(url,map);
        x.http().get(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // 缓存数据总是返回给用户，并信任缓存
                onSuccessResponse(result, callBack, channelMark);
                // Returning true trusts the cache, so after a cached result is delivered xUtils
                // does not go on to the network for this request.
                return true;
            }

            @Override
            public void onSuccess(String result) {
                onSuccessResponse(result, callBack, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callBack, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callBack, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     *  带缓存的POST请求
     * @param url
     * @param map
     * @param getNewCache  true 把缓存数据返回给用户
     *                     false 缓存数据不返回给用户
     * @param callBack
     * @param channelMark
     */
    public void postCache(String url, HashMap<String,Object> map,final boolean getNewCache, final XCallBack callBack, final int channelMark){
        // setCacheMaxAge below takes milliseconds, so 1000000 ms keeps a cached response for 1000
        // seconds, about 16.7 minutes.
        RequestParams params = encodeRequestParams(url,map);
        // 设置缓存有效期（毫秒）
        params.setCacheMaxAge(1000000L);
        params.setHeader("","");

        LogUtil.e("请求地址:" + "\n" + url);
        LogUtil.e("请求参数:" + "\n" + params.getBodyContent());

        // Logs every header set so far, session headers included, one line each.
        Iterator iterator = params.getHeaders().iterator();
        while (iterator.hasNext()){
            LogUtil.e("cache: "+iterator.next().toString());
        }
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                LogUtil.e("进入了onCache");
                // getNewCache decides whether the cached result is forwarded. The cache is
                // trusted only when forwarded; otherwise the network result is fetched.
                if (getNewCache) {
                    onSuccessResponse(result, callBack, channelMark);
                }
                // true means the cached result was already delivered and xUtils stops there. false
                // means the cache is ignored and the network result later arrives through
                // onSuccess.
                return getNewCache;
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("进入了onSuccess");
                LogUtil.e("返回结果:" + "\n" + result);
                onSuccessResponse(result, callBack, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("进入了onError");
                LogUtil.e("抛出异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callBack, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtil.e("进入了onCancelled");
                onCancelledResponse(callBack, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 上传文件
     * url 请求地址
     * map 请求参数
     * callBack 请求结果的回调
     * channelMark 请求通道的标识
     * @param map
     * @param files
     */
    public void upLoadFile(String url, Map<String,String> map, List<File> files, final XCallBack callBack, final int channelMark){
        // Multipart form: each map pair becomes a text part, and each file becomes a part under
        // the one field name pictures, so several files arrive as repeated pictures entries. A
        // null or empty map and null files are skipped, and no session headers are added.
        RequestParams params = new RequestParams(url);

        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String,String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(),entry.getValue());
            }
        }

        if (files != null) {
            for (File file : files) {
                params.addBodyParameter("pictures",file);
            }
        }

        // Forcing multipart means even a call with no files is sent as multipart/form-data rather
        // than a plain form.
        params.setMultipart(true);

        LogUtil.e("请求地址:" + "\n" + url);
        LogUtil.e("请求参数:" + "\n" + params.getBodyContent());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //result 是服务器端返回的一个json数据
                LogUtil.e("返回结果:" + "\n" + result);
                onSuccessResponse(result, callBack, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callBack, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callBack, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * url     下载地址
     * savePath 文件保存的路径和文件名
     * map     传递的参数
     * callBack    回调方法
     */
    public void downLoadFile(String url,String savePath,Map<String,String> map,final XDownLoadCallBack callBack){
        // Map entries are added as body parameters. Results reach the listener only through the
        // XDownLoadCallBack hooks onLoading, onResponse and onFinished.
        RequestParams params = new RequestParams(url);
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String,String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(),entry.getValue());
            }
        }
        // With auto-rename on, xUtils may change the saved file name based on the response, so use
        // the File passed to onResponse rather than assuming savePath.
        params.setAutoRename(true);
        params.setSaveFilePath(savePath);
        x.http().get(params,new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }
            @Override
            public void onLoading(final long total, final long current, final boolean isDownloading) {
                // Each progress tick is posted separately, so the main thread sees the ticks in
                // arrival order and may lag behind a fast transfer.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onLoading(total,current,isDownloading);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final File result) {
                // Delivered through onResponse rather than XCallBack.onSuccess; channelMark plays
                // no part in downloads.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onResponse(result);
                        }
                    }
                });
            }

            // Nothing is posted from here, so after a failed download the listener only receives
            // onFinished.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //下载异常
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                //下载取消
            }

            @Override
            public void onFinished() {
                // Posted through the same main-thread queue as onResponse, so after a success the
                // listener always gets onResponse first and onFinished second.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFinished();
                        }
                    }
                });
            }
        });
    }

}
