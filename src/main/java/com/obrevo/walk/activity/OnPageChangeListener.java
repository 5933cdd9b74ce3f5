/*
 * Callback that reports the index of the newly selected page.
 */
package com.obrevo.walk.activity;

interface OnPageChangeListener {
     void onPageSelected(int index);
}
