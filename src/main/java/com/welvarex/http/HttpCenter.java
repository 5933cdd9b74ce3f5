/*
 * Sends the app's HTTP requests through xUtils and hands every result back on the Android main
 * thread. A singleton keeps a user id and token in static fields, which `getInstance(userId,
 * token)` sets and every later request reads. `encodeRequestParams` and `encodeGetRequestParams`
 * build the xUtils request: token and userId headers, a 30-second connect timeout, and a JSON
 * body. That body wraps the caller's map under "params" beside device and format metadata. The
 * get, post, cache, upload and download methods start the request, and their xUtils callbacks go
 * through `onSuccessResponse`, `onErrorResponse` and `onCancelledResponse`, which post to
 * `handler`.
 */
package com.welvarex.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.welvarex.utils.LogUtil;

import java.io.File;
import java.net.Proxy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpCenter {

    /**
     * Volatile so that the double-checked locking in both `getInstance` methods never hands out a
     * half-built object to another thread.
     */
    private static volatile HttpCenter instance;
    /**
     * Shared by every request made after it is set, whichever instance reference a caller holds;
     * it stays null until `getInstance(userId, token)` runs.
     */
    private static String userId;
    private static String token;

    /**
     * These key/value pairs become the top-level fields of the JSON body built in
     * `encodeRequestParamsBody`; `versionKey`, `versionName` and `phoneImeiKey` are not read
     * there.
     */
    private static String charsetKey = "charset";
    private static String charsetValue = "UTF-8";
    private static String formatKey = "format";
    private static String formatValue = "json";
    private static String platformKey = "platform";
    private static String platformValue = "android";
    private static String versionKey = "versionCode";
    private static String versionName = "versionName";
    private static String systemVersionKey = "systemVersion";
    /**
     * Read once when the class loads, so the device values stay fixed for the life of the process.
     */
    private static String systemVersionValue = Build.VERSION.RELEASE;
    private static String phoneModelKey = "phoneModel";
    private static String phoneModelValue = Build.MODEL;
    private static String phoneBrandKey = "phoneBrand";
    private static String phoneBrandValue = Build.BRAND;
    private static String phoneSizeKey = "phone_size";
    private static String phoneSizeValue = "1";
    private static String methodKey = "method";
    private static String timestampKey = "timestamp";
    private static String paramsKey = "params";
    private static String phoneImeiKey = "phoneImei";

    /**
     * Produces the body's timestamp in the pattern year-month-day hour:minute:second, formatted
     * with the device's default locale.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    /**
     * Bound to the main looper, so every runnable it receives runs on the UI thread, whatever
     * thread xUtils calls back on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // UI回调
    public interface XCallBack {

        /**
         * `channelMark` is the int the caller passed with the request, echoed back so one callback
         * object can tell several requests apart.
         */
        public void onSuccess(String result, int channelMark);

        public void onError(Throwable ex, int channelMark);

        public void onCancelled(int channelMark);

    }

    /**
     * Download callbacks add progress and file delivery; `downLoadFile` calls `onResponse` with
     * the saved file instead of `onSuccess`.
     */
    public interface XDownLoadCallBack extends XCallBack {

        public abstract void onLoading(long total, long current, boolean isDownloading);

        public void onResponse(File result);

        public void onFinished();

    }

    private HttpCenter() {

    }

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
     * Replaces the shared credentials on every call, even when the instance already exists, so the
     * latest caller's userId and token apply to all later requests.
     */
    public static HttpCenter getInstance(String userId, String token) {
        if (instance == null) {
            synchronized (HttpCenter.class) {
                if (instance == null) {
                    instance = new HttpCenter();
                }
            }
        }
        HttpCenter.userId = userId;
        HttpCenter.token = token;
        return instance;
    }

    /**
     * Copies each map entry into a JSONObject; on Android, putting a null value removes that key,
     * so null entries are absent from the JSON.
     */
    private static JSONObject encodeJsonString(HashMap<String, Object> params) throws Exception {
        JSONObject jsonObject = new JSONObject();
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }

    /**
     * Builds the envelope sent as the request body, for example
     * {"method":"POST","format":"json",...,"params":{...caller's map...}}. When token or userId is
     * null, its key is left out. If encoding throws, the cause is logged and null is returned, so
     * the request carries no body.
     */
    private static String encodeRequestParamsBody(HashMap<String, Object> params) {
        HashMap<String, Object> body = new HashMap<String, Object>();
        try {
            body.put(methodKey, "POST");
            body.put(timestampKey, date2String(new Date(), DEFAULT_FORMAT));
            body.put(formatKey, formatValue);
            body.put(charsetKey, charsetValue);
            body.put(platformKey, platformValue);
            body.put(systemVersionKey, systemVersionValue);
            body.put("token", token);
            body.put("userId", userId);
            body.put(phoneModelKey, phoneModelValue);
            body.put(phoneBrandKey, phoneBrandValue);
            body.put(phoneSizeKey, phoneSizeValue);
            body.put(paramsKey, encodeJsonString(params));
            return encodeJsonString(body).toString();
        } catch (Exception e) {
            LogUtil.e("[异常] " + "\n 异常原因:" + e.getMessage() + "\n异常信息位置:" + "class:" + "HttpCenter" + "--mothod:" + "encodeRequestParam");
        }
        return null;
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Headers come from the static credentials; `token + ""` turns a null token into the text
     * "null", while userId is passed as it stands.
     */
    public static RequestParams encodeRequestParams(String url, HashMap<String, Object> params) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        requestParams.setHeader("token", token + "");
        requestParams.setHeader("userId", userId);
        requestParams.setBodyContent(encodeRequestParamsBody(params));
        return requestParams;
    }

    /**
     * Appends each entry as key=value& in HashMap iteration order, so {a=1} gives url?a=1& with a
     * trailing ampersand. Values go in unencoded, and an empty map leaves the URL unchanged. The
     * same map is also sent as the JSON body, and the proxy is switched off for this request.
     */
    private static RequestParams encodeGetRequestParams(String url, HashMap<String, Object> params) {
        if (params.keySet().size() > 0) {
            url += "?";
            for (String key : params.keySet()) {
                url +=key+"="+params.get(key)+"&";
            }
        }
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        requestParams.setHeader("token", token);
        requestParams.setHeader("userId", userId);
        requestParams.setProxy(Proxy.NO_PROXY);
        requestParams.setBodyContent(encodeRequestParamsBody(params));
        return requestParams;
    }

    /**
     * Logs the URL as passed in, not the one with the query string added; the callback reports
     * through the main-thread helpers, and `onFinished` is left empty.
     */
    public void get(final String url, final HashMap<String, Object> params, final XCallBack callback, final int channelMark) {
        final RequestParams requestParams = encodeGetRequestParams(url, params);
        LogUtil.e("请求地址" + "\n" + url);
        LogUtil.e("请求参数" + "\n" + requestParams.getBodyContent());
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.e(s);
                onSuccessResponse(s, callback, channelMark);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                onErrorResponse(throwable, callback, channelMark);
                // Runs after the error is posted to the main thread, so the stack trace is printed
                // while the UI callback is still queued or running.
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException e) {
                onCancelledResponse(callback, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends the JSON envelope by POST using the static credentials; request and response are
     * logged together only once the call succeeds or fails.
     */
    public void post(final String url, final HashMap<String, Object> params, final XCallBack callback, final int channelMark) {
        final RequestParams requestParams = encodeRequestParams(url, params);
        // Delegates to the platform's default hostname verifier, so certificate host checks match
        // those of a plain HttpsURLConnection.
        requestParams.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回结果:" + "\n" + result);
                onSuccessResponse(result, callback, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callback, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callback, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The token and userId given here override the headers for this call only; the JSON body still
     * carries the static values from `encodeRequestParamsBody`.
     */
    public void post(final String url, final HashMap<String, Object> params, final int channelMark, final String token, final String userId, final XCallBack callback) {
        final RequestParams requestParams = encodeRequestParams(url, params);
        requestParams.setHeader("token", token);
        requestParams.setHeader("userId", userId);
        requestParams.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求地址:" + "\n" + url + "\n" + "userId:" + "\n" + userId + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent());
                LogUtil.e("返回结果:" + "\n" + result);
                onSuccessResponse(result, callback, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("请求地址:" + "\n" + url + "\nuserId:\n" + userId + "\n" + "请求参数:" + "\n" + requestParams.getBodyContent() + "\n" + "返回异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callback, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callback, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends a GET with the JSON-envelope parameters and lets xUtils answer from its cache through
     * `onCache`.
     */
    public void getCache(final String url, final HashMap<String, Object> params, final boolean getNewCache, final XCallBack callback, final int channelMark) {
        final RequestParams requestParameters = encodeRequestParams(url, params);
        x.http().get(requestParameters, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onSuccessResponse(result, callback, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callback, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callback, channelMark);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                boolean isNewCache = getNewCache;
                if (isNewCache) {
                    isNewCache = !isNewCache;
                }
                if (!isNewCache) {
                    isNewCache = !isNewCache;
                    onSuccessResponse(result, callback, channelMark);
                }
                return isNewCache;
            }
        });
    }

    public void postCache(final String url, final HashMap<String, Object> params, final boolean newPostCache, final XCallBack callback, final int channelMark) {
        // Builds the same JSON-envelope POST as `post`, but allows xUtils to cache the response.
        final RequestParams params1 = encodeRequestParams(url, params);
        //设置缓存时间
        params1.setCacheMaxAge(1000000);
        params1.setHeader("", "");
        LogUtil.e("请求地址:" + "\n" + url);
        LogUtil.e("请求参数:" + "\n" + params1.getBodyContent());
        // Only logs each request header for inspection; the request is not changed.
        Iterator iterator = params1.getHeaders().iterator();
        while (iterator.hasNext()) {
            LogUtil.e("cache: " + iterator.next().toString());
        }
        x.http().post(params1, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("进入了onSuccess");
                LogUtil.e("返回结果:" + "\n" + result);
                onSuccessResponse(result, callback, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("进入了onError");
                LogUtil.e("抛出异常:" + "\n" + ex.getMessage());
                onErrorResponse(ex, callback, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtil.e("进入了onCancelled");
                onCancelledResponse(callback, channelMark);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                LogUtil.e("进入了onCache");
                if (newPostCache) {
                    onSuccessResponse(result, callback, channelMark);
                }
                return true;
            }
        });
    }

    /**
     * Sends a multipart POST with plain form fields rather than the JSON envelope, so no token or
     * userId header and none of the device metadata are added here.
     */
    public void upLoadFile(final String url, final Map<String, String> params, final List<File> fileList, final XCallBack callback, final int channelMark) {
        RequestParams requestParams = new RequestParams(url);
        // Each entry is cast to String, so the map's keys and values must be strings; a null or
        // empty map adds no fields.
        if (params != null && !params.isEmpty())
            for (Map.Entry entry : params.entrySet()) {
                //添加上传内容的参数
                requestParams.addBodyParameter((String) entry.getKey(), (String) entry.getValue());
            }
        // Every file goes under the same field name "pictures", so several files are sent as
        // repeated parts of that field.
        if (fileList != null)
            for (File file : fileList) {
                //添加上传内容的文件
                requestParams.addBodyParameter("pictures", file);
            }
        requestParams.setMultipart(true);
        LogUtil.e("请求地址:" + "\n" + url);
        LogUtil.e("请求参数:" + "\n" + requestParams.getBodyContent());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("返回结果:" + "\n" + result);
                onSuccessResponse(result, callback, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onErrorResponse(ex, callback, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                onCancelledResponse(callback, channelMark);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Downloads to `filePath`, letting xUtils rename the target when needed. Success, progress and
     * finish are each posted to the main thread and skipped when `callBack` is null.
     */
    public void downLoadFile(String url, String filePath, final Map<String, String> params, final XDownLoadCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null && !params.isEmpty())
            for (Map.Entry entry : params.entrySet()) {
                requestParams.addBodyParameter((String) entry.getKey(), (String) entry.getValue());
            }
        requestParams.setAutoRename(true);
        requestParams.setSaveFilePath(filePath);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(final File result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null)
                            callBack.onResponse(result);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Downloads take no channelMark, so errors and cancellations report 0.
                onErrorResponse(ex, callBack, 0);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onCancelledResponse(callBack, 0);
            }

            @Override
            public void onFinished() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null)
                            callBack.onFinished();
                    }
                });
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(final long total, final long current, final boolean isDownloading) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null)
                            callBack.onLoading(total, current, isDownloading);
                    }
                });
            }
        });
    }

    /**
     * Every request path ends in one of these three helpers, which move the call onto the main
     * thread and do nothing when the callback is null.
     */
    private void onSuccessResponse(final String result, final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null)
                    callBack.onSuccess(result, channelMark);
            }
        });
    }

    private void onErrorResponse(final Throwable e, final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null)
                    callBack.onError(e, channelMark);
            }
        });
    }

    private void onCancelledResponse(final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null)
                    callBack.onCancelled(channelMark);
            }
        });
    }

}
