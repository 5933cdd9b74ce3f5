/*
 * Connects ProjectUpdateDetailsActivity's annotated fields to the views of a root view, and wires
 * the two clickable views to onViewClicked. The constructor resolves each id under the root; a
 * required id that is missing makes the ButterKnife lookup fail. The back image and the update
 * text get debouncing click listeners, and their views are kept in fields so unbind can detach
 * those listeners. The remaining views are only cast and stored. unbind can run once; it nulls
 * every field it set and removes both listeners.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrevo.walk.R;

public class ProjectUpdateDetailsActivity_ViewBinding implements Unbinder {

  private ProjectUpdateDetailsActivity target;

  /**
   * Back image view, kept only so unbind can clear its click listener.
   */
  private View view7f090334;

  /**
   * Update text view, kept for the same reason as the back view.
   */
  private View view7f090c61;

  public ProjectUpdateDetailsActivity_ViewBinding(ProjectUpdateDetailsActivity target) {
    // Searches from the activity window's decor view when no explicit root is given.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectUpdateDetailsActivity_ViewBinding(final ProjectUpdateDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Views with a click handler use findRequiredView followed by castView, so the untyped view
    // stays available for attaching the listener.
    view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
    target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    view7f090334 = view;
    // The debouncing listener passes the clicked view to onViewClicked, which tells the two
    // clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title layout is bound as a field only; it gets no click listener here, since
    // onViewClicked is declared for the back and update ids only.
    target.actSettingLlTitle = Utils.findRequiredViewAsType(source, R.id.act_setting_ll_title, "field 'actSettingLlTitle'", LinearLayout.class);
    // Each of these views is looked up and cast in one step, since none of them needs a click
    // listener.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tv_owner_name = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tv_owner_name'", TextView.class);
    target.tv_owner_Phone = Utils.findRequiredViewAsType(source, R.id.tv_owner_Phone, "field 'tv_owner_Phone'", TextView.class);
    target.tvProjectValue = Utils.findRequiredViewAsType(source, R.id.tv_project_value, "field 'tvProjectValue'", TextView.class);
    target.llCheckProject = Utils.findRequiredViewAsType(source, R.id.ll_check_project, "field 'llCheckProject'", LinearLayout.class);
    target.llHouseNumber = Utils.findRequiredViewAsType(source, R.id.ll_house_number, "field 'llHouseNumber'", LinearLayout.class);
    target.tvRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
    target.tvRoomTime = Utils.findRequiredViewAsType(source, R.id.tv_room_time, "field 'tvRoomTime'", TextView.class);
    target.llHouseNumberTime = Utils.findRequiredViewAsType(source, R.id.ll_house_number_time, "field 'llHouseNumberTime'", LinearLayout.class);
    target.etHouseName = Utils.findRequiredViewAsType(source, R.id.et_house_name, "field 'etHouseName'", TextView.class);
    target.etHouseTel = Utils.findRequiredViewAsType(source, R.id.et_house_tel, "field 'etHouseTel'", TextView.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvUpdateUnbind = Utils.findRequiredViewAsType(source, R.id.tv_update_unbind, "field 'tvUpdateUnbind'", TextView.class);
    target.tvUpdateBind = Utils.findRequiredViewAsType(source, R.id.tv_update_bind, "field 'tvUpdateBind'", TextView.class);
    target.llView01 = Utils.findRequiredViewAsType(source, R.id.ll_view_01, "field 'llView01'", LinearLayout.class);
    // The update text is the second clickable view; its clicks trigger the phone and ID check in
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_update_housemsg, "field 'tvUpdateHousemsg' and method 'onViewClicked'");
    target.tvUpdateHousemsg = Utils.castView(view, R.id.tv_update_housemsg, "field 'tvUpdateHousemsg'", TextView.class);
    view7f090c61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectUpdateDetailsActivity target = this.target;
    // Nulling target first makes any later unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer refers to these views
    // after unbinding.
    target.actSettingIvBack = null;
    target.actSettingLlTitle = null;
    target.tvProject = null;
    target.tv_owner_name = null;
    target.tv_owner_Phone = null;
    target.tvProjectValue = null;
    target.llCheckProject = null;
    target.llHouseNumber = null;
    target.tvRenzheng = null;
    target.tvRoomTime = null;
    target.llHouseNumberTime = null;
    target.etHouseName = null;
    target.etHouseTel = null;
    target.etCardNo = null;
    target.ivDefault = null;
    target.tvUpdateUnbind = null;
    target.tvUpdateBind = null;
    target.llView01 = null;
    target.tvUpdateHousemsg = null;

    // Removing the listeners drops the anonymous classes that capture target, then the stored
    // views are released.
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090c61.setOnClickListener(null);
    view7f090c61 = null;
  }
}
