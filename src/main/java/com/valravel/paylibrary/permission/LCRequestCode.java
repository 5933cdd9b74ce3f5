package com.valravel.paylibrary.permission;

/**
 * 权限请求码
 */

public interface LCRequestCode {
    /**
     * Codes passed as requestCode to LCPermissionUtils. Results are matched against the last one
     * requested.
     */
    int CAMERA              =       0;     //相机
    int AUDIO               =       1;     //语音
    int EXTERNAL            =       2;     //文件
    int CallPhone           =       4;     //拨打电话
    int LOCATION            =       5;     //定位
    int CONTACT             =       5;     //联系人
    int BLUETOOTH           =       6;     //蓝牙权限
    int OVERWINDOW          =       7;      //悬浮窗口
    int CALENDAR            =       8;      //日历

}
