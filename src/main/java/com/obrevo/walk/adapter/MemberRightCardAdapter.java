/*
 * Renders a RecyclerView list of membership cards, picking one of several layouts from each item's
 * integer type code and filling it according to the card the user currently holds. setMemberInfo
 * must run before any row binds, because every binder reads mCurrentId and mMemberInfo. convert
 * dispatches each item by type to a private binder. Each binder compares the item's type code with
 * mCurrentId to pick a held state (deadline, progress, share counts) or a not-held state, then
 * registers child click listeners so the host can react to taps on specific views. Tier cards 1 to
 * 4 are further split into below, equal to, or above the held tier.
 */
package com.obrevo.walk.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MemberRightDataEntity;
import com.obrevo.walk.util.StringUtil;
import com.obrevo.walk.view.MyProgress;

import java.util.List;

/**
 * Adapter over the AllMemberInfoBean list. The type code from item.getItemType() selects both the
 * layout and the binder. Type codes double as card ids: each binder treats an item as held when
 * its type equals mCurrentId.
 */
public class MemberRightCardAdapter extends BaseMultiItemQuickAdapter<MemberRightDataEntity.DataBean.AllMemberInfoBean, BaseViewHolder> {
    /**
     * Id of the card the user holds, read in setMemberInfo. It is compared directly with item type
     * codes, so values 1 to 4 are tier cards and 5 to 9 are the other card kinds handled below.
     */
    private int mCurrentId;
    /**
     * Full member response kept for binding. It supplies the end date, grow and night values, hold
     * status, bound counts and the per-tier threshold list read by getAllMemberInfo().
     */
    private MemberRightDataEntity.DataBean mMemberInfo;
    /**
     * Current grow value parsed to int in setMemberInfo after passing through
     * StringUtil.removeDot.
     */
    private int mGrowValue;
    private int mNightValue;

    /**
     * Must be called before rows bind, otherwise mCurrentId stays 0 and mMemberInfo is null. A
     * null argument throws NullPointerException at the next line. If the grow value does not parse
     * as an int after removeDot, Integer.parseInt throws NumberFormatException. Nothing here asks
     * the adapter to rebind, so rows that are already bound keep their old state until they are
     * bound again.
     */
    public void setMemberInfo(MemberRightDataEntity.DataBean memberInfo) {
        mMemberInfo = memberInfo;
        mCurrentId = mMemberInfo.getMemberInfo().getId();
        mGrowValue = Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()));
    }

    /**
     * Maps each type code to a layout. Codes 1 to 4 share the tier layout, and 6 and 9 share the
     * property layout. Each of these codes has a case in convert, and the binder for a code may
     * only touch view ids that exist in that code's layout.
     */
    public MemberRightCardAdapter(List<MemberRightDataEntity.DataBean.AllMemberInfoBean> data) {
        super(data);
        addItemType(1, R.layout.member_c_layout);
        addItemType(2, R.layout.member_c_layout);
        addItemType(3, R.layout.member_c_layout);
        addItemType(4, R.layout.member_c_layout);
        addItemType(6, R.layout.member_property_layout);
        addItemType(5, R.layout.member_change_layout);
        addItemType(7, R.layout.member_sub_layout);
        addItemType(9, R.layout.member_property_layout);
        addItemType(8, R.layout.member_black_king_card_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Routes the row to its binder by type code. Type 7 goes to the property sub-card binder.
        // An unknown code falls to default and binds nothing.
        switch (item.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 4:
                processCCardInfo(item.getItemType(), helper, item);
                break;
            case 5:
                processChangeCardInfo(item.getItemType(), helper, item);
                break;
            case 6:
                processPropertyCardInfo(item.getItemType(), helper, item);
                break;
            case 9:
                processSpecialPropertyCardInfo(item.getItemType(), helper, item);
                break;
            case 7:
                processPropertySubCard(item.getItemType(), helper, item);
                break;
            case 8:
                processBlackKingCardInfo(item.getItemType(), helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 黑金卡
     */
    private void processBlackKingCardInfo(int itemType, BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Held check: the black-gold card row counts as held only when the user's card id is 8,
        // its own type code. Example: mCurrentId 8 shows the deadline with the formatted end date
        // and hides the explanation. Any other id reverses the two views.
        if (mCurrentId == itemType) {
            helper.getView(R.id.member_black_king_card_layout_tv_deadline).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_black_king_card_layout_tv_explain).setVisibility(View.GONE);
            helper.setText(R.id.member_black_king_card_layout_tv_deadline, StringUtil.getMemberEndDate(mMemberInfo.getMemberExpNew().getMemberenddate()));
        } else {
            helper.getView(R.id.member_black_king_card_layout_tv_deadline).setVisibility(View.GONE);
            helper.getView(R.id.member_black_king_card_layout_tv_explain).setVisibility(View.VISIBLE);
        }
        // Both views get click listeners whether they are visible or gone. The host tells taps
        // apart by view id.
        helper.addOnClickListener(R.id.member_black_king_card_layout_tv_deadline);
        helper.addOnClickListener(R.id.member_black_king_card_layout_tv_explain);
    }

    /**
     * 康旅业主卡附卡
     */
    private void processPropertySubCard(int itemType, BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Background and title are set before the branch, so they apply whether or not the card is
        // held.
        helper.getView(R.id.member_sub_layout_fl_background).setBackgroundResource(R.mipmap.member_property_background);
        helper.setText(R.id.member_sub_layout_tv_title_level, "康旅业主卡");
        // Held (mCurrentId 7) shows the is_sub block and the deadline. Otherwise only the
        // is_not_sub block is visible. Each branch sets all three views, so a reused holder never
        // keeps the other state.
        if (mCurrentId == itemType) {
            helper.getView(R.id.member_sub_layout_rl_is_not_sub).setVisibility(View.GONE);
            helper.getView(R.id.member_sub_layout_tv_deadline).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_sub_layout_rl_is_sub).setVisibility(View.VISIBLE);
            helper.setText(R.id.member_sub_layout_tv_deadline, StringUtil.getMemberEndDate(mMemberInfo.getMemberExpNew().getMemberenddate()));
        } else {
            helper.getView(R.id.member_sub_layout_rl_is_sub).setVisibility(View.GONE);
            helper.getView(R.id.member_sub_layout_rl_is_not_sub).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_sub_layout_tv_deadline).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.member_sub_layout_tv_deadline);
        helper.addOnClickListener(R.id.member_sub_layout_tv_join_house);
        helper.addOnClickListener(R.id.member_sub_layout_tv_recommend_house);

    }

    /**
     * 康旅换住卡
     */
    private void processChangeSubCard(int itemType, BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Same structure as the sub-card binder, using the change-card background and title on the
        // sub layout. The held test compares mCurrentId with whatever itemType is passed in.
        helper.getView(R.id.member_sub_layout_fl_background).setBackgroundResource(R.mipmap.member_change_background);
        helper.setText(R.id.member_sub_layout_tv_title_level, "康旅换住卡");
        if (mCurrentId == itemType) {
            helper.getView(R.id.member_sub_layout_rl_is_not_sub).setVisibility(View.GONE);
            helper.getView(R.id.member_sub_layout_tv_deadline).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_sub_layout_rl_is_sub).setVisibility(View.VISIBLE);
            helper.setText(R.id.member_sub_layout_tv_deadline, StringUtil.getMemberEndDate(mMemberInfo.getMemberExpNew().getMemberenddate()));
        } else {
            helper.getView(R.id.member_sub_layout_rl_is_sub).setVisibility(View.GONE);
            helper.getView(R.id.member_sub_layout_rl_is_not_sub).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_sub_layout_tv_deadline).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.member_sub_layout_tv_deadline);
        helper.addOnClickListener(R.id.member_sub_layout_tv_join_house);
        helper.addOnClickListener(R.id.member_sub_layout_tv_recommend_house);
        helper.addOnClickListener(R.id.member_sub_layout_tv_join_house);
    }

    /**
     * 康旅业主体验卡
     */
    private void processSpecialPropertyCardInfo(int itemType, BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Binds type 9 on the property layout it shares with type 6. Unlike type 6, the held state
        // shows a plain share label with no bound/max counts. The title text is written in both
        // branches.
        helper.getView(R.id.member_property_layout_fl_background).setBackgroundResource(R.mipmap.member_property_background);
        if (mCurrentId == itemType) {
            helper.getView(R.id.member_property_layout_rl_is_property).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_property_layout_rl_is_not_property).setVisibility(View.GONE);
            helper.getView(R.id.member_property_layout_tv_deadline).setVisibility(View.VISIBLE);
            helper.setText(R.id.member_property_layout_tv_deadline, StringUtil.getMemberEndDate(mMemberInfo.getMemberExpNew().getMemberenddate()));
            helper.setText(R.id.member_c_layout_tv_title, "康旅业主体验卡");
            // Share label text is set only when the card is held. In the other branch that view
            // keeps whatever text it already had.
            helper.setText(R.id.member_property_layout_tv_share_right_times, "权益分享");
        } else {
            helper.setText(R.id.member_c_layout_tv_title, "康旅业主体验卡");
            helper.getView(R.id.member_property_layout_rl_is_property).setVisibility(View.GONE);
            helper.getView(R.id.member_property_layout_rl_is_not_property).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_property_layout_tv_deadline).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.member_property_layout_tv_share_right_times);
        helper.addOnClickListener(R.id.member_property_layout_tv_deadline);
        helper.addOnClickListener(R.id.member_property_layout_tv_recommend_house);
        helper.addOnClickListener(R.id.member_property_layout_tv_join_house);
    }

    /**
     * 康旅换住卡
     */
    private void processChangeCardInfo(int itemType, BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Binds the change card (type 5). The held state shows the deadline and the share counter.
        // The not-held state hides both and picks one of two blocks depending on which other card
        // the user holds.
        helper.getView(R.id.member_change_layout_fl_background).setBackgroundResource(R.mipmap.member_change_background);
        if (mCurrentId == itemType) {
            helper.getView(R.id.member_change_layout_rl_is_change).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_change_layout_rl_is_not_change).setVisibility(View.GONE);
            helper.getView(R.id.member_change_layout_tv_share_right_times).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_change_layout_tv_deadline).setVisibility(View.VISIBLE);
            helper.setText(R.id.member_change_layout_tv_deadline, StringUtil.getMemberEndDate(mMemberInfo.getMemberExpNew().getMemberenddate()));
            // Share counter text built from bounded and max counts. Example: boundedCount 2 and
            // maxBoundCount 5 give "权益分享(2/5)".
            helper.setText(R.id.member_change_layout_tv_share_right_times, "权益分享(" + mMemberInfo.getBoundedCount() + "/" + mMemberInfo.getMaxBoundCount() + ")");
        } else {
            // Not held: a user on the property card (id 6) gets the is_not_change block. Every
            // other id, whether tier 1 to 4 or 7, 8 or 9, gets the is_change block. Both branches
            // set both blocks explicitly.
            if (mCurrentId == 6) {
                helper.getView(R.id.member_change_layout_rl_is_change).setVisibility(View.GONE);
                helper.getView(R.id.member_change_layout_rl_is_not_change).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.member_change_layout_rl_is_change).setVisibility(View.VISIBLE);
                helper.getView(R.id.member_change_layout_rl_is_not_change).setVisibility(View.GONE);
            }
            helper.getView(R.id.member_change_layout_tv_share_right_times).setVisibility(View.GONE);
            helper.getView(R.id.member_change_layout_tv_deadline).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.member_change_layout_tv_recommend_house);
        helper.addOnClickListener(R.id.member_change_layout_tv_deadline);
        helper.addOnClickListener(R.id.member_change_layout_tv_share_right_times);
    }

    /**
     * 康旅业主卡
     */
    private void processPropertyCardInfo(int itemType, BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Binds the property card (type 6). This mirrors the type 9 binder, except that the held
        // state also writes bound/max share counts.
        helper.getView(R.id.member_property_layout_fl_background).setBackgroundResource(R.mipmap.member_property_background);
        if (mCurrentId == itemType) {
            helper.getView(R.id.member_property_layout_rl_is_property).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_property_layout_rl_is_not_property).setVisibility(View.GONE);
            helper.getView(R.id.member_property_layout_tv_deadline).setVisibility(View.VISIBLE);
            helper.setText(R.id.member_property_layout_tv_deadline, StringUtil.getMemberEndDate(mMemberInfo.getMemberExpNew().getMemberenddate()));
            // Example: 1 bound out of 3 allowed gives "权益分享(1/3)". This text is set only when the
            // card is held.
            helper.setText(R.id.member_property_layout_tv_share_right_times, "权益分享(" + mMemberInfo.getBoundedCount() + "/" + mMemberInfo.getMaxBoundCount() + ")");
        } else {
            helper.getView(R.id.member_property_layout_rl_is_property).setVisibility(View.GONE);
            helper.getView(R.id.member_property_layout_rl_is_not_property).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_property_layout_tv_deadline).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.member_property_layout_tv_share_right_times);
        helper.addOnClickListener(R.id.member_property_layout_tv_deadline);
        helper.addOnClickListener(R.id.member_property_layout_tv_recommend_house);
        helper.addOnClickListener(R.id.member_property_layout_tv_join_house);
    }

    /**
     * 普卡、银卡、金卡、铂金卡
     */
    private void processCCardInfo(int itemType, BaseViewHolder helper, MemberRightDataEntity.DataBean.AllMemberInfoBean item) {
        // Hold status is read only in tiers 2, 3 and 4, each of which assigns it before use.
        int status;
        // Sets the tier name and background. There is no default branch because convert calls this
        // only for codes 1 to 4.
        switch (itemType) {
            case 1:
                helper.setText(R.id.member_c_layout_tv_level_name, "普卡会员");
                helper.getView(R.id.member_c_layout_fl_background).setBackgroundResource(R.mipmap.member_c1_background);
                break;
            case 2:
                helper.setText(R.id.member_c_layout_tv_level_name, "银卡会员");
                helper.getView(R.id.member_c_layout_fl_background).setBackgroundResource(R.mipmap.member_c2_background);
                break;
            case 3:
                helper.setText(R.id.member_c_layout_tv_level_name, "金卡会员");
                helper.getView(R.id.member_c_layout_fl_background).setBackgroundResource(R.mipmap.member_c3_background);
                break;
            case 4:
                helper.setText(R.id.member_c_layout_tv_level_name, "铂金卡会员");
                helper.getView(R.id.member_c_layout_fl_background).setBackgroundResource(R.mipmap.member_c4_background);
                break;
        }
        // The sign of the difference picks the state. Example: holding tier 3, card 1 gives 2
        // (below held), card 3 gives 0 (current tier), and card 4 gives -1 (above held). A user
        // holding any card 5 to 9 gets a positive value for every tier card.
        int result = mCurrentId - itemType;
        if (result > 0) {
            //低于个人最高会员等级的等级卡片
            helper.getView(R.id.member_c_layout_equal_level).setVisibility(View.GONE);
            // An id above 4 means the user holds a non-tier card, so the below-held row names that
            // card instead of showing the upgrade hint.
            if (mCurrentId > 4) {
                //如果当前用户的最高等级大于铂金，显示康旅主题卡的标题，隐藏升级提示标题
                helper.getView(R.id.member_c_layout_current_property).setVisibility(View.VISIBLE);
                //显示当前持有的会员卡名称
                switch (mMemberInfo.getMemberInfo().getId()) {
                    case 6:
                        helper.setText(R.id.member_c_layout_current_property, "您当前的会员卡为康旅业主卡");
                        break;
                    case 5:
                        helper.setText(R.id.member_c_layout_current_property, "您当前的会员卡为康旅换住卡");
                        break;
                    case 7:
                        helper.setText(R.id.member_c_layout_current_property, "您当前的会员卡为康旅业主卡·附卡");
                        break;
                    case 9:
                        helper.setText(R.id.member_c_layout_current_property, "您当前的会员卡为康旅业主体验卡");
                        break;
                    case 8:
                        helper.setText(R.id.member_c_layout_current_property, "您当前的会员卡为黑金卡");
                        break;
                }
                helper.getView(R.id.member_c_layout_up_level).setVisibility(View.GONE);
            } else {
                //隐藏康旅主题卡标题，显示升级提示标题
                helper.getView(R.id.member_c_layout_current_property).setVisibility(View.GONE);
                helper.getView(R.id.member_c_layout_up_level).setVisibility(View.VISIBLE);
            }
            // Below-held rows never show the requirement block or the deadline.
            helper.getView(R.id.member_c_layout_below_level).setVisibility(View.GONE);
            helper.getView(R.id.member_c_layout_tv_deadline).setVisibility(View.GONE);
        } else if (result == 0) {
            //显示个人最高等级
            helper.getView(R.id.member_c_layout_equal_level).setVisibility(View.VISIBLE);
            // Equal branch: makes the progress area and deadline visible before the per-tier
            // switch. Tier 2 failure paths may hide the progress area again afterwards.
            helper.getView(R.id.member_c_layout_ll_progress).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_c_layout_tv_deadline).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_c_layout_up_level).setVisibility(View.GONE);
            helper.getView(R.id.member_c_layout_below_level).setVisibility(View.GONE);
            // Both bars are fetched once and reused by every tier case below.
            MyProgress progressGrow = helper.getView(R.id.member_c_layout_progress_grow_value);
            MyProgress progressNight = helper.getView(R.id.member_c_layout_progress_night_value);
            helper.setText(R.id.member_c_layout_tv_deadline, StringUtil.getMemberEndDate(mMemberInfo.getMemberExpNew().getMemberenddate()));
            //显示当前等级的进度与提示
            switch (mCurrentId) {
                case 1://普卡，提示升级到银卡
                    helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()));
                    // The target after the slash comes from the getAllMemberInfo entry at index
                    // mCurrentId. For mCurrentId 1 that is the second entry. The list must have
                    // more than mCurrentId entries, or get throws IndexOutOfBoundsException.
                    helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue()) + "成长值");
                    helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()));
                    helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue()) + "间夜");

                    // getPercentNumber receives the current value and the target, both as
                    // removeDot strings. Its result drives the bar animation.
                    progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())));
                    progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())));

                    // Each remaining amount is target minus current, clamped at 0. Example: target
                    // 1000 grow and current 600 gives 400, and a night target of 10 with 12 nights
                    // gives 0, so the text reads "还需400成长值或入住0间夜升至银卡会员". Every value must parse as
                    // an int.
                    helper.setText(R.id.member_c_layout_tv_upgrade_alert, "还需" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue())) : 0) + "成长值或入住" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight())) : 0) + "间夜升至银卡会员");
                    break;
                case 2:
                    //银卡，提示升级到金卡
                    status = mMemberInfo.getMemberExpNew().getHoldStatus();
                    if (status == 3) {
                        //保级失败，降为银卡
                        helper.getView(R.id.member_c_layout_ll_progress).setVisibility(View.GONE);
                        helper.setText(R.id.member_c_layout_tv_upgrade_alert, "保级失败，降为银卡会员");
                        break;
                    }
                    helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()));
                    helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue()) + "成长值");
                    helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()));
                    helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue()) + "间夜");

                    progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())));
                    progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())));

                    helper.setText(R.id.member_c_layout_tv_upgrade_alert, "还需" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue())) : 0) + "成长值或入住" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight())) : 0) + "间夜升至金卡会员");
                    break;
                case 3:
                    //金卡：未购卡时显示保级状态，已购卡时提示升级到铂金卡
                    if (mMemberInfo.getMemberExpNew().getHasBuy() == 0) {
                        status = mMemberInfo.getMemberExpNew().getHoldStatus();
                        switch (status) {
                            case 1:
                                //保级中
                                helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()));
                                helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue()) + "成长值");
                                helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()));
                                helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue()) + "间夜");

                                progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())));
                                progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())));

                                // Status 1: the numbers and bars show upgrade progress, but the
                                // hint counts what is still needed to keep the level. It subtracts
                                // the hold grow and night values from the current hold thresholds,
                                // each clamped at 0.
                                helper.setText(R.id.member_c_layout_tv_upgrade_alert, "还需" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue())) : 0) + "成长值或入住" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight())) : 0) + "间夜达到保级条件");
                                break;
                            case 2:
                                //保级成功
                                helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()));
                                helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue()) + "成长值");
                                helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()));
                                helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue()) + "间夜");

                                progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())));
                                progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())));
                                helper.setText(R.id.member_c_layout_tv_upgrade_alert, "保级成功，到期后延长一年有效期");
                                break;
                            case 3:
                                //保级失败，降为金卡
                                helper.getView(R.id.member_c_layout_ll_progress).setVisibility(View.GONE);
                                helper.setText(R.id.member_c_layout_tv_upgrade_alert, "保级失败，降为金卡会员");
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // Reached only when the card was bought. This shows progress toward tier 4
                    // using the same next-entry thresholds and clamp as tiers 1 and 2.
                    helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()));
                    helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue()) + "成长值");
                    helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()));
                    helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue()) + "间夜");

                    progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())));
                    progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight()), StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())));

                    helper.setText(R.id.member_c_layout_tv_upgrade_alert, "还需" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getGrowValue())) : 0) + "成长值或入住" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getAllMemberInfo().get(mCurrentId).getCurrentNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getRoomNight())) : 0) + "间夜升至铂金卡会员");
                    break;
                case 4://铂金卡，显示保级进度
                    // Tier 4 has no higher tier, so every sub-branch measures hold values against
                    // getCurrentHoldExp and getCurrentHoldNight instead of the threshold list.
                    status = mMemberInfo.getMemberExpNew().getHoldStatus();
                    if (mMemberInfo.getMemberExpNew().getHasBuy() == 0) {
                        switch (status) {
                            case 1:
                                helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue()));
                                helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue()) + "成长值");
                                helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight()));
                                helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue()) + "间夜");

                                progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue()), StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue())));
                                progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight()), StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue())));

                                // Remaining hold amount, clamped at 0. Example: a hold target of
                                // 3000 with 2500 earned gives 500, and a night target of 20 with
                                // 25 nights gives 0.
                                helper.setText(R.id.member_c_layout_tv_upgrade_alert, "还需" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue())) : 0) + "成长值或入住" + (Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight())) > 0 ? Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue())) - Integer.parseInt(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight())) : 0) + "间夜达到保级条件");
                                break;
                            case 2:
                                //保级成功
                                helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue()));
                                helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue()) + "成长值");
                                helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight()));
                                helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue()) + "间夜");

                                progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue()), StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue())));
                                progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight()), StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue())));
                                helper.setText(R.id.member_c_layout_tv_upgrade_alert, "保级成功，到期后延长一年有效期");
                                break;
                            case 3:
                                // Hold failure on tier 4 hides the whole equal-level block and
                                // leaves the progress texts unset.
                                helper.getView(R.id.member_c_layout_equal_level).setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    } else {
                        //已购卡，显示保级进度，隐藏提示
                        helper.setText(R.id.member_c_layout_tv_grow_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue()));
                        helper.setText(R.id.member_c_layout_tv_next_level_grow_value, "/" + StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue()) + "成长值");
                        helper.setText(R.id.member_c_layout_tv_night_value, StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight()));
                        helper.setText(R.id.member_c_layout_tv_next_level_night_value, "/" + StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue()) + "间夜");

                        progressGrow.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldGrowValue()), StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldExp().getActionValue())));
                        progressNight.startAnimation(StringUtil.getPercentNumber(StringUtil.removeDot(mMemberInfo.getMemberExpNew().getHoldRoomNight()), StringUtil.removeDot(mMemberInfo.getMemberInfo().getCurrentHoldNight().getActionValue())));
                        helper.getView(R.id.member_c_layout_tv_upgrade_alert).setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            //代表该等级的等级卡片高于个人最高等级
            helper.getView(R.id.member_c_layout_equal_level).setVisibility(View.GONE);
            helper.getView(R.id.member_c_layout_up_level).setVisibility(View.GONE);
            helper.getView(R.id.member_c_layout_below_level).setVisibility(View.VISIBLE);
            helper.getView(R.id.member_c_layout_tv_deadline).setVisibility(View.GONE);
            // Thresholds are taken from the getAllMemberInfo entry at this row's adapter position,
            // so row order must match that list. Example: the row at position 3 shows entry 3's
            // grow and night targets.
            String growValue = mMemberInfo.getAllMemberInfo().get(helper.getAdapterPosition()).getCurrentExp().getActionValue();
            String nightValue = mMemberInfo.getAllMemberInfo().get(helper.getAdapterPosition()).getCurrentNight().getActionValue();
            helper.setText(R.id.member_c_layout_below_level_title, "成长值达到" + StringUtil.removeDot(growValue) + "或成功预订" + StringUtil.removeDot(nightValue) + "间夜");
        }
        // Listeners are registered on every tier row whatever its state, including views that
        // belong to hidden blocks. The host distinguishes taps by view id.
        helper.addOnClickListener(R.id.member_c_layout_tv_deadline);
        helper.addOnClickListener(R.id.frag_member_center_ll_grow_value);
        helper.addOnClickListener(R.id.frag_member_center_ll_night_value);
        helper.addOnClickListener(R.id.member_c_layout_below_level_raise);
    }
}
