/*
 * Collects a real name and an ID card number and checks that neither is empty. It sends both,
 * together with the phone number from the stored login, through DataInterface.userCertificateUser.
 * The response arrives in onSuccess under request code 82. On errcode 10000 it saves the name and
 * ID locally, posts MessageNotice 8 on EventBus and finishes. Otherwise it shows the server's
 * message, or a fixed error text when the message is null or empty.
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

@ContentView(R.layout.activity_old_certificate)
public class OldCertificateActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.act_certificate_iv_back)
    private ImageView mIVBack;

    @ViewInject(R.id.act_certificate_et_name)
    private EditText mETName;

    @ViewInject(R.id.act_certificate_et_identify_card)
    private EditText mETIdentifyCard;

    @ViewInject(R.id.act_certificate_tv_save)
    private TextView mTVSave;

    /**
     * Read once in doInit and sent with every save request.
     */
    private String mPhone;

    @Override
    protected void doInit() {
        initIntentParam();
        initListener();
    }

    /**
     * 从登录信息中获取手机号
     */
    private void initIntentParam() {
        // Requires stored login info with non-null data; otherwise this throws during doInit.
        mPhone = SPUtil.getLoginInfo(OldCertificateActivity.this).getData().getPhone();
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        mTVSave.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    @Override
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
     * The name is checked before the ID field, so an empty name is reported first. Only the exact
     * empty string is rejected, so a field holding only spaces passes.
     */
    private void saveCertificate(){
        if(!mETName.getText().toString().equals("")){
            if(!mETIdentifyCard.getText().toString().equals("")){
                DataInterface.userCertificateUser(OldCertificateActivity.this,mETIdentifyCard.getText().toString(),mPhone,mETName.getText().toString());
            }else{
                ToastUtil.showWarning(OldCertificateActivity.this,"身份证不能为空");
            }
        }else{
            ToastUtil.showWarning(OldCertificateActivity.this,"姓名不能为空");
        }
    }

    private void parseCertificate(String jsonData){
        try{
            CertificateEntity mCertificateEntity = JsonParserUtil.getSingleBean(jsonData,CertificateEntity.class);
            if(mCertificateEntity.getErrcode() == 10000){
                ToastUtil.showSuccess(OldCertificateActivity.this,"实名认证成功");
                // Stores the fields' current text at response time, so any edit made after the
                // request was sent is what gets saved.
                SPUtil.updateCertificateInfo(OldCertificateActivity.this,mETName.getText().toString(),mETIdentifyCard.getText().toString());
                EventBus.getDefault().post(new MessageNotice(8));
                finish();
            }else if(mCertificateEntity.getMessage() != null && !mCertificateEntity.getMessage().equals(""))
            {
                ToastUtil.showError(OldCertificateActivity.this,mCertificateEntity.getMessage());
            }else{
                ToastUtil.showError(OldCertificateActivity.this,"实名认证失败");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Only request code 82 is handled; other codes are ignored.
        switch (requestCode) {
            case 82:
                parseCertificate(result);
                break;
        }
    }

    /**
     * Errors and cancellations show nothing, so a failed request leaves the form unchanged.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    protected void doBusiness() {

    }
}
