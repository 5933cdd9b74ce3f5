/*
 * Profile screen whose four text fields stay read-only and centred until tapped. A click on a
 * field makes it focusable in touch mode, focuses it, left-aligns it and forces the soft keyboard
 * up. Any touch on the surrounding scroll view reverses this for whichever field has focus.
 * setEditTextEditable is the single switch between the two states, so both paths stay symmetric.
 */
package com.obrevo.walk.user;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrevo.walk.R;

/**
 * 个人资料页面
 */

public class PersonInfoActivity extends Activity implements View.OnClickListener {
    private EditText mETName;
    private EditText mETPhone;
    private EditText mETIdentifyCard;
    private EditText mETEmail;

    /**
     * Root scroller; touching it ends editing of the focused field.
     */
    private ScrollView mSVRoot;
    private TextView mTVModifyPhone;
    private TextView mTVSetPayPassword;
    private TextView mTVIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        mETName = (EditText) findViewById(R.id.act_person_info_et_name);
        mETPhone = (EditText) findViewById(R.id.act_person_info_et_phone);
        mETIdentifyCard = (EditText) findViewById(R.id.act_person_info_et_identify_card);
        mETEmail = (EditText) findViewById(R.id.act_person_info_et_email);
        mSVRoot = (ScrollView) findViewById(R.id.act_person_info_sv_root);
        mTVModifyPhone = (TextView) findViewById(R.id.act_person_info_tv_modify_phone);
        mTVSetPayPassword = (TextView) findViewById(R.id.act_person_info_tv_set_pay_password);
        mTVIdentity = (TextView) findViewById(R.id.act_person_info_tv_set_identify);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing must be set
        // again afterwards. Swapping the two calls would drop anti-aliasing.
        mTVModifyPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVModifyPhone.getPaint().setAntiAlias(true);
        mTVSetPayPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVSetPayPassword.getPaint().setAntiAlias(true);
        mTVIdentity.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTVIdentity.getPaint().setAntiAlias(true);

        // While a field is not focusable in touch mode, its tap is delivered as a click instead of
        // being consumed to take focus. That click is what lets onClick start editing.
        mETName.setOnClickListener(this);
        mETPhone.setOnClickListener(this);
        mETIdentifyCard.setOnClickListener(this);
        mETEmail.setOnClickListener(this);

        mSVRoot.setOnTouchListener(new View.OnTouchListener() {
            // Each focused field is made read-only. Returning false leaves the event to the
            // ScrollView, so scrolling still works while editing ends.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mETName.isFocused()) {
                    setEditTextEditable(mETName, false);
                }

                if (mETPhone.isFocused()) {
                    setEditTextEditable(mETPhone, false);
                }

                if (mETIdentifyCard.isFocused()) {
                    setEditTextEditable(mETIdentifyCard, false);
                }

                if (mETEmail.isFocused()) {
                    setEditTextEditable(mETEmail, false);
                }
                return false;
            }
        });
    }

    /**
     * On the editable path the order matters: a view must be focusable in touch mode before
     * requestFocus can succeed in touch mode. The keyboard is forced up with SHOW_FORCED and
     * hidden using the field's window token with no flags.
     */
    private void setEditTextEditable(EditText editText, boolean editable) {
        if (editable) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setGravity(Gravity.LEFT);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } else {
            editText.setFocusableInTouchMode(false);
            editText.clearFocus();
            editText.setGravity(Gravity.CENTER);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Each field id enables editing of that same field; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_person_info_et_name:
                setEditTextEditable(mETName, true);
                break;

            case R.id.act_person_info_et_phone:
                setEditTextEditable(mETPhone, true);
                break;

            case R.id.act_person_info_et_identify_card:
                setEditTextEditable(mETIdentifyCard, true);
                break;

            case R.id.act_person_info_et_email:
                setEditTextEditable(mETEmail, true);
                break;
        }
    }
}
