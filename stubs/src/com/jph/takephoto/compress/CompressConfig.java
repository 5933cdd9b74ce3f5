// Stand-in for TakePhoto (com.jph.takephoto): compress.CompressConfig; the caller passes null for the default settings.
package com.jph.takephoto.compress;

/**
 * Has no settings here, unlike TakePhoto's CompressConfig, which holds compression limits.
 */
public class CompressConfig {
}
