/*
 * Shows a screen with two selectable join options, each with an expandable description, plus a
 * back control and a control that opens TrusteeshipChangeSecondActivity. ButterKnife.bind in
 * onCreate fills the @BindView fields and routes taps on nine views to onViewClicked, which
 * switches on the tapped view's id. Three fields hold the shared state: isbJoinypChecked records
 * which option is selected, and bJoinype01 and bJoinype02 record whether each option's text is
 * expanded. The expand toggles read isbJoinypChecked to choose a highlighted or plain arrow image,
 * so the selection cases and the toggle cases must agree on indices 0 and 1.
 */
package com.obrevo.walk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrevo.walk.R;
import com.obrevo.walk.util.ConcealNumber;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_trusteeship_change_join)
public class TrusteeshipChangeFirstActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The fields below are filled when ButterKnife.bind runs and set back to null on unbind, so
     * they hold views only between those two calls.
     */
    @BindView(R.id.act_setting_iv_back)
    ImageView actSettingIvBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_yunying)
    TextView tvYunying;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_join_style)
    TextView tvJoinStyle;
    @BindView(R.id.loAlertHeader)
    LinearLayout loAlertHeader;
    @BindView(R.id.ll_other_asset)
    LinearLayout llOtherAsset;
    @BindView(R.id.rl_my_asset)
    RecyclerView rlMyAsset;
    @BindView(R.id.tv_personall_msg)
    TextView tvPersonallMsg;
    @BindView(R.id.tv_state_01)
    TextView tvState01;
    @BindView(R.id.tv_state_time)
    TextView tvStateTime;
    @BindView(R.id.tv_state_02)
    TextView tvState02;
    @BindView(R.id.tv_state_time_02)
    TextView tvStateTime02;
    @BindView(R.id.tv_state_03)
    TextView tvState03;
    @BindView(R.id.tv_state_03_time)
    TextView tvState03Time;
    @BindView(R.id.rl_title_01)
    RelativeLayout rlTitle01;
    @BindView(R.id.tv_join_type_01)
    TextView tvJoinType01;
    @BindView(R.id.iv_to_more)
    ImageView ivToMore;
    @BindView(R.id.rl_join_01)
    RelativeLayout rlJoin01;
    @BindView(R.id.rl_title_02)
    RelativeLayout rlTitle02;
    @BindView(R.id.tv_join_type_02)
    TextView tvJoinType02;
    @BindView(R.id.iv_to_more_02)
    ImageView ivToMore02;
    @BindView(R.id.rl_join_02)
    RelativeLayout rlJoin02;
    @BindView(R.id.tv_commit_msg)
    TextView tvCommitMsg;
    @BindView(R.id.ll_button_cancle)
    LinearLayout llButtonCancle;
    @BindView(R.id.rl_join_msg_01)
    RelativeLayout rlJoinMsg01;
    @BindView(R.id.rl_join_msg_02)
    RelativeLayout rlJoinMsg02;
    @BindView(R.id.tv_join_title_msg_01)
    TextView tvJoinTitleMsg01;
    @BindView(R.id.iv_join_check_01)
    ImageView ivJoinCheck01;
    @BindView(R.id.tv_join_title_msg_02)
    TextView tvJoinTitleMsg02;
    @BindView(R.id.iv_join_check_02)
    ImageView ivJoinCheck02;
    /**
     * True while option 1's text is expanded to up to 1000 lines; it starts false, so the first
     * tap on its arrow or message row expands it.
     */
    boolean bJoinype01 = false;
    /**
     * The same expanded flag for option 2, flipped only by taps on iv_to_more_02 and
     * rl_join_msg_02.
     */
    boolean bJoinype02 = false;
    // index of the selected join option: 0 = first, 1 = second
    int isbJoinypChecked = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched; the two setText calls below would otherwise
        // hit null fields.
        ButterKnife.bind(this);

        // Fixed phone-number and ID-card strings are passed through ConcealNumber before display,
        // and nothing else on this screen sets these two views.
        tvStateTime02.setText(ConcealNumber.concealAllPhoneNum("18666666666"));
        tvState03Time.setText(ConcealNumber.hideAllIdCardNum("110000199001010000"));

        getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_back_color));
    }

    /**
     * Both hooks are left empty; all setup for this screen happens in onCreate and in the click
     * handler.
     */
    @Override
    protected void doBusiness() {

    }

    @Override
    protected void doInit() {

    }

    /**
     * The one handler for all nine click bindings; each tap arrives through the binding's
     * debouncing listener, and the id of the tapped view picks the case.
     */
    @OnClick({R.id.act_setting_iv_back, R.id.ll_other_asset, R.id.rl_title_01, R.id.iv_to_more, R.id.iv_to_more_02,
            R.id.tv_commit_msg, R.id.rl_join_msg_01, R.id.rl_join_msg_02, R.id.rl_title_02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_setting_iv_back:
                finish();
                break;
            case R.id.ll_other_asset:
                break;
            // Option 1's arrow and message row share one toggle. Its text is first reset to a
            // fixed long digit string, then bJoinype01 flips: collapsing sets 3 lines with an end
            // ellipsis, expanding sets 1000 lines. The highlighted arrow images are used only when
            // isbJoinypChecked is 0; e.g. with option 2 selected (index 1) and bJoinype01 false, a
            // tap sets the flag to true and the limit to 1000 lines, and shows icon_join_un_up.
            case R.id.iv_to_more:
            case R.id.rl_join_msg_01:
                tvJoinType01.setText("1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890");
                if (bJoinype01) {
                    bJoinype01 = false;
                    if (0 == isbJoinypChecked) {
                        ivToMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_down));
                        tvJoinType01.setMaxLines(3);
                        tvJoinType01.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        ivToMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_down));
                        tvJoinType01.setMaxLines(3);
                        tvJoinType01.setEllipsize(TextUtils.TruncateAt.END);
                    }
                } else {
                    bJoinype01 = true;
                    // Expanding only raises the line limit; the END ellipsis set by an earlier
                    // collapse stays in place.
                    tvJoinType01.setMaxLines(1000);
                    if (0 == isbJoinypChecked) {
                        ivToMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_up));
                    } else {
                        ivToMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_up));
                    }
                }
                break;
            // Option 2 swaps its arrow icon and changes tvJoinType02's line limit.
            // The highlighted icon is used only when index 1 is selected.
            case R.id.iv_to_more_02:
            case R.id.rl_join_msg_02:
                // Unlike option 1, the text is not replaced here, so tvJoinType02 keeps its
                // current text.
                if (bJoinype02) {
                    bJoinype02 = false;
                    tvJoinType02.setMaxLines(3);
                    tvJoinType02.setEllipsize(TextUtils.TruncateAt.END);
                    if (1 == isbJoinypChecked) {
                        ivToMore02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_down));
                    } else {
                        ivToMore02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_down));
                    }
                } else {
                    bJoinype02 = true;
                    tvJoinType02.setMaxLines(1000);
                    if (1 == isbJoinypChecked) {
                        ivToMore02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_up));
                    } else {
                        ivToMore02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_up));
                    }
                }
                break;
            // Opens the next step with no extras and does not finish this screen, so going back
            // returns here with the selection unchanged.
            case R.id.tv_commit_msg:
                Intent intent = new Intent(TrusteeshipChangeFirstActivity.this,
                        TrusteeshipChangeSecondActivity.class);
                startActivity(intent);
                break;
            // Selecting option 1 sets index 0 and restyles both cards together: option 1 gets the
            // selected background, #D09C5B text and the select icon, while option 2 gets the
            // unselected look. Both arrows are reset to their down images; bJoinype01, bJoinype02
            // and the line limits are left as they were.
            case R.id.rl_title_01:
                /*选中第一个*/
                isbJoinypChecked = 0;
                rlJoin01.setBackground(getDrawable(R.drawable.join_first_circle_rect_selected));
                tvJoinTitleMsg01.setTextColor(Color.parseColor("#D09C5B"));
                tvJoinType01.setTextColor(Color.parseColor("#D09C5B"));
                ivJoinCheck01.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_select));
                ivToMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_down));

                /*恢复未选中第二个*/
                rlJoin02.setBackground(getDrawable(R.drawable.join_first_circle_rect_un_selected));
                tvJoinTitleMsg02.setTextColor(Color.parseColor("#000002"));
                tvJoinType02.setTextColor(Color.parseColor("#000002"));
                ivJoinCheck02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_select));
                ivToMore02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_down));
                break;
            // Mirror of the rl_title_01 case with the roles swapped; a style added to one case has
            // to be added to the other, or the two cards will not match.
            case R.id.rl_title_02:
                /*选中第二个*/
                isbJoinypChecked = 1;
                rlJoin02.setBackground(getDrawable(R.drawable.join_first_circle_rect_selected));
                tvJoinTitleMsg02.setTextColor(Color.parseColor("#D09C5B"));
                tvJoinType02.setTextColor(Color.parseColor("#D09C5B"));
                ivJoinCheck02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_select));
                ivToMore02.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_down));

                /*恢复未选中第一个*/
                rlJoin01.setBackground(getDrawable(R.drawable.join_first_circle_rect_un_selected));
                tvJoinTitleMsg01.setTextColor(Color.parseColor("#000002"));
                tvJoinType01.setTextColor(Color.parseColor("#000002"));
                ivJoinCheck01.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_select));
                ivToMore.setImageDrawable(getResources().getDrawable(R.mipmap.icon_join_un_down));
                break;
        }
    }

    /**
     * Required by View.OnClickListener; taps reach onViewClicked through the bindings, not through
     * this method.
     */
    @Override
    public void onClick(View v) {
    }


}
