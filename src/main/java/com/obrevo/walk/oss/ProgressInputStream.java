/*
 * Wraps an input stream and reports bytes read to an OSS progress callback, roughly every one
 * percent of the given total and again on reaching the total.
 */
package com.obrevo.walk.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
	private InputStream stream;
	private long currentSize;
	private long totalSize ;
	private OSSProgressCallback progressCallback;
	private long step;
	
	public ProgressInputStream(InputStream in,OSSProgressCallback progressCallback,long total) {
		currentSize = 0;
		step = 1;
		this.stream = in;
		this.progressCallback = progressCallback;
		this.totalSize = total;
		// Totals above 100 report every total/100 bytes, so 2500 gives a step of 25; smaller
		// totals report on every byte.
		if(total > 100){
			step = total/100;
		}
	}

	@Override
	public int read() throws IOException {
		int read = stream.read();
		// Counts one byte per call, including a call that returns -1 at end of stream. Bulk reads
		// through InputStream's default methods loop over this read, so they are counted too.
		++currentSize;
		if(currentSize % step == 0 || currentSize == totalSize){
			this.progressCallback.onProgress(null, currentSize, totalSize);
		}
		return read;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}

}
