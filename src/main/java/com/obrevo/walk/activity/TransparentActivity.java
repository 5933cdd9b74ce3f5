/*
 * Shows the one-key user protocol dialog from MaterialDialogUtil in the activity_transparent
 * layout, and closes the activity when the dialog's button callback fires. The transition is
 * overridden with (-1,-1) both there and in onDestroy. doBusiness does nothing.
 */
package com.obrevo.walk.activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.util.MaterialDialogUtil;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_transparent)
public class TransparentActivity extends BaseActivity{

    @Override
    protected void doInit() {
        MaterialDialogUtil.showOneKeyUserProtocol(this, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
                overridePendingTransition(-1,-1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(-1,-1);
        super.onDestroy();
    }

    @Override
    protected void doBusiness() {

    }
}
