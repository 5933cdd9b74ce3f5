/*
 * Sends JSON POST requests through xUtils and wraps each caller map in a common envelope. post
 * builds that body, sends it and logs the exchange through LogUtil. The three private on*Response
 * helpers then pass the result to the XCallBack on the main looper. The one instance is made
 * lazily and shared, and its only state is the main-thread Handler.
 */
package com.valravel.paylibrary.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.valravel.paylibrary.util.LogUtil;

import java.net.Proxy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Singleton that posts the pay library's requests with xUtils and hands every result back on the
 * main thread, tagged with the caller's channelMark. The caller's map travels nested under
 * "params" beside the common device fields.
 */
public class HttpCenter {

    /**
     * volatile lets another thread see the instance only once it is fully built, which the
     * double-checked getInstance relies on.
     */
    private static volatile HttpCenter instance;

    /**
     * Shared across all requests; it stamps each body with local time in year-month-day
     * hours:minutes:seconds form.
     */
    private static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Bound to the main looper, so every XCallBack method runs on the UI thread whatever thread
     * xUtils reports on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface XCallBack {

        void onSuccess(String result, int channelMark);

        void onError(Throwable ex, int channelMark);

        void onCancelled(int channelMark);
    }

    private HttpCenter() {
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two racing threads from each creating one.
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
     * Copies each entry into an org.json object. A null map throws NullPointerException here. A
     * null value removes that key, since JSONObject.put with null removes it.
     */
    private static JSONObject encodeJsonString(Map<String, Object> params) throws Exception {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }

    /**
     * Returns the whole envelope as one JSON string, or null if building it throws.
     */
    private static String encodeRequestParamsBody(HashMap<String, Object> params, String token, String userId) {
        HashMap<String, Object> body = new HashMap<>();
        try {
            body.put("method", "POST");
            body.put("timestamp", DEFAULT_FORMAT.format(new Date()));
            body.put("format", "json");
            body.put("charset", "UTF-8");
            body.put("platform", "android");
            body.put("systemVersion", Build.VERSION.RELEASE);
            body.put("phoneModel", Build.MODEL);
            body.put("phoneBrand", Build.BRAND);
            body.put("phone_size", "1");
            // With null token and userId, as the four-argument post passes, put removes these
            // keys, so the body has no token or userId fields.
            body.put("token", token);
            body.put("userId", userId);
            // The caller's map is nested as its own JSON object, not merged into the envelope.
            body.put("params", encodeJsonString(params));
            return encodeJsonString(body).toString();
        } catch (Exception e) {
            // The failure is only logged, and the caller receives a null body instead of an
            // exception.
            LogUtil.e("[异常] \n 异常原因:" + e.getMessage() + "\n异常信息位置:class:HttpCenter--mothod:encodeRequestParamsBody");
            return null;
        }
    }

    /**
     * Sends with no token or userId, so neither header is set and neither body field appears.
     */
    public void post(String url, HashMap<String, Object> params, XCallBack callback, int channelMark) {
        post(url, params, callback, null, null, channelMark);
    }

    /**
     * needStoreKey and needStoreHash are the signed-in user's token and userId; they go in the
     * token / userId headers and body fields.
     */
    public void post(final String url, HashMap<String, Object> params, final XCallBack callback, String needStoreKey, String needStoreHash, final int channelMark) {
        final RequestParams requestParams = new RequestParams(url);
        // 30 000 ms connect timeout.
        requestParams.setConnectTimeout(30 * 1000);
        requestParams.setAsJsonContent(true);
        // Each header is added only when its value is non-null.
        if (needStoreKey != null) {
            requestParams.setHeader("token", needStoreKey);
        }
        if (needStoreHash != null) {
            requestParams.setHeader("userId", needStoreHash);
        }
        // Sends directly, ignoring any proxy configured on the device.
        requestParams.setProxy(Proxy.NO_PROXY);
        // The body is built once here; the callbacks read it back through getBodyContent only for
        // logging.
        requestParams.setBodyContent(encodeRequestParamsBody(params, needStoreKey, needStoreHash));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("请求地址:\n" + url + "\n请求参数:\n" + requestParams.getBodyContent() + "\n返回结果:\n" + result);
                onSuccessResponse(result, callback, channelMark);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The log is written only in debug builds; a null message just prints as "null".
                LogUtil.e("请求地址:\n" + url + "\n请求参数:\n" + requestParams.getBodyContent() + "\n返回异常:\n" + ex.getMessage());
                onErrorResponse(ex, callback, channelMark);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation is passed on without being logged.
                onCancelledResponse(callback, channelMark);
            }

            // Left empty because every outcome is already handled in one of the three callbacks
            // above.
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * channelMark goes back unchanged, so one XCallBack can tell several requests apart. A null
     * callback is skipped, which makes fire-and-forget calls possible.
     */
    private void onSuccessResponse(final String result, final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(result, channelMark);
                }
            }
        });
    }

    private void onErrorResponse(final Throwable e, final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(e, channelMark);
                }
            }
        });
    }

    private void onCancelledResponse(final XCallBack callBack, final int channelMark) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onCancelled(channelMark);
                }
            }
        });
    }
}
