/*
 * Abstract base for older screens that receive request results through setData. isClickAllowed
 * defers to the static isClickAllowed of BaseActivity.
 */
package com.obrevo.walk;

import androidx.fragment.app.FragmentActivity;

import com.jason.feick.util.MyJsonMap;
import com.obrevo.walk.activity.BaseActivity;

/**
 * 旧页面基类：子类在setData中处理请求结果
 */
public abstract class MyActivity extends FragmentActivity {

    public abstract void setData(int what, boolean success, MyJsonMap map, int errCount);

    /**
     * 与上次接受的点击间隔1秒以上时返回true
     */
    public boolean isClickAllowed() {
        return BaseActivity.isClickAllowed();
    }
}
