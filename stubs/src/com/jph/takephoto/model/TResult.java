// Stand-in for TakePhoto (com.jph.takephoto): model.TResult, the result handed to TakeResultListener.
package com.jph.takephoto.model;

/**
 * Carries no images here, unlike TakePhoto's TResult, which holds the taken images.
 */
public class TResult {
}
