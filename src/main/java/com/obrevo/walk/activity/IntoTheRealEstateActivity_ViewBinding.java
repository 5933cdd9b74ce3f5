/*
 * Connects IntoTheRealEstateActivity's annotated fields to the views in its layout and forwards
 * taps on seven of them to onViewClicked. The constructor looks each view up by id, casts it into
 * the matching field and, for the clickable ones, keeps the view so unbind can detach its
 * listener; unbind then clears fields and listeners and refuses a second call.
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

public class IntoTheRealEstateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  private IntoTheRealEstateActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; tvRoom and tv_project_value get no
   * listener and have no entry.
   */
  private View actSettingIvBackView;
  private View tvUpdateHousemsgView;
  private View llCheckProjectView;
  private View llHouseNumberView;
  private View etHouseNameView;
  private View etHouseTelView;
  private View etCardNoView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window.
   */
  public IntoTheRealEstateActivity_ViewBinding(IntoTheRealEstateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntoTheRealEstateActivity_ViewBinding(final IntoTheRealEstateActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
    target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    actSettingIvBackView = view;
    // DebouncingOnClickListener uses a flag shared by all such listeners, ignoring further clicks
    // until it is re-enabled on the main thread; the tapped view is passed on so onViewClicked can
    // choose the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_housemsg, "field 'tvUpdateHousemsg' and method 'onViewClicked'");
    target.tvUpdateHousemsg = Utils.castView(view, R.id.tv_update_housemsg, "field 'tvUpdateHousemsg'", TextView.class);
    tvUpdateHousemsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_project_value = Utils.findRequiredViewAsType(source, R.id.tv_project_value, "field 'tv_project_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_project, "field 'llCheckProject' and method 'onViewClicked'");
    target.llCheckProject = Utils.castView(view, R.id.ll_check_project, "field 'llCheckProject'", LinearLayout.class);
    llCheckProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_number, "field 'llHouseNumber' and method 'onViewClicked'");
    target.llHouseNumber = Utils.castView(view, R.id.ll_house_number, "field 'llHouseNumber'", LinearLayout.class);
    llHouseNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_house_name, "field 'etHouseName' and method 'onViewClicked'");
    target.etHouseName = Utils.castView(view, R.id.et_house_name, "field 'etHouseName'", TextView.class);
    etHouseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_house_tel, "field 'etHouseTel' and method 'onViewClicked'");
    target.etHouseTel = Utils.castView(view, R.id.et_house_tel, "field 'etHouseTel'", TextView.class);
    etHouseTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_card_no, "field 'etCardNo' and method 'onViewClicked'");
    target.etCardNo = Utils.castView(view, R.id.et_card_no, "field 'etCardNo'", TextView.class);
    etCardNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntoTheRealEstateActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.tvRoom = null;
    target.actSettingIvBack = null;
    target.tvUpdateHousemsg = null;
    target.tv_project_value = null;
    target.llCheckProject = null;
    target.llHouseNumber = null;
    target.etHouseName = null;
    target.etHouseTel = null;
    target.etCardNo = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners,
    // which capture the activity, no longer hang off the views.
    actSettingIvBackView.setOnClickListener(null);
    actSettingIvBackView = null;
    tvUpdateHousemsgView.setOnClickListener(null);
    tvUpdateHousemsgView = null;
    llCheckProjectView.setOnClickListener(null);
    llCheckProjectView = null;
    llHouseNumberView.setOnClickListener(null);
    llHouseNumberView = null;
    etHouseNameView.setOnClickListener(null);
    etHouseNameView = null;
    etHouseTelView.setOnClickListener(null);
    etHouseTelView = null;
    etCardNoView.setOnClickListener(null);
    etCardNoView = null;
  }
}
