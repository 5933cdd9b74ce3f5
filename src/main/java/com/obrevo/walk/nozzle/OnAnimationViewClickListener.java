package com.obrevo.walk.nozzle;

import android.view.View;

/**
 * ================================================
 * 模拟 item 点击动效（ViewPager Item 点击对外公布的接口）
 * <p>
 */

public interface OnAnimationViewClickListener {
    /**
     * Only the clicked view is passed; there is no adapter or position.
     */
    void onAnimationClick(View view);
}
