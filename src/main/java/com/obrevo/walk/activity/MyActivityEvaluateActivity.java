/*
 * Collects a star rating and a text comment for one activity, identified by the "activityId"
 * intent extra, and submits them. The rating listener keeps mIntRatingNum in sync with the bar and
 * the text watcher keeps a length counter current; the commit click sends activity id, rating and
 * comment. A reply with errcode 10000 posts MessageNotice(25) so the detail screen hides its
 * evaluate button, then closes this screen; any other errcode shows the server's message.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.MessageNotice;
import com.obrevo.walk.entity.MyActivityEvaluateEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;
import com.valravel.paylibrary.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 评价活动
 */
@ContentView(R.layout.activity_my_evaluate)
public class MyActivityEvaluateActivity extends BaseActivity implements HttpCenter.XCallBack, View.OnClickListener {
    @ViewInject(R.id.act_my_activity_detail_iv_back)
    private ImageView mIVBack;
    @ViewInject(R.id.act_my_activity_detail_tv_commit)
    private TextView mTVCommit;

    @ViewInject(R.id.act_my_evaluate_rating_bar)
    private RatingBar mRatingBar;
    @ViewInject(R.id.act_my_evaluate_et_comment)
    private EditText mETComment;
    @ViewInject(R.id.act_my_evaluate_tv_count)
    private TextView mTVCount;

    /**
     * Sent as 5 if the user never moves the bar.
     */
    private int mIntRatingNum = 5;
    //活动ID
    private String mActivityId;

    @Override
    protected void doInit() {
        //获取传递过来的值
        initGetData();

        //监听ratingBar
        initRatingBarListener();

        //监听editText内容改变
        initTextWatcher();

        //点击事件监听
        initListener();
    }

    private void initTextWatcher() {
        mETComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the comment length against 200, e.g. 37 characters show "37 / 200"; no
                // limit is applied here.
                mTVCount.setText(s.length() + " / 200");
            }
        });
    }

    private void initGetData() {
        Intent intent = getIntent();
        // Null if the starting Intent carried no "activityId" extra.
        mActivityId = intent.getStringExtra("activityId");
    }

    private void initListener() {
        mTVCommit.setOnClickListener(this);
        mIVBack.setOnClickListener(this);
    }

    private void initRatingBarListener() {
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction, e.g. a rating of 3.5 is sent as 3.
                mIntRatingNum = (int) rating;
            }
        });
    }

    /**
     * Nothing is requested when the screen opens; the only request is the commit.
     */
    @Override
    protected void doBusiness() {

    }

    @Override
    public void onCancelled(int type) {

    }

    @Override
    public void onError(Throwable throwable, int type) {

    }

    @Override
    public void onSuccess(String json, int type) {
        // Only replies of type 199 are parsed; all others are ignored.
        switch (type) {
            case 199:
                parseEvaluate(json);
                break;
        }
    }

    /**
     * 解析评价返回参数
     *
     * @param json json
     */
    private void parseEvaluate(String json) {
        try {
            MyActivityEvaluateEntity myActivityEvaluateEntity = JsonParserUtil.getSingleBean(json, MyActivityEvaluateEntity.class);
            if (myActivityEvaluateEntity.getErrcode() == 10000) {
                //评论提交成功后，将状态改变的消息发送到MyActivityDetailActivity
                EventBus.getDefault().post(new MessageNotice(25));
                // Finishes right after posting, so the detail screen is what the user sees when
                // the notice arrives.
                finish();
            } else {
                ToastUtil.showError(this, myActivityEvaluateEntity.getMessage());
            }

        } catch (Exception e) {
            // A parse failure is only logged and the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_my_activity_detail_iv_back:
                finish();
                break;

            //评价
            case R.id.act_my_activity_detail_tv_commit:
                // Sends the comment text as typed, which may be empty, together with the current
                // rating.
                DataInterface.commitActivityDetailEvaluate(this, mActivityId, mIntRatingNum, mETComment.getText().toString());
                break;
        }
    }
}
