/*
 * Bridges OSS completion callbacks onto the thread of a UIDispatcher. Callers register success and
 * failure runnables through addCallback. On completion, the matching group is sent as the object
 * of a UI_MESSAGE. The request, result and exceptions are not passed on, so a runnable learns only
 * which outcome happened.
 */
package com.obrevo.walk.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * 上传结果回调：addCallback加入的成功/失败任务在UIDispatcher的线程上执行
 */
public class UICallback<Request extends OSSRequest, Result extends OSSResult> implements OSSCompletedCallback<Request, Result> {

    private final UIDispatcher uiDispatcher;
    private final CallbackGroup onSuccessCallback = new CallbackGroup();
    private final CallbackGroup onFailureCallback = new CallbackGroup();

    public UICallback(UIDispatcher dispatcher) {
        this.uiDispatcher = dispatcher;
    }

    /**
     * Either runnable may be null and is then skipped. Calls chain, and each added runnable joins
     * its group, so several can run for one outcome.
     */
    public UICallback<Request, Result> addCallback(Runnable onSuccess, Runnable onFailure) {
        if (onSuccess != null) {
            onSuccessCallback.add(onSuccess);
        }
        if (onFailure != null) {
            onFailureCallback.add(onFailure);
        }
        return this;
    }

    @Override
    public void onSuccess(Request request, Result result) {
        // The group is posted to the dispatcher rather than run on the thread that delivers the
        // OSS result.
        uiDispatcher.obtainMessage(UIDispatcher.UI_MESSAGE, onSuccessCallback).sendToTarget();
    }

    @Override
    public void onFailure(Request request, ClientException clientException, ServiceException serviceException) {
        uiDispatcher.obtainMessage(UIDispatcher.UI_MESSAGE, onFailureCallback).sendToTarget();
    }
}
