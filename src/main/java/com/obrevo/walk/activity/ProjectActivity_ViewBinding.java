/*
 * Binds ProjectActivity's back button and title bar for ButterKnife. The constructor finds each
 * required view under the source view, stores it in the activity's field and attaches a click
 * listener that forwards to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and can succeed only once per binding.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrevo.walk.R;

public class ProjectActivity_ViewBinding implements Unbinder {
  private ProjectActivity target;

  private View actSettingIvBackView;

  private View actSettingLlTitleView;

  public ProjectActivity_ViewBinding(ProjectActivity target) {
    // The decor view is the root of the activity's window, so every id in its content can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and uses the description string to name the
    // field and method in its error.
    view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
    target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    actSettingIvBackView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_ll_title, "field 'actSettingLlTitle' and method 'onViewClicked'");
    target.actSettingLlTitle = Utils.castView(view, R.id.act_setting_ll_title, "field 'actSettingLlTitle'", LinearLayout.class);
    actSettingLlTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSettingIvBack = null;
    target.actSettingLlTitle = null;

    // Removing the listeners stops the views from calling into an activity whose bindings are
    // gone.
    actSettingIvBackView.setOnClickListener(null);
    actSettingIvBackView = null;
    actSettingLlTitleView.setOnClickListener(null);
    actSettingLlTitleView = null;
  }
}
