/*
 * Shows short messages as toasts with custom layouts. showNormalToast inflates toast_normal_layout
 * with text only, while the warning, error and success variants inflate toast_status_layout and
 * set a matching icon. Every method does nothing for null content and catches any exception from
 * inflation or display, printing it instead of throwing. Each call builds a new Toast, so calls
 * never reuse or cancel an earlier one.
 */
package com.valravel.paylibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valravel.paylibrary.R;

public class LCToast {

    /**
     * 展示普通的气泡显示
     *
     * @param context 上下文
     * @param content 需要显示的内容
     */

    public static void showNormalToast(Context context, String content) {
        if (content != null) {
            try {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // The layout is inflated without a parent because it is handed straight to
                // Toast.setView.
                View layout = layoutInflater.inflate(R.layout.toast_normal_layout, null, false);
                TextView textView = layout.findViewById(R.id.toast_layout_text);

                textView.setText("" + content);
                Toast toast = new Toast(context);
                // The toast is centred on screen with no offset and shown for Toast.LENGTH_SHORT.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示普通的气泡显示
     *
     * @param context 上下文
     * @param content 需要显示的内容
     */

    public static void showNormalToast(Context context, String content, int duration) {

        if (content != null) {
            try {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View layout = layoutInflater.inflate(R.layout.toast_normal_layout, null, false);
                TextView textView = layout.findViewById(R.id.toast_layout_text);

                textView.setText("" + content);
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // The caller's duration goes straight to Toast.setDuration, for example
                // Toast.LENGTH_LONG.
                toast.setDuration(duration);
                toast.setView(layout);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示普通的气泡显示
     *
     * @param context 上下文
     * @param content 需要显示的内容
     */

    public static void showNormalToast(Context context, int style, String content, int duration) {

        if (content != null) {
            try {
                LayoutInflater layoutInflater = LayoutInflater.from(context);

                View layout = layoutInflater.inflate(R.layout.toast_normal_layout, null, false);
                TextView textView = layout.findViewById(R.id.toast_layout_text);
                // style is a Gravity value used both for text alignment and for the toast's
                // position.
                textView.setGravity(style);
                // Adds 10 px of padding on every side of the text.
                textView.setPadding(10, 10, 10, 10);
                textView.setText("" + content);
                Toast toast = new Toast(context);
                // The toast is offset 500 px vertically from the edge given by style; for example,
                // with Gravity.BOTTOM it sits 500 px above the bottom.
                toast.setGravity(style, 0, 500);
                // This overload always shows for Toast.LENGTH_LONG.
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示警告的气泡
     *
     * @param context 上下文
     * @param content 需要显示的内容
     */
    public static void showWarningToast(Context context, String content) {
        if (content != null) {
            try {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View layout = layoutInflater.inflate(R.layout.toast_status_layout, null, false);
                ImageView imageView = layout.findViewById(R.id.toast_status_layout_image);
                TextView textView = layout.findViewById(R.id.toast_status_layout_text);

                imageView.setImageResource(R.mipmap.toast_warning);
                // Content of up to three characters gets four spaces on each side, so "错误" becomes
                // "    错误    ". This widens the bubble around very short text.
                if (content.length() <= 3) textView.setText("    " + content + "    ");
                else textView.setText("" + content);
                Toast toast = new Toast(context);
                // The status toast is vertically centred with no offset.
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示错误的气泡
     *
     * @param context 上下文
     * @param content 需要显示的内容
     */
    public static void showErrorToast(Context context, String content) {
        if (content != null) {
            try {
                LayoutInflater layoutInflater = LayoutInflater.from(context);

                View layout = layoutInflater.inflate(R.layout.toast_status_layout, null, false);
                ImageView imageView = layout.findViewById(R.id.toast_status_layout_image);
                TextView textView = layout.findViewById(R.id.toast_status_layout_text);

                imageView.setImageResource(R.mipmap.toast_error);
                try {
                    if (content.length() <= 3) textView.setText("    " + content + "    ");
                    else textView.setText("" + content);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If setting the padded text throws, the content is set again followed by one
                    // space.
                    textView.setText(content + " "); //出错时加空格直接显示
                }
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 显示成功的气泡
     *
     * @param context 上下文
     * @param content 需要显示的内容
     */
    public static void showSuccessToast(Context context, String content) {
        if (content != null) {
            try {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View layout = layoutInflater.inflate(R.layout.toast_status_layout, null, false);
                ImageView imageView = layout.findViewById(R.id.toast_status_layout_image);
                TextView textView = layout.findViewById(R.id.toast_status_layout_text);

                imageView.setImageResource(R.mipmap.toast_success);
                // Same short-text padding as the warning toast: "成功" becomes "    成功    ".
                if (content.length() <= 3) textView.setText("    " + content + "    ");
                else textView.setText("" + content);
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
