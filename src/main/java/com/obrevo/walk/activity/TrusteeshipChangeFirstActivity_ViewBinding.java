/*
 * Connects TrusteeshipChangeFirstActivity's fields to the views of its layout, connects its
 * onViewClicked handler to nine clickable views, and undoes both on unbind. The constructor looks
 * up each id in the source view, casts the view to the field's type and stores it in the activity.
 * For each clickable id it also keeps the view in a private field and installs a
 * DebouncingOnClickListener that forwards the tap to target.onViewClicked. unbind nulls every
 * activity field, removes each installed listener and drops the target, so a binding can be
 * cleared only once.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrevo.walk.R;

/**
 * Implements Unbinder, so whoever holds this object can later release the activity's views and
 * listeners through unbind.
 */
public class TrusteeshipChangeFirstActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which also marks the binding as cleared.
   */
  private TrusteeshipChangeFirstActivity target;

  /**
   * Each *ClickView field keeps a view that was given a listener, only so unbind can detach that
   * listener later; views without click handling are not kept.
   */
  private View actSettingIvBackClickView;

  private View llOtherAssetClickView;

  private View rlTitle01ClickView;

  private View ivToMoreClickView;

  private View rlTitle02ClickView;

  private View ivToMore02ClickView;

  private View tvCommitMsgClickView;

  private View rlJoinMsg01ClickView;

  private View rlJoinMsg02ClickView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set when this runs.
   */
  public TrusteeshipChangeFirstActivity_ViewBinding(TrusteeshipChangeFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched for under source; target is final so the anonymous listeners below can
   * capture it.
   */
  public TrusteeshipChangeFirstActivity_ViewBinding(final TrusteeshipChangeFirstActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable id: the view is found as a plain View, cast for the field, and
    // that same instance gets the listener.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent; castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
    target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    actSettingIvBackClickView = view;
    // DebouncingOnClickListener drops taps that come in quick succession and calls doClick for the
    // others, which passes the tapped view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields without click handling use findRequiredViewAsType, which finds and casts in one step
    // and fails the same way when the id or the type does not match.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv04'", ImageView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvYunying = Utils.findRequiredViewAsType(source, R.id.tv_yunying, "field 'tvYunying'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvJoinStyle = Utils.findRequiredViewAsType(source, R.id.tv_join_style, "field 'tvJoinStyle'", TextView.class);
    target.loAlertHeader = Utils.findRequiredViewAsType(source, R.id.loAlertHeader, "field 'loAlertHeader'", LinearLayout.class);
    // Wired for clicks like the other eight; what a tap here does is decided only in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_other_asset, "field 'llOtherAsset' and method 'onViewClicked'");
    target.llOtherAsset = Utils.castView(view, R.id.ll_other_asset, "field 'llOtherAsset'", LinearLayout.class);
    llOtherAssetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlMyAsset = Utils.findRequiredViewAsType(source, R.id.rl_my_asset, "field 'rlMyAsset'", RecyclerView.class);
    target.tvPersonallMsg = Utils.findRequiredViewAsType(source, R.id.tv_personall_msg, "field 'tvPersonallMsg'", TextView.class);
    target.tvState01 = Utils.findRequiredViewAsType(source, R.id.tv_state_01, "field 'tvState01'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvStateTime'", TextView.class);
    target.tvState02 = Utils.findRequiredViewAsType(source, R.id.tv_state_02, "field 'tvState02'", TextView.class);
    target.tvStateTime02 = Utils.findRequiredViewAsType(source, R.id.tv_state_time_02, "field 'tvStateTime02'", TextView.class);
    target.tvState03 = Utils.findRequiredViewAsType(source, R.id.tv_state_03, "field 'tvState03'", TextView.class);
    target.tvState03Time = Utils.findRequiredViewAsType(source, R.id.tv_state_03_time, "field 'tvState03Time'", TextView.class);
    // rl_title_01 and rl_title_02 are the option headers; their taps change the selected index in
    // the activity.
    view = Utils.findRequiredView(source, R.id.rl_title_01, "field 'rlTitle01' and method 'onViewClicked'");
    target.rlTitle01 = Utils.castView(view, R.id.rl_title_01, "field 'rlTitle01'", RelativeLayout.class);
    rlTitle01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvJoinType01 = Utils.findRequiredViewAsType(source, R.id.tv_join_type_01, "field 'tvJoinType01'", TextView.class);
    // ivToMore and rlJoinMsg01 reach the same toggle case, so tapping either one expands or
    // collapses option 1.
    view = Utils.findRequiredView(source, R.id.iv_to_more, "field 'ivToMore' and method 'onViewClicked'");
    target.ivToMore = Utils.castView(view, R.id.iv_to_more, "field 'ivToMore'", ImageView.class);
    ivToMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlJoin01 = Utils.findRequiredViewAsType(source, R.id.rl_join_01, "field 'rlJoin01'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_title_02, "field 'rlTitle02' and method 'onViewClicked'");
    target.rlTitle02 = Utils.castView(view, R.id.rl_title_02, "field 'rlTitle02'", RelativeLayout.class);
    rlTitle02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvJoinType02 = Utils.findRequiredViewAsType(source, R.id.tv_join_type_02, "field 'tvJoinType02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_more_02, "field 'ivToMore02' and method 'onViewClicked'");
    target.ivToMore02 = Utils.castView(view, R.id.iv_to_more_02, "field 'ivToMore02'", ImageView.class);
    ivToMore02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlJoin02 = Utils.findRequiredViewAsType(source, R.id.rl_join_02, "field 'rlJoin02'", RelativeLayout.class);
    // tvCommitMsg is the only binding here whose tap starts another activity.
    view = Utils.findRequiredView(source, R.id.tv_commit_msg, "field 'tvCommitMsg' and method 'onViewClicked'");
    target.tvCommitMsg = Utils.castView(view, R.id.tv_commit_msg, "field 'tvCommitMsg'", TextView.class);
    tvCommitMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llButtonCancle = Utils.findRequiredViewAsType(source, R.id.ll_button_cancle, "field 'llButtonCancle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_join_msg_01, "field 'rlJoinMsg01' and method 'onViewClicked'");
    target.rlJoinMsg01 = Utils.castView(view, R.id.rl_join_msg_01, "field 'rlJoinMsg01'", RelativeLayout.class);
    rlJoinMsg01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_join_msg_02, "field 'rlJoinMsg02' and method 'onViewClicked'");
    target.rlJoinMsg02 = Utils.castView(view, R.id.rl_join_msg_02, "field 'rlJoinMsg02'", RelativeLayout.class);
    rlJoinMsg02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last four lookups have no click handling, so no view is saved for unbind.
    target.tvJoinTitleMsg01 = Utils.findRequiredViewAsType(source, R.id.tv_join_title_msg_01, "field 'tvJoinTitleMsg01'", TextView.class);
    target.ivJoinCheck01 = Utils.findRequiredViewAsType(source, R.id.iv_join_check_01, "field 'ivJoinCheck01'", ImageView.class);
    target.tvJoinTitleMsg02 = Utils.findRequiredViewAsType(source, R.id.tv_join_title_msg_02, "field 'tvJoinTitleMsg02'", TextView.class);
    target.ivJoinCheck02 = Utils.findRequiredViewAsType(source, R.id.iv_join_check_02, "field 'ivJoinCheck02'", ImageView.class);
  }

  /**
   * May be called once; a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    TrusteeshipChangeFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any later call.
    this.target = null;

    // Nulling every bound field lets the activity drop its view references; any method call on
    // these fields afterwards throws NullPointerException.
    target.actSettingIvBack = null;
    target.rlTitle = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.iv04 = null;
    target.tvJoin = null;
    target.tvCheck = null;
    target.tvSign = null;
    target.tvYunying = null;
    target.tvAddress = null;
    target.tvJoinStyle = null;
    target.loAlertHeader = null;
    target.llOtherAsset = null;
    target.rlMyAsset = null;
    target.tvPersonallMsg = null;
    target.tvState01 = null;
    target.tvStateTime = null;
    target.tvState02 = null;
    target.tvStateTime02 = null;
    target.tvState03 = null;
    target.tvState03Time = null;
    target.rlTitle01 = null;
    target.tvJoinType01 = null;
    target.ivToMore = null;
    target.rlJoin01 = null;
    target.rlTitle02 = null;
    target.tvJoinType02 = null;
    target.ivToMore02 = null;
    target.rlJoin02 = null;
    target.tvCommitMsg = null;
    target.llButtonCancle = null;
    target.rlJoinMsg01 = null;
    target.rlJoinMsg02 = null;
    target.tvJoinTitleMsg01 = null;
    target.ivJoinCheck01 = null;
    target.tvJoinTitleMsg02 = null;
    target.ivJoinCheck02 = null;

    // Each saved view loses its listener, which holds the activity through the captured target,
    // and then the saved view itself is released.
    actSettingIvBackClickView.setOnClickListener(null);
    actSettingIvBackClickView = null;
    llOtherAssetClickView.setOnClickListener(null);
    llOtherAssetClickView = null;
    rlTitle01ClickView.setOnClickListener(null);
    rlTitle01ClickView = null;
    ivToMoreClickView.setOnClickListener(null);
    ivToMoreClickView = null;
    rlTitle02ClickView.setOnClickListener(null);
    rlTitle02ClickView = null;
    ivToMore02ClickView.setOnClickListener(null);
    ivToMore02ClickView = null;
    tvCommitMsgClickView.setOnClickListener(null);
    tvCommitMsgClickView = null;
    rlJoinMsg01ClickView.setOnClickListener(null);
    rlJoinMsg01ClickView = null;
    rlJoinMsg02ClickView.setOnClickListener(null);
    rlJoinMsg02ClickView = null;
  }
}
