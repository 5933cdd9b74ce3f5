/*
 * Keeps per-instance bridge state: named native handlers, native callbacks waiting for replies
 * under generated ids, and a startup queue that holds outgoing messages until the first page
 * finishes. Outgoing messages pass through queueMessage and dispatchMessage, which calls the
 * injected script's _handleMessageFromJava; incoming JSON arrives via JsInterface, moves to the
 * main thread and is routed by handleMessage either to a waiting callback or to a handler. The
 * constructor installs this object as the WebView's client, so injection depends on it staying
 * installed.
 */
package com.obrevo.walk.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView与H5的双向消息桥（WebViewJavascriptBridge接口）。
 * 页面加载完成后注入window.WebViewJavascriptBridge（send/registerHandler/callHandler），
 * 调用页面先放入window.WVJBCallbacks的回调并派发WebViewJavascriptBridgeReady事件；H5经JS接口"WVJBInterface"把消息交给原生。
 * 消息为JSON：handlerName、data、callbackId（请求），responseId、responseData（回复）。
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String INTERFACE_NAME = "WVJBInterface";
    /**
     * Its guard skips injection when a bridge already exists, so re-running keeps registered
     * handlers; JS ids start with js_cb_ and native ids with java_cb_, so they never collide, and
     * queued WVJBCallbacks run once before the ready event fires.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function post(msg,cb){if(cb){var id='js_cb_'+(uid++);callbacks[id]=cb;msg.callbackId=id;}"
            + "window." + INTERFACE_NAME + ".notice(JSON.stringify(msg));}"
            + "function reply(id){return function(responseData){post({responseId:id,responseData:responseData});};}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "send:function(data,cb){post({data:data},cb);},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){if(typeof data==='function'){cb=data;data=null;}post({handlerName:name,data:data},cb);},"
            + "_handleMessageFromJava:function(json){var msg=JSON.parse(json);"
            + "if(msg.responseId){var cb=callbacks[msg.responseId];delete callbacks[msg.responseId];if(cb){cb(msg.responseData);}return;}"
            + "var h=msg.handlerName?handlers[msg.handlerName]:defaultHandler;"
            + "var r=msg.callbackId?reply(msg.callbackId):function(){};"
            + "if(h){h(msg.data,r);}}};"
            + "var cbs=window.WVJBCallbacks||[];delete window.WVJBCallbacks;"
            + "for(var i=0;i<cbs.length;i++){cbs[i](window.WebViewJavascriptBridge);}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final WebView mWebView;
    private final WVJBHandler mMessageHandler;
    /**
     * Filled by registerHandler and looked up by handlerName for each incoming request.
     */
    private final Map<String, WVJBHandler> mMessageHandlers = new HashMap<>();
    /**
     * Entries are removed when JavaScript replies with the matching responseId.
     */
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    /**
     * Handler invocations and evaluateJavascript are posted here, because JavascriptInterface
     * methods are called on a WebView background thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null until the first onPageFinished; once null, messages go straight out, and it is not
     * recreated for later pages.
     */
    private List<JSONObject> mStartupMessageQueue = new ArrayList<>();
    /**
     * Incremented before use, so the first native id is java_cb_1.
     */
    private long mUniqueId = 0;

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.mWebView = webView;
        this.mMessageHandler = messageHandler;
        // The bridge is plain injected JavaScript, so it only works with JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
        // A later setWebViewClient with another client would stop onPageFinished here and so stop
        // the bridge injection.
        webView.setWebViewClient(this);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // Null names or handlers are ignored; a repeated name replaces the earlier handler.
        if (handlerName != null && handler != null) {
            mMessageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            if (data != null) {
                // wrap turns maps, collections, arrays, strings and numbers into JSON values that
                // the page can read.
                message.put("data", JSONObject.wrap(data));
            }
            if (responseCallback != null) {
                // Stored before sending, so the reply, arriving later through handleMessage, can
                // find the callback.
                String callbackId = "java_cb_" + (++mUniqueId);
                mResponseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            queueMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queueMessage(JSONObject message) {
        // Before the first page finishes the bridge script is not in the page yet, so messages
        // wait here.
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(final JSONObject message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The message is quoted as a JS string literal and parsed back by the script, so
                // quotes or newlines inside data cannot break the expression.
                mWebView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");", null);
            }
        });
    }

    private void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            // A responseId marks JavaScript's reply to an earlier callHandler; removing the
            // callback means a repeated reply finds nothing and is ignored.
            if (message.has("responseId")) {
                WVJBResponseCallback callback = mResponseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.callback(data(message, "responseData"));
                }
                return;
            }
            WVJBResponseCallback responseCallback = null;
            // When JavaScript sent a callback, the handler gets a responder that returns its data
            // with the same id as responseId through the normal queue.
            if (message.has("callbackId")) {
                final String callbackId = message.getString("callbackId");
                responseCallback = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        try {
                            JSONObject response = new JSONObject();
                            response.put("responseId", callbackId);
                            if (data != null) {
                                response.put("responseData", JSONObject.wrap(data));
                            }
                            queueMessage(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
            } else {
                // A no-op responder lets handlers always call back without a null check.
                responseCallback = new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                    }
                };
            }
            // Messages without handlerName come from JS send and go to the constructor's handler;
            // a name with no registered handler is dropped and its JS callback never fires.
            WVJBHandler handler = message.has("handlerName")
                    ? mMessageHandlers.get(message.getString("handlerName")) : mMessageHandler;
            if (handler != null) {
                handler.request(data(message, "data"), responseCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object data(JSONObject message, String key) {
        Object data = message.opt(key);
        // opt gives null for a missing key, and JSONObject.NULL is mapped to null too, so handlers
        // see one null for absent or null data.
        return data == JSONObject.NULL ? null : data;
    }

    private class JsInterface {
        @JavascriptInterface
        public void notice(final String json) {
            // Posted so handleMessage, the handlers and the callbacks run on the main thread
            // instead of the WebView's binder thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(json);
                }
            });
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs after every finished page; the script's own guard makes repeated injection on the
        // same page harmless.
        view.evaluateJavascript(BRIDGE_JS, null);
        if (mStartupMessageQueue != null) {
            List<JSONObject> queue = mStartupMessageQueue;
            // Cleared before dispatching so every later queueMessage sends directly, while the
            // loop posts the saved messages in their original order.
            mStartupMessageQueue = null;
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
        super.onPageFinished(view, url);
    }
}
