// Stand-in for the BGAQRCode library BGAQRCodeUtil: the debug-log switch.
package cn.bingoogolapple.qrcode.core;

public class BGAQRCodeUtil {

    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
