/*
 * Builds a result of this subclass by setting bucket, object key, ETag, location, request id,
 * response headers and status code from an OSS CompleteMultipartUploadResult.
 */
package com.obrevo.walk.oss;

import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;

public class PauseableUploadResult extends CompleteMultipartUploadResult {
	
	public PauseableUploadResult(CompleteMultipartUploadResult result){
		this.setBucketName(result.getBucketName());
		this.setObjectKey(result.getObjectKey());
		this.setETag(result.getETag());
		this.setLocation(result.getLocation());
		this.setRequestId(result.getRequestId());
		this.setResponseHeader(result.getResponseHeader());
		this.setStatusCode(result.getStatusCode());
	}
	
}
