/*
 * Binds ProjectThirdActivity's back image and title layout from a root view into the activity's
 * fields, and routes clicks on both through onViewClicked. The constructor looks up each required
 * view, casts it and attaches a debouncing click listener. unbind reverses this exactly once,
 * clearing the fields and the listeners.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrevo.walk.R;

public class ProjectThirdActivity_ViewBinding implements Unbinder {
  private ProjectThirdActivity target;

  /**
   * The bound view is kept so unbind can detach the click listener set on it.
   */
  private View view7f090334;

  private View view7f090336;

  public ProjectThirdActivity_ViewBinding(ProjectThirdActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectThirdActivity_ViewBinding(final ProjectThirdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
    target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_ll_title, "field 'actSettingLlTitle' and method 'onViewClicked'");
    target.actSettingLlTitle = Utils.castView(view, R.id.act_setting_ll_title, "field 'actSettingLlTitle'", LinearLayout.class);
    view7f090336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectThirdActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSettingIvBack = null;
    target.actSettingLlTitle = null;

    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090336.setOnClickListener(null);
    view7f090336 = null;
  }
}
