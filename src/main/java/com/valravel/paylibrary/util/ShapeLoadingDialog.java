/*
 * Builds a loading dialog with the custom_dialogs style and an optional message. Settings are
 * gathered on Builder, passed to the private constructor by build, and read again in onCreate when
 * the dialog is first shown.
 */
package com.valravel.paylibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valravel.paylibrary.R;

public class ShapeLoadingDialog extends Dialog {

    private TextView mTVLoadingText;
    private Builder mBuilder;

    /**
     * Only Builder can create the dialog; cancel behaviour is applied now, while the text is
     * applied later in onCreate.
     */
    private ShapeLoadingDialog(Builder builder) {
        super(builder.mContext, R.style.custom_dialogs);
        this.mBuilder = builder;
        setCancelable(builder.mCancelable);
        setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_loading_layout);
        mTVLoadingText = findViewById(R.id.loading_layout_process_text);
        // A null or empty text hides the label with GONE so it takes no space; otherwise the text
        // is set and shown.
        if (mBuilder != null && mBuilder.mLoadText != null && mBuilder.mLoadText.length() > 0) {
            mTVLoadingText.setText(mBuilder.mLoadText);
            mTVLoadingText.setVisibility(View.VISIBLE);
        } else {
            mTVLoadingText.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();

    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public static class Builder {
        private Context 			mContext;
        private boolean 			mCancelable = true;
        private CharSequence 		mLoadText;
        private boolean 			mCanceledOnTouchOutside = true;

        private ShapeLoadingDialog mShapeLoadingDialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder loadText(CharSequence str) {
            mLoadText = str;
            return this;
        }

        /**
         * Resolves the string resource at once with the builder's context.
         */
        public Builder loadText(int id) {
            mLoadText = mContext.getString(id);
            return this;
        }

        /**
         * Sets both flags; call canceledOnTouchOutside afterwards to make them differ, since the
         * later call wins.
         */
        public Builder cancelable(boolean val) {
            mCancelable = val;
            mCanceledOnTouchOutside = val;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean val) {
            mCanceledOnTouchOutside = val;
            return this;
        }

        public ShapeLoadingDialog build() {
            mShapeLoadingDialog = new ShapeLoadingDialog(this);
            return mShapeLoadingDialog;
        }

        /**
         * Shows only a dialog already made by build; without build it returns null and shows
         * nothing.
         */
        public ShapeLoadingDialog show() {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.show();
            }
            return mShapeLoadingDialog;
        }
    }

}
