/*
 * Callback interface reporting the position of a newly selected page.
 */
package com.obrevo.walk.fragment;

interface OnPageChangeListener {

    /**
     * 页面被选中
     */
    void onPageSelected(int position);
}
