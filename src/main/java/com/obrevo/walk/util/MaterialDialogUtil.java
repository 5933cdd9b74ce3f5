/*
 * Builds and shows the app's modal prompts: a discount explanation, consent dialogs for the user
 * and privacy agreements, a gift detail, member-level expiry notices and card messages. Each
 * static method stands alone: it inflates or creates a layout, fills it from its arguments or an
 * entity bean, wires the buttons and calls show(), and no state is shared between calls. The
 * explanation and consent prompts use MaterialDialog builders, while the member prompts build a
 * BaseDialog from a style and layout and then look up its views by id. Most methods wrap their
 * work in a try that prints and swallows exceptions, so a failure means no dialog rather than a
 * crash; the three consent methods have no such guard.
 */
package com.obrevo.walk.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.valravel.updatelibrary.update.BaseDialog;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberCenterEntity;
import com.obrevo.walk.entity.MemberRightDataEntity;
import com.obrevo.walk.view.AutoSplitTextView;
import com.obrevo.walk.view.MediumBoldTextView;
import com.obrevo.walk.view.ShowClickableSpan;

/**
 * describe 公用MaterialDialog
 */
public class MaterialDialogUtil {

    /**
     * 优惠说明弹窗
     *
     * @param context 上下文对象
     */
    public static void showExplain(Context context) {
        // The whole build-and-show chain sits inside this try. If inflating
        // R.layout.hotel_explain_layout or show() fails, the error is printed and the caller gets
        // neither a dialog nor an exception.
        try {
            // Fixed content: a centred title, the explanation layout as the custom view, and one
            // confirm button. Touching outside does not close it, so the button is the visible way
            // out.
            new MaterialDialog.Builder(context)
                    .title("优惠说明")
                    .titleColor(Color.parseColor("#333333"))
                    .titleGravity(GravityEnum.CENTER)
                    .customView(R.layout.hotel_explain_layout, true)
                    .positiveText("确定")
                    .positiveColorRes(R.color.au)
                    .buttonsGravity(GravityEnum.CENTER)
                    .backgroundColorRes(R.color.color_white)
                    .canceledOnTouchOutside(false)
                    .btnStackedGravity(GravityEnum.CENTER)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The dismiss call has its own try because this callback runs later,
                            // on a click. By then the outer try has already returned, so it cannot
                            // catch anything thrown here.
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 用户协议弹窗
     */
    public static void showUserProtocol(Context context, MaterialDialog.SingleButtonCallback confirm) {
        // Consent dialog for the two agreements. The content view is inflated without a parent and
        // is attached by the builder's customView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.user_protocol_layout, null);
        // Each agreement title is its own SpannableString so that each can carry a separate
        // clickable span. The span range 0 to 6 covers all six characters of a bracketed title
        // such as 《用户协议》, so the whole label, marks included, responds to a tap.
        SpannableString userProtocolText = new SpannableString("《用户协议》");
        SpannableString privacyProtocolText = new SpannableString("《隐私协议》");
        // Each span gets the label text and the context. What a tap opens is decided inside
        // ShowClickableSpan, not here.
        ShowClickableSpan span1 = new ShowClickableSpan("《用户协议》", context);
        ShowClickableSpan span2 = new ShowClickableSpan("《隐私协议》", context);
        userProtocolText.setSpan(span1, 0, 6, 0x0011);
        privacyProtocolText.setSpan(span2, 0, 6, 0x0011);
        // The text is built in a fixed order: intro sentence, first link, separator, second link.
        // append keeps the spans, while joining into a String first would turn them into plain
        // text.
        TextView contentTv = view.findViewById(R.id.user_private_protocol_tv_content);
        contentTv.setText("为了更好的保障您的合法权益，请阅读同意以下协议");
        contentTv.append(userProtocolText);
        contentTv.append("、");
        contentTv.append(privacyProtocolText);
        // Without LinkMovementMethod the TextView does not send taps to its ClickableSpans, so the
        // links would show but do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Touching outside and cancelling are both disabled, so only the two buttons can act.
        // Agree hands control to the caller's confirm callback, and refuse is handled locally.
        new MaterialDialog.Builder(context)
                .title("用户协议及隐私协议")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(view, true)
                .positiveText("同意")
                .positiveColorRes(R.color.appTheme)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeText("拒绝")
                .negativeColorRes(R.color.color_dddddd)
                .onPositive(confirm)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Refusal only closes the dialog. No callback runs, so the caller is never
                        // told that the user refused.
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 一键登录 用户协议弹窗
     */
    public static void showOneKeyUserProtocol(Context context, MaterialDialog.SingleButtonCallback confirm) {
        // One-button consent prompt for one-key login. The message names the app's agreements and,
        // for a recognised operator, adds that operator's authentication agreement.
        View view = LayoutInflater.from(context).inflate(R.layout.one_key_user_protocol_layout, null);
        TextView contentTv = view.findViewById(R.id.one_key_user_private_protocol_tv_content);
        StringBuffer s = new StringBuffer();
        s.append("请阅读并勾选 示例旅行用户协议 和 隐私协议");
        // OneKeyLoginManager reports an operator code for this context. "CMCC", "CUCC" and "CTCC"
        // each append a matching clause, and any other code leaves the base sentence as it is. For
        // example, "CUCC" gives the base sentence followed by " 及 " and the clause for that
        // operator.
        String operatorType = OneKeyLoginManager.getInstance().getOperatorType(context);
        // Switching on a String compares it with equals. It also needs a non-null value, since a
        // null code throws before any case is tried, and this method has no try around it.
        switch (operatorType) {
            case "CMCC":
                s.append(" 及 中国移动认证服务协议");
                break;
            case "CUCC":
                s.append(" 及 中国联通认证服务协议");
                break;
            case "CTCC":
                s.append(" 及 中国电信认证服务协议");
                break;
            default:
                break;
        }

        // The message is set as plain text, so unlike the other consent dialog none of the
        // agreement names here can be tapped.
        contentTv.setText(s.toString());
        // There is no title and no negative button. With touch-outside and cancel both off, the
        // positive button is the only control, and the caller's callback decides what confirming
        // does.
        new MaterialDialog.Builder(context)
                .customView(view, true)
                .positiveText("确定")
                .positiveColorRes(R.color.appTheme)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive(confirm)
                .build()
                .show();
    }


    /**
     * 用户协议弹窗
     */
    public static void showUserProtocol(Activity context, MaterialDialog.SingleButtonCallback confirm, boolean showSoftKeyboard) {
        // Same consent dialog as the Context overload, but it takes an Activity. That lets it post
        // back to the UI thread and reopen the soft keyboard after the dialog goes away.
        View view = LayoutInflater.from(context).inflate(R.layout.user_protocol_layout, null);
        SpannableString userProtocolText = new SpannableString("《用户协议》");
        SpannableString privacyProtocolText = new SpannableString("《隐私协议》");
        ShowClickableSpan span1 = new ShowClickableSpan("《用户协议》", context);
        ShowClickableSpan span2 = new ShowClickableSpan("《隐私协议》", context);
        userProtocolText.setSpan(span1, 0, 6, 0x0011);
        privacyProtocolText.setSpan(span2, 0, 6, 0x0011);
        TextView contentTv = view.findViewById(R.id.user_private_protocol_tv_content);
        contentTv.setText("为了更好的保障您的合法权益，请阅读同意以下协议");
        contentTv.append(userProtocolText);
        contentTv.append("、");
        contentTv.append(privacyProtocolText);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The dialog is built without show() so that the dismiss listener can be attached first.
        // The listener then fires on any dismissal: after refusal, or after a dismissal done
        // inside the confirm callback.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title("用户协议及隐私协议")
                .titleColor(Color.parseColor("#2a2a2a"))
                .titleGravity(GravityEnum.CENTER)
                .customView(view, true)
                .positiveText("同意")
                .positiveColorRes(R.color.appTheme)
                .backgroundColorRes(R.color.color_white)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeText("拒绝")
                .negativeColorRes(R.color.color_dddddd)
                .onPositive(confirm)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When asked to, the keyboard is requested 300 ms after dismissal. The wait runs
                // on a pool thread from ThreadUtil, so the UI thread is not blocked, and the
                // request arrives after the dialog window has closed.
                if (showSoftKeyboard) {
                    ThreadUtil.getThreadPollProxy().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(300);
                                // The keyboard call touches views, so after the sleep it is posted
                                // back to the UI thread through the Activity instead of running on
                                // the pool thread.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        KeyboardUtil.showSoftInput(context);
                                    }
                                });

                            } catch (InterruptedException e) {
                                // If the pool thread is interrupted during the sleep, only the
                                // stack trace is printed and the keyboard is never requested.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        // show() comes last so that the dismiss listener is already attached before the dialog can
        // be dismissed.
        dialog.show();
    }

    /**
     * 礼包内容
     *
     * @param context 上下文对象
     * @param title   标题
     * @param content 内容
     * @param url     跳转地址
     */
    public static void showGiftContentDialog(final Context context, String title, String content, String requirements, final String url) {
        // Gift or benefit detail dialog. A null content skips everything silently, and no dialog
        // appears. Title, requirements and url may each be null.
        if (content != null) {
            try {
                // The views below are found on the dialog and cast to the types the layout is
                // expected to declare. A missing view or a wrong cast lands in the catch before
                // show(), so nothing is displayed.
                BaseDialog mBaseDialog = new BaseDialog(context, R.style.MemberAlertDialog, R.layout.member_right_dialog_layout);
                RelativeLayout understandLayout = (RelativeLayout) mBaseDialog.findViewById(R.id.member_right_dialog_rl_understand);
                TextView understandTv = (TextView) mBaseDialog.findViewById(R.id.member_right_dialog_tv_understand);
                TextView titleTv = (TextView) mBaseDialog.findViewById(R.id.member_right_dialog_tv_title);
                TextView detailTv = (TextView) mBaseDialog.findViewById(R.id.member_right_dialog_tv_detail);
                LinearLayout requirementsLayout = (LinearLayout) mBaseDialog.findViewById(R.id.member_right_dialog_ll_requirements);
                TextView requirementsTv = (TextView) mBaseDialog.findViewById(R.id.member_right_dialog_tv_requirements);
                // The requirements row is hidden for null, for an empty string and for the literal
                // text "null". Any other value is shown, for example "满两晚可用" makes the row visible
                // with that text.
                if (requirements == null || "".equals(requirements) || "null".equals(requirements)) {
                    requirementsLayout.setVisibility(View.GONE);
                } else {
                    requirementsLayout.setVisibility(View.VISIBLE);
                    requirementsTv.setText(requirements);
                }

                titleTv.setText(title);
                detailTv.setText(content);
                // The button label depends on whether a url is present. A non-empty url gives
                // "使用权益", and null or empty gives "我知道了". The click handler repeats the same test
                // so that the label and the action agree.
                if (url != null && url.length() > 0) {
                    understandTv.setText("使用权益");
                } else {
                    understandTv.setText("我知道了");
                }
                understandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a url, the context is cast to Activity for WebUtils.jumpUrl, so a
                        // caller that passes a url must pass an Activity. This runs at click time,
                        // outside the surrounding try.
                        if (url != null && url.length() > 0) {
                            WebUtils.jumpUrl((Activity) context, url, null);
                        }
                        // The dialog closes with cancel rather than dismiss. On a Dialog, cancel
                        // also runs any cancel listener before dismissing, and this happens
                        // whether or not a url was opened.
                        mBaseDialog.cancel();
                    }
                });
                mBaseDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 权益到期弹窗
     */
    public static void showDeadlineDialog(Context context, MemberCenterEntity.DataBean data) {
        // Expiry notice for a MemberCenterEntity bean. The member-info id chooses the title
        // colour, the background image and the message, and the title always shows the member
        // name.
        try {
            BaseDialog mBaseDialog = new BaseDialog(context, R.style.MemberAlertDialog, R.layout.member_deadline_dialog_layout);
            RelativeLayout understandLayout = (RelativeLayout) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_rl_understand);
            MediumBoldTextView titleView = (MediumBoldTextView) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_tv_title);
            AutoSplitTextView contentView = (AutoSplitTextView) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_tv_content);
            RelativeLayout titleBackgroundLayout = (RelativeLayout) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_rl_title_background);
            titleView.setText(data.getMemberInfo().getName());
            // Ids 1 and 6 always say the level never expires. Ids 2 and 3 depend on purchase and
            // hold status, and 4 always shows the end date with the targets for keeping the level.
            // Ids 5, 7, 8 and 9 put the end date into a fixed sentence. Any other id leaves
            // colour, background and message as the layout sets them.
            switch (data.getMemberInfo().getId()) {
                case 1:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c1));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c1_background);
                    contentView.setText("当前等级长期有效。");
                    break;
                case 2:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c2));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c2_background);
                    // hasBuy 0 leads to the hold-status branch. Any other value gives the plain
                    // message: the level expires on the formatted end date and is then
                    // recalculated.
                    if (data.getMemberExpNew().getHasBuy() == 0) {
                        // holdStatus 1 gives the permanent message when
                        // StringUtil.isForeverEndDate accepts the end date, and the dated
                        // recalculation message otherwise. Status 2 lists targets and progress,
                        // and status 3 is a fixed downgrade notice. Any other status leaves the
                        // content text unchanged.
                        switch (data.getMemberExpNew().getHoldStatus()) {
                            case 1:
                                if (StringUtil.isForeverEndDate(data.getMemberExpNew().getMemberenddate())) {
                                    contentView.setText("当前等级长期有效。");
                                } else {
                                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别。");
                                }
                                break;
                            case 2:
                                // The message joins the formatted end date, the night and growth
                                // targets needed to keep the level, and the growth and nights
                                // gathered so far. Each number goes through StringUtil.removeDot.
                                // Every getter in these chains must return a bean; a null one
                                // throws, the catch takes it, and no dialog is shown.
                                contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后消费金额≥0.01元，会员将重新激活，根据激活时间顺延一年；\n" +
                                        "会员有效期内，预订" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldNight().getActionValue()) +
                                        "晚酒店并成功入住或成长值达到" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldExp().getActionValue()) +
                                        "可保留等级。\n\n" +
                                        "有效期内已累计成长值：" + StringUtil.removeDot(data.getMemberExpNew().getHoldGrowValue()) + "\n" +
                                        "有效期内已累计入住：" + StringUtil.removeDot(data.getMemberExpNew().getHoldRoomNight() + "晚"));
                                break;
                            case 3:
                                // Fixed text with no date: it says the level was not kept, the
                                // member dropped one level, and any purchase reactivates it for a
                                // year.
                                contentView.setText("未成功保级金卡会员，已降为银卡会员任意消费金额≥0.01元，金卡会员将重新激活，根据激活时间有效期顺延一年。");
                                break;
                        }
                    } else {
                        contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别。");
                    }
                    break;
                // Id 3 mirrors id 2 step for step. Only the colour, the background and the
                // downgrade text differ, and the downgrade text names the next level down.
                case 3:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c3));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c3_background);
                    if (data.getMemberExpNew().getHasBuy() == 0) {
                        switch (data.getMemberExpNew().getHoldStatus()) {
                            case 1:
                                if (StringUtil.isForeverEndDate(data.getMemberExpNew().getMemberenddate())) {
                                    contentView.setText("当前等级长期有效。");
                                } else {
                                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别。");
                                }
                                break;
                            case 2:
                                contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后消费金额≥0.01元，会员将重新激活，根据激活时间顺延一年；\n" +
                                        "会员有效期内，预订" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldNight().getActionValue()) +
                                        "晚酒店并成功入住或成长值达到" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldExp().getActionValue()) +
                                        "可保留等级。\n\n" +
                                        "有效期内已累计成长值：" + StringUtil.removeDot(data.getMemberExpNew().getHoldGrowValue()) + "\n" +
                                        "有效期内已累计入住：" + StringUtil.removeDot(data.getMemberExpNew().getHoldRoomNight() + "晚"));
                                break;
                            case 3:
                                contentView.setText("未成功保级铂金卡会员，已降为金卡会员任意消费金额≥0.01元，铂金卡会员将重新激活，根据激活时间有效期顺延一年。");
                                break;
                        }
                    } else {
                        contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别。");
                    }
                    break;
                // Id 4 does not look at hasBuy or holdStatus. It always shows the end date, the
                // keep-level targets and the progress, and its night suffix has a leading space.
                case 4:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c4));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c4_background);
                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后消费金额≥0.01元，会员将重新激活，根据激活时间顺延一年；\n" +
                            "会员有效期内，预订" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldNight().getActionValue()) +
                            "晚酒店并成功入住或成长值达到" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldExp().getActionValue()) +
                            "可保留等级。\n\n" +
                            "有效期内已累计成长值：" + StringUtil.removeDot(data.getMemberExpNew().getHoldGrowValue()) + "\n" +
                            "有效期内已累计入住：" + StringUtil.removeDot(data.getMemberExpNew().getHoldRoomNight() + " 晚"));
                    break;
                // The exchange-contract case shows only the contract end date in a fixed sentence.
                case 5:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_change));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_change_background);
                    contentView.setText("您当前换住合同，将在 " + StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 到期，您的换住卡在换住合同生效期内有效。");
                    break;
                case 6:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_property));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_property_background);
                    contentView.setText("当前等级长期有效。");
                    break;
                // Shares its colour and background with ids 6 and 9, but shows a dated message
                // about the one-year validity of an owner's companion card.
                case 7:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_property));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_property_background);
                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，业主附卡会员领取后1年内有效，当分享人业主身份发生变更时，本人及被邀请人权益同时失效，同时分享人有权取消被邀请人附卡权益。");
                    break;
                // The end date is shown as the validity of the black-gold card, followed by a full
                // stop.
                case 8:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_black_king));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_black_king_background);
                    contentView.setText("黑金卡会员有效期：" + StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + "。");
                    break;
                case 9:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_property));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_property_background);
                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + "当前等级到期，到期后根据您实际账户身份，重新匹配会员。");
                    break;
            }

            // The acknowledge area only dismisses the dialog. Nothing is reported back to the
            // caller.
            understandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });
            // show() is the last statement in the try. Any exception above it, such as a null
            // nested bean or a failed cast, means no dialog appears.
            mBaseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权益到期弹窗
     */
    public static void showDeadlineDialog(Context context, MemberRightDataEntity.DataBean data) {
        // Same expiry notice, fed from MemberRightDataEntity.DataBean. The branch structure and
        // messages match the overload above, so a change to the id mapping or wording usually has
        // to be made in both.
        try {
            BaseDialog mBaseDialog = new BaseDialog(context, R.style.MemberAlertDialog, R.layout.member_deadline_dialog_layout);
            RelativeLayout understandLayout = (RelativeLayout) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_rl_understand);
            MediumBoldTextView titleView = (MediumBoldTextView) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_tv_title);
            AutoSplitTextView contentView = (AutoSplitTextView) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_tv_content);
            RelativeLayout titleBackgroundLayout = (RelativeLayout) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_rl_title_background);
            titleView.setText(data.getMemberInfo().getName());
            // The member-info id mapping follows the other overload: ids 1 to 9 choose colour,
            // background and message, and any other id leaves the layout defaults.
            switch (data.getMemberInfo().getId()) {
                case 1:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c1));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c1_background);
                    contentView.setText("当前等级长期有效。");
                    break;
                case 2:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c2));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c2_background);
                    // As above, hasBuy 0 leads to the hold-status branch. Statuses 1, 2 and 3 each
                    // set text, and other statuses leave the content unchanged.
                    if (data.getMemberExpNew().getHasBuy() == 0) {
                        switch (data.getMemberExpNew().getHoldStatus()) {
                            case 1:
                                if (StringUtil.isForeverEndDate(data.getMemberExpNew().getMemberenddate())) {
                                    contentView.setText("当前等级长期有效。");
                                } else {
                                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别");
                                }
                                break;
                            case 2:
                                // The getter chain must be fully populated here too. A null
                                // member-info or exp bean throws, the outer catch takes it, and no
                                // dialog is shown.
                                contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后消费金额≥0.01元，会员将重新激活，根据激活时间顺延一年；\n" +
                                        "会员有效期内，预订" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldNight().getActionValue()) +
                                        "晚酒店并成功入住或成长值达到" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldExp().getActionValue()) +
                                        "可保留等级。\n\n" +
                                        "有效期内已累计成长值：" + StringUtil.removeDot(data.getMemberExpNew().getHoldGrowValue()) + "\n" +
                                        "有效期内已累计入住：" + StringUtil.removeDot(data.getMemberExpNew().getHoldRoomNight() + "晚"));
                                break;
                            case 3:
                                contentView.setText("未成功保级金卡会员，已降为银卡会员任意消费金额≥0.01元，金卡会员将重新激活，根据激活时间有效期顺延一年。");
                                break;
                        }
                    } else {
                        contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别。");
                    }
                    break;
                case 3:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c3));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c3_background);
                    if (data.getMemberExpNew().getHasBuy() == 0) {
                        switch (data.getMemberExpNew().getHoldStatus()) {
                            case 1:
                                if (StringUtil.isForeverEndDate(data.getMemberExpNew().getMemberenddate())) {
                                    contentView.setText("当前等级长期有效。");
                                } else {
                                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别。");
                                }
                                break;
                            case 2:
                                contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后消费金额≥0.01元，会员将重新激活，根据激活时间顺延一年；\n" +
                                        "会员有效期内，预订" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldNight().getActionValue()) +
                                        "晚酒店并成功入住或成长值达到" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldExp().getActionValue()) +
                                        "可保留等级。\n\n" +
                                        "有效期内已累计成长值：" + StringUtil.removeDot(data.getMemberExpNew().getHoldGrowValue()) + "\n" +
                                        "有效期内已累计入住：" + StringUtil.removeDot(data.getMemberExpNew().getHoldRoomNight() + "晚"));
                                break;
                            case 3:
                                contentView.setText("未成功保级铂金卡会员，已降为金卡会员任意消费金额≥0.01元，铂金卡会员将重新激活，根据激活时间有效期顺延一年。");
                                break;
                        }
                    } else {
                        contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后，根据成长值、预订酒店间夜重新计算会员级别。");
                    }
                    break;
                // Id 4 again ignores purchase and hold status and always lists the end date,
                // targets and progress.
                case 4:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_c4));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_c4_background);
                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，到期后消费金额≥0.01元，会员将重新激活，根据激活时间顺延一年；\n" +
                            "会员有效期内，预订" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldNight().getActionValue()) +
                            "晚酒店并成功入住或成长值达到" + StringUtil.removeDot(data.getMemberInfo().getCurrentHoldExp().getActionValue()) +
                            "可保留等级。\n\n" +
                            "有效期内已累计成长值：" + StringUtil.removeDot(data.getMemberExpNew().getHoldGrowValue()) + "\n" +
                            "有效期内已累计入住：" + StringUtil.removeDot(data.getMemberExpNew().getHoldRoomNight() + " 晚"));
                    break;
                case 5:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_change));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_change_background);
                    contentView.setText("您当前换住合同，将在 " + StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 到期，您的换住卡在换住合同生效期内有效。");
                    break;
                case 6:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_property));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_property_background);
                    contentView.setText("当前等级长期有效。");
                    break;
                case 7:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_property));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_property_background);
                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + " 当前等级到期，业主附卡会员领取后1年内有效，当分享人业主身份发生变更时，本人及被邀请人权益同时失效，同时分享人有权取消被邀请人附卡权益。");
                    break;
                case 8:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_black_king));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_black_king_background);
                    contentView.setText("黑金卡会员有效期：" + StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + "。");
                    break;
                case 9:
                    titleView.setTextColor(context.getResources().getColor(R.color.color_property));
                    titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_property_background);
                    contentView.setText(StringUtil.getMemberDialogEndDate(data.getMemberExpNew().getMemberenddate()) + "当前等级到期，到期后根据您实际账户身份，重新匹配会员。");
                    break;
            }

            // Tapping the acknowledge area dismisses the dialog and nothing else.
            understandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });
            mBaseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 黑金卡会员说明
     */
    public static void showBlackKingExplainDialog(Context context) {
        // Fixed black-gold explanation that reuses the expiry layout. It needs no entity data,
        // only the context for the colour resource.
        try {
            BaseDialog mBaseDialog = new BaseDialog(context, R.style.MemberAlertDialog, R.layout.member_deadline_dialog_layout);
            RelativeLayout understandLayout = (RelativeLayout) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_rl_understand);
            MediumBoldTextView titleView = (MediumBoldTextView) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_tv_title);
            AutoSplitTextView contentView = (AutoSplitTextView) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_tv_content);
            RelativeLayout titleBackgroundLayout = (RelativeLayout) mBaseDialog.findViewById(R.id.member_deadline_dialog_layout_rl_title_background);
            titleView.setText("黑金卡会员");
            titleView.setTextColor(context.getResources().getColor(R.color.color_black_king));
            titleBackgroundLayout.setBackgroundResource(R.mipmap.member_deadline_black_king_background);
            // The message is constant: the card is by invitation and its validity is set when the
            // invitation is made.
            contentView.setText("邀请制，会员有效期邀请时确定。");

            understandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBaseDialog.dismiss();
                }
            });
            mBaseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 新会员提示框
     */
    public static void showNewMemberDialog(final Context context) {
        // New-member prompt. Tapping confirm plays a press animation and dismisses the dialog only
        // when the animation ends.
        try {
            final BaseDialog mBaseDialog = new BaseDialog(context, R.style.MemberAlertDialog, R.layout.new_member_dialog_layout);
            final Button confirm = (Button) mBaseDialog.findViewById(R.id.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button scales 1 → 0.9 → 1 horizontally and 1 → 0.8 → 1 vertically at the
                    // same time, over 500 ms with an accelerating curve. The dialog therefore
                    // stays up about half a second after a tap, and each tap in that time starts a
                    // new set.
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(confirm, "scaleX",
                            1.0f, 0.9f, 1.0f);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(confirm, "scaleY",
                            1.0f, 0.8f, 1.0f);
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorX, animatorY);
                    animatorSet.setDuration(500);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Dismissal is tied to onAnimationEnd, so the press effect finishes
                            // before the dialog goes away.
                            mBaseDialog.dismiss();
                            animatorSet.cancel();
                        }
                    });
                    animatorSet.start();
                }
            });
            mBaseDialog.show();
            // SPUtil.saveMemberAlertFlag runs right after show() returns, before the user taps
            // anything. It is skipped when building or showing the dialog throws.
            SPUtil.saveMemberAlertFlag(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取会员卡成功弹窗
     *
     * @param giftName 邀请卡MC卡名称
     * @param content  提示语
     */
    public static void showGetCardDialog(final Context context, String giftName, String content) {
        // Card-obtained dialog. The title has two lines, a congratulation and then "获得" plus
        // giftName, so a null giftName shows as the text "null".
        try {
            final BaseDialog mBaseDialog = new BaseDialog(context, R.style.MemberAlertDialog, R.layout.black_king_member_dialog_layout);
            MediumBoldTextView titleView = (MediumBoldTextView) mBaseDialog.findViewById(R.id.black_king_member_dialog_layout_title);
            TextView contentView = (TextView) mBaseDialog.findViewById(R.id.black_king_member_dialog_layout_content);
            final Button confirm = (Button) mBaseDialog.findViewById(R.id.confirm);
            titleView.setText("恭喜您\n获得" + giftName);
            // Prefixing an empty string turns content into a String, so a null content is shown as
            // "null" rather than an empty view.
            contentView.setText("" + content);
            // The confirm button uses the same 500 ms press animation as the new-member prompt and
            // dismisses when it ends.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ObjectAnimator animatorX = ObjectAnimator.ofFloat(confirm, "scaleX",
                            1.0f, 0.9f, 1.0f);
                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(confirm, "scaleY",
                            1.0f, 0.8f, 1.0f);
                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animatorX, animatorY);
                    animatorSet.setDuration(500);
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mBaseDialog.dismiss();
                            animatorSet.cancel();
                        }
                    });
                    animatorSet.start();
                }
            });
            // show() comes after all views are filled, so any exception while looking them up or
            // setting text leaves no dialog.
            mBaseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
