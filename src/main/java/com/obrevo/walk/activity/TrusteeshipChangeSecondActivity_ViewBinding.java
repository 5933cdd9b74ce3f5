/*
 * Connects the views of the second trusteeship change screen's layout to fields of
 * TrusteeshipChangeSecondActivity and sends clicks on ten of them to the activity's single
 * onViewClicked method. The constructor looks up each view by id under a root view and casts it to
 * the field's type. For each clickable view it also keeps the untyped view in a private field and
 * attaches a debouncing listener. unbind reverses both steps and may run only once per binding: it
 * nulls the activity's fields and detaches the ten listeners, and a second call throws
 * IllegalStateException.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrevo.walk.R;
import com.obrevo.walk.view.AccurateHeightGridView;

/**
 * Holds the bound activity plus one reference per clickable view; those references are used only
 * by unbind, to remove the listeners again.
 */
public class TrusteeshipChangeSecondActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the binding as already
   * released.
   */
  private TrusteeshipChangeSecondActivity target;

  private View viewIvIdCard;

  private View viewIvCardFrontImgDel;

  private View viewIvCardBack;

  private View viewIvCardBackImgDel;

  private View viewTvMyhouse;

  private View viewTvContract;

  private View viewTvDemo01;

  private View viewTvDemo02;

  private View viewLlCheckedPolicy;

  private View viewTvCommitMsg;

  public TrusteeshipChangeSecondActivity_ViewBinding(TrusteeshipChangeSecondActivity target) {
    // Uses the window's decor view as the search root, so every id is searched across the whole
    // activity window; the activity's content view must already be set, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  public TrusteeshipChangeSecondActivity_ViewBinding(final TrusteeshipChangeSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: if the id is absent from the source tree or the view is not an ImageView,
    // ButterKnife throws IllegalStateException whose message quotes this description string.
    target.actSettingIvBack = Utils.findRequiredViewAsType(source, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llOtherAsset = Utils.findRequiredViewAsType(source, R.id.ll_other_asset, "field 'llOtherAsset'", LinearLayout.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the activity
    // field, kept in viewIvIdCard for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onViewClicked'");
    target.ivIdCard = Utils.castView(view, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    viewIvIdCard = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable step has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so the activity has to
        // tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_front_img_del, "field 'iv_card_front_img_del' and method 'onViewClicked'");
    target.iv_card_front_img_del = Utils.castView(view, R.id.iv_card_front_img_del, "field 'iv_card_front_img_del'", ImageView.class);
    viewIvCardFrontImgDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as fields only, with no listener; taps on iv_camera and tv_head_front are not routed
    // to onViewClicked by this class.
    target.iv_camera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    target.tv_head_front = Utils.findRequiredViewAsType(source, R.id.tv_head_front, "field 'tv_head_front'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    viewIvCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back_img_del, "field 'iv_card_back_img_del' and method 'onViewClicked'");
    target.iv_card_back_img_del = Utils.castView(view, R.id.iv_card_back_img_del, "field 'iv_card_back_img_del'", ImageView.class);
    viewIvCardBackImgDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_camera2 = Utils.findRequiredViewAsType(source, R.id.iv_camera2, "field 'iv_camera2'", ImageView.class);
    target.tv_idcardback = Utils.findRequiredViewAsType(source, R.id.tv_idcardback, "field 'tv_idcardback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_myhouse, "field 'tvMyhouse' and method 'onViewClicked'");
    target.tvMyhouse = Utils.castView(view, R.id.tv_myhouse, "field 'tvMyhouse'", TextView.class);
    viewTvMyhouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    viewTvContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHouseContract = Utils.findRequiredViewAsType(source, R.id.ll_house_contract, "field 'llHouseContract'", LinearLayout.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    // The cover and contract-cover images and their delete icons are bound without listeners here,
    // unlike the id-card front and back images and their delete icons.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivCoverImgDel = Utils.findRequiredViewAsType(source, R.id.iv_cover_img_del, "field 'ivCoverImgDel'", ImageView.class);
    // The layout must declare an AccurateHeightGridView at this id, since the cast target is that
    // custom class rather than a plain GridView.
    target.ahgvProcessingCompletionPhoto = Utils.findRequiredViewAsType(source, R.id.ahgv_processing_completion_photo, "field 'ahgvProcessingCompletionPhoto'", AccurateHeightGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_demo_01, "field 'tvDemo01' and method 'onViewClicked'");
    target.tvDemo01 = Utils.castView(view, R.id.tv_demo_01, "field 'tvDemo01'", TextView.class);
    viewTvDemo01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMyhouse = Utils.findRequiredViewAsType(source, R.id.ll_myhouse, "field 'llMyhouse'", LinearLayout.class);
    target.ivTheContractCovers = Utils.findRequiredViewAsType(source, R.id.iv_the_contract_covers, "field 'ivTheContractCovers'", ImageView.class);
    target.ivTheContractCoversImgDel = Utils.findRequiredViewAsType(source, R.id.iv_the_contract_covers_img_del, "field 'ivTheContractCoversImgDel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_demo_02, "field 'tvDemo02' and method 'onViewClicked'");
    target.tvDemo02 = Utils.castView(view, R.id.tv_demo_02, "field 'tvDemo02'", TextView.class);
    viewTvDemo02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMycontract = Utils.findRequiredViewAsType(source, R.id.ll_mycontract, "field 'llMycontract'", LinearLayout.class);
    target.ivProtocol = Utils.findRequiredViewAsType(source, R.id.iv_protocol, "field 'ivProtocol'", ImageView.class);
    // The whole LinearLayout is the click target for the policy check, while the ivProtocol image
    // bound just above gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_checked_policy, "field 'llCheckedPolicy' and method 'onViewClicked'");
    target.llCheckedPolicy = Utils.castView(view, R.id.ll_checked_policy, "field 'llCheckedPolicy'", LinearLayout.class);
    viewLlCheckedPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_msg, "field 'tvCommitMsg' and method 'onViewClicked'");
    target.tvCommitMsg = Utils.castView(view, R.id.tv_commit_msg, "field 'tvCommitMsg'", TextView.class);
    viewTvCommitMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Final lookup; like llHouseContract and the other layout containers, llButtonCancle gets no
    // listener.
    target.llButtonCancle = Utils.findRequiredViewAsType(source, R.id.ll_button_cancle, "field 'llButtonCancle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrusteeshipChangeSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 28 activity fields drops the activity's references to its views; activity code
    // that reads them after unbind gets null.
    target.actSettingIvBack = null;
    target.rlTitle = null;
    target.llOtherAsset = null;
    target.ivIdCard = null;
    target.iv_card_front_img_del = null;
    target.iv_camera = null;
    target.tv_head_front = null;
    target.ivCardBack = null;
    target.iv_card_back_img_del = null;
    target.iv_camera2 = null;
    target.tv_idcardback = null;
    target.tvMyhouse = null;
    target.tvContract = null;
    target.llHouseContract = null;
    target.search02 = null;
    target.ivCover = null;
    target.ivCoverImgDel = null;
    target.ahgvProcessingCompletionPhoto = null;
    target.tvDemo01 = null;
    target.llMyhouse = null;
    target.ivTheContractCovers = null;
    target.ivTheContractCoversImgDel = null;
    target.tvDemo02 = null;
    target.llMycontract = null;
    target.ivProtocol = null;
    target.llCheckedPolicy = null;
    target.tvCommitMsg = null;
    target.llButtonCancle = null;

    // Each listener captured the final target parameter, so removing it from its view breaks the
    // view-to-activity reference that would otherwise outlive the binding.
    viewIvIdCard.setOnClickListener(null);
    viewIvIdCard = null;
    viewIvCardFrontImgDel.setOnClickListener(null);
    viewIvCardFrontImgDel = null;
    viewIvCardBack.setOnClickListener(null);
    viewIvCardBack = null;
    viewIvCardBackImgDel.setOnClickListener(null);
    viewIvCardBackImgDel = null;
    viewTvMyhouse.setOnClickListener(null);
    viewTvMyhouse = null;
    viewTvContract.setOnClickListener(null);
    viewTvContract = null;
    viewTvDemo01.setOnClickListener(null);
    viewTvDemo01 = null;
    viewTvDemo02.setOnClickListener(null);
    viewTvDemo02 = null;
    viewLlCheckedPolicy.setOnClickListener(null);
    viewLlCheckedPolicy = null;
    viewTvCommitMsg.setOnClickListener(null);
    viewTvCommitMsg = null;
  }
}
