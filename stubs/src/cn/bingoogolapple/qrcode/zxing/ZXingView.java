// Stand-in for the BGAQRCode library ZXingView: the ZXing-decoding QRCodeView (see QRCodeView).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context) {
        super(context, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
