/*
 * Dialog whose layout is set in the constructor, so its views can be looked up right after
 * construction, before show().
 */
package com.valravel.updatelibrary.update;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog in the given theme whose content is the given layout; callers look its views up with
 * findViewById.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
