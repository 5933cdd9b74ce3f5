/*
 * Uploads one local file to the bucket fixed at construction, through the OSS client passed in.
 * Each call builds a put request from the bucket, the object name and the file path, and attaches
 * the progress callback when one is given. It then starts the upload asynchronously, and the
 * outcome comes back only through the completion callback.
 */
package com.obrevo.walk.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 向指定bucket上传本地文件
 */
public class OssService {

    private final OSS oss;
    private final String bucket;

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * @param object    上传后的对象名
     * @param localFile 本地文件路径
     */
    public void asyncPutImage(String object, String localFile,
                              OSSCompletedCallback<PutObjectRequest, PutObjectResult> userCallback,
                              OSSProgressCallback<PutObjectRequest> userProgressCallback) {
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);
        // A null progress callback is allowed and simply leaves progress unreported.
        if (userProgressCallback != null) {
            put.setProgressCallback(userProgressCallback);
        }
        oss.asyncPutObject(put, userCallback);
    }
}
