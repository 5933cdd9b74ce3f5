/*
 * Builds an empty-state placeholder: a vertical, centred layout holding either an image or a solid
 * colour fill, and optionally a grey message below it. The resource id decides which: a colour
 * resource becomes the layout's background, any other resource is shown in an ImageView. The short
 * overload fills the parent's height.
 */
package com.obrevo.walk.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrevo.walk.util.DensityUtil;

/**
 * 列表空数据时的提示视图（图片 + 文字）
 */
public class ExceptionView {

    public static View getExceptionView(Activity activity, int imageRes, String message) {
        return getExceptionView(activity, imageRes, message, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * @param res    图片资源；为颜色资源时作为整块背景
     * @param height 视图高度(px)
     */
    public static View getExceptionView(Activity activity, int res, String message, int height) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // The resource id's type name picks the branch, so an id that does not exist makes
        // getResourceTypeName throw instead of falling back.
        if ("color".equals(activity.getResources().getResourceTypeName(res))) {
            layout.setBackgroundColor(ContextCompat.getColor(activity, res));
        } else {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(res);
            layout.addView(imageView);
        }
        // Null or empty messages add no text view, leaving only the image or colour.
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(activity);
            textView.setText(message);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER);
            // 15dp of top padding separates the text from the image above it.
            textView.setPadding(0, DensityUtil.dp2px(activity, 15), 0, 0);
            layout.addView(textView);
        }
        return layout;
    }
}
