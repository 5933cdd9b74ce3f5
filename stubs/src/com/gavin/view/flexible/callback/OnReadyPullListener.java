// Stand-in for FlexibleLayout (com.gavin.view.flexible): callback.OnReadyPullListener.
package com.gavin.view.flexible.callback;

public interface OnReadyPullListener {
    /** Whether a downward drag may stretch the header now (usually: the content is at its top). */
    boolean isReady();
}
