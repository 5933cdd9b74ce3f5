/*
 * Submits real-name verification: the user types a name and an ID card number, and these are sent
 * with the phone number taken from the saved login info. A reply with request type 82 is parsed.
 * On errcode 10000 the entered values are saved locally, a type-8 MessageNotice is posted on
 * EventBus and the screen closes. Otherwise the server's message, or a fixed fallback, is shown.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.CertificateEntity;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.obrevo.walk.util.SPUtil;
import com.valravel.paylibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_authentication)
public class CertificateActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_certificate_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_certificate_tv_save)
    private TextView mTVSave;
    @ViewInject(R.id.act_certificate_et_name)
    private EditText mETName;
    @ViewInject(R.id.act_certificate_et_identify_card)
    private EditText mETIdentifyCard;
    /**
     * Read once from the saved login info in doInit and sent with every verification request.
     */
    private String mPhone;

    @Override
    protected void doInit() {
        initIntentParam();
        initListener();
    }

    private void initIntentParam() {
        mPhone = SPUtil.getLoginInfo(this).getData().getPhone();
    }

    private void initListener() {
        mTVSave.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_certificate_iv_back:
                finish();
                break;
            case R.id.act_certificate_tv_save:
                saveCertificate();
                break;
        }
    }

    /**
     * The name is checked first, then the ID card. Only an exactly empty string is rejected, so
     * whitespace-only input is submitted as typed.
     */
    private void saveCertificate() {
        if (!mETName.getText().toString().equals("")) {
            if (!mETIdentifyCard.getText().toString().equals("")) {
                DataInterface.userCertificateUser(this, mETIdentifyCard.getText().toString(), mPhone, mETName.getText().toString());
            } else {
                ToastUtil.showWarning(this, "身份证不能为空");
            }
        } else {
            ToastUtil.showWarning(this, "姓名不能为空");
        }
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * Only request type 82 is handled; replies of any other type are ignored.
     */
    public void onSuccess(String result, int requestType) {
        switch (requestType) {
            case 82:
                parseCertificate(result);
                break;
        }
    }

    public void onError(Throwable ex, int requestType) {

    }

    public void onCancelled(int requestType) {

    }

    /**
     * On success, the values saved are whatever the two fields contain when the reply arrives. On
     * failure, a non-empty server message is preferred over the fixed fallback text. A parse
     * exception is only logged.
     */
    private void parseCertificate(String result) {
        try {
            CertificateEntity certificateEntity = (CertificateEntity) JsonParserUtil.getSingleBean(result, CertificateEntity.class);
            if (certificateEntity.getErrcode() == 10000) {
                ToastUtil.showSuccess(this, "实名认证成功");
                SPUtil.updateCertificateInfo(this, mETName.getText().toString(), mETIdentifyCard.getText().toString());
                EventBus.getDefault().post(new MessageNotice(8));
                finish();
            } else if (certificateEntity.getMessage() != null && !certificateEntity.getMessage().equals("")) {
                ToastUtil.showError(this, certificateEntity.getMessage());
            } else {
                ToastUtil.showError(this, "实名认证失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
