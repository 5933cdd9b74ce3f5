/*
 * Bottom sheet dialog with a single option that asks the listener to unbind a third-party account.
 * BottomOptionLayout.build creates the content with a click callback, and onStart moves the dialog
 * window to the bottom of the screen.
 */
package com.obrevo.walk.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 解绑第三方账号确认
 */
public class AccountUnbindDialog extends DialogFragment {

    private AccountUnbindDialogListener mListener;

    public void setAccountUnbindDialogListener(AccountUnbindDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Shown under a fixed tag.
     */
    public void show(FragmentManager manager) {
        show(manager, "AccountUnbindDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any tap dismisses the dialog first. The listener runs only for index 0, and only if one
        // has been set.
        return BottomOptionLayout.build(inflater.getContext(), new String[]{"解除绑定"}, index -> {
            dismiss();
            if (mListener == null) {
                return;
            }
            if (index == 0) {
                mListener.onUnbindAccount();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, after the dialog has been created, so getDialog has a window to place.
        BottomOptionLayout.placeAtBottom(getDialog());
    }

    public interface AccountUnbindDialogListener {
        void onUnbindAccount();
    }
}
