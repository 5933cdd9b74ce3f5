/*
 * Wraps Android runtime permission requests in static helpers that hold one pending request code
 * and one listener. requestPermissions stores both and checks which permissions are denied. It
 * then either asks the system or reports granted at once. The host activity must forward its own
 * onRequestPermissionsResult to the static method of the same name, which checks the stored code
 * and reports granted or denied. Because this state is static, a new request replaces the previous
 * listener, and onDestroy drops it.
 */
package com.valravel.paylibrary.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Android 6.0权限管理封装类
 */

public class LCPermissionUtils {
    /**
     * -1 means no request has been started, and any result that arrives while it is still -1 is
     * ignored.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    /**
     * 再次申请权限
     * @param mActivity  上下文
     * @param permission  权限数组
     * @param requestCode  请求码
     */
    public static void requestPermissionsAgain(Activity mActivity,String[] permission,int requestCode){
        // Any exception is printed and swallowed, so no listener callback follows in that case.
        try {
            mActivity.requestPermissions(permission,requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请权限
     * @param mActivity  上下文
     * @param requestCode  请求码
     * @param permission  权限数组
     * @param listener  结果监听
     */
    public static void requestPermissions(Activity mActivity,int requestCode,String[] permission,OnPermissionListener listener){
        try {
            mRequestCode = requestCode;
            mOnPermissionListener = listener;

            //没有同意了无需在判断是否在提示
            String[] deniedPermissions = getDeniedPermissions(mActivity,permission);
            // Below M, getDeniedPermissions returns an empty array, so the listener hears granted
            // at once. When something is denied, the whole array is requested again, not only the
            // denied part: with {A,B} where only B is denied, both are passed.
            if(deniedPermissions.length  > 0  &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                requestPermissionsAgain(mActivity,permission,requestCode);
            }else {
                if(mOnPermissionListener != null){
                    mOnPermissionListener.onPermissionGranted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请结果回调处理
     * @param requestCode  请求码
     * @param permission  权限数组
     * @param grantResults   通过权限数组
     */
    public static void onRequestPermissionsResult(Activity mActivity,int requestCode, String[] permission, int[] grantResults) {
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // A result for another code, for example 3 while 5 is pending, is left alone.
                if (mRequestCode == -1  || requestCode != mRequestCode  ) {
                    return;
                }
                if (mOnPermissionListener != null) {
                    // Denial is rechecked against the live permission state rather than read from
                    // grantResults.
                    String[] deniedPermissions = getDeniedPermissions(mActivity,permission);
                    if (deniedPermissions.length > 0) {
                        // The flag is true as soon as any permission in the full array has no
                        // rationale to show.
                        boolean isPropmt = hasAlwaysDeniedPermission(mActivity,permission);
                        mOnPermissionListener.onPermissionDenied(deniedPermissions,isPropmt);
                    } else {
                        mOnPermissionListener.onPermissionGranted();
                    }
                }
            }else {
                //小于6.0默认通过
                mOnPermissionListener.onPermissionGranted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否申请权限
     * @param mActivity  Activity
     * @param permission  权限数组
     * @return  值
     */
    private static String[] getDeniedPermissions(Activity mActivity,String[] permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = new ArrayList<>();
            try {
               // Keeps the input order of the denied entries; an exception stops the loop and
               // returns those found so far.
               for(String p : permission){
                   if(mActivity.checkSelfPermission(p) == PackageManager.PERMISSION_DENIED){
                       deniedPermissions.add(p);
                   }
               }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return deniedPermissions.toArray(new String[deniedPermissions.size()]);
        } else {
            return new String[0];
        }
    }
    /**
     * 判断是否有“始终拒绝”权限
     * @param mActivity  Activity
     * @param permissions  权限数组
     * @return  值
     */
    private static boolean hasAlwaysDeniedPermission(Activity mActivity, String... permissions) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            for (String deniedPermission : permissions) {
                // Returns true at the first permission whose rationale check is false, so later
                // entries are not examined.
                if (!mActivity.shouldShowRequestPermissionRationale(deniedPermission)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 权限请求监听
     */
    public interface OnPermissionListener {
        void onPermissionGranted();
        void onPermissionDenied(String[] deniedPermissions,boolean isPropmt);
    }

    /**
     *  释放资源
     */
    public static void onDestroy() {
        // Only the listener is cleared; the stored request code keeps its last value.
        if (mOnPermissionListener != null) {
            mOnPermissionListener = null;
        }
    }

}
