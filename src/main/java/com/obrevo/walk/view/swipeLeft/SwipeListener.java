package com.obrevo.walk.view.swipeLeft;

public interface SwipeListener {
    /**
     * 内容已到最右端时继续左滑并松手
     */
    void onSwipeEnd();
}
