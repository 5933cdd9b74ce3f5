/*
 * A bottom dialog that asks how to receive a verification code, offering SMS or a voice call plus
 * Cancel. The option list comes from BottomOptionLayout, and onStart pins the window to the screen
 * bottom at full width. A choice is turned into onSendSMS or onSendPhone on the listener, which
 * must be set before the user taps.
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
 * 选择验证码获取方式：短信或语音电话
 */
public class GetCodeTypeDialog extends DialogFragment {

    private GetCodeTypeDialogListener mListener;

    public void setGetCodeTypeDialogListener(GetCodeTypeDialogListener listener) {
        this.mListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, "GetCodeTypeDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return BottomOptionLayout.build(inflater.getContext(), new String[]{"短信验证码", "语音验证码"}, index -> {
            // Dismisses first for every row, so Cancel (index -1) only closes the dialog.
            dismiss();
            // With no listener set the dialog simply closes.
            if (mListener == null) {
                return;
            }
            // Indices follow the order of the option array: 0 is the SMS entry and 1 the voice
            // entry.
            if (index == 0) {
                mListener.onSendSMS();
            } else if (index == 1) {
                mListener.onSendPhone();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Placed here because the dialog window exists by this point.
        BottomOptionLayout.placeAtBottom(getDialog());
    }

    public interface GetCodeTypeDialogListener {
        void onSendSMS();

        void onSendPhone();
    }
}
