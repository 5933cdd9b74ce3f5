/*
 * Binds UnitActivity's six menu views to its fields and forwards every tap on them to the
 * activity's onViewClicked. Each view is looked up by id under a root view, cast to the field's
 * type, remembered untyped in a private field and given a debouncing click listener. unbind is
 * allowed once per binding: it nulls the activity's fields and removes those listeners, and a
 * second call throws IllegalStateException.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrevo.walk.R;

public class UnitActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the check that rejects a repeated unbind.
   */
  private UnitActivity target;

  /**
   * Untyped copies of the six clicked views, used only by unbind to detach their listeners.
   */
  private View viewActSettingIvBack;

  private View viewTvTuoguanFirst;

  private View viewTvTuoguanSecond;

  private View viewTvTuoguanThird;

  private View viewTvTuoguanFourth;

  private View viewTvLuruTuoguanFourth;

  public UnitActivity_ViewBinding(UnitActivity target) {
    // Defaults the search root to the window's decor view, so UnitActivity's layout must already
    // be set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UnitActivity_ViewBinding(final UnitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException quoting this description; a
    // view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
    target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    viewActSettingIvBack = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes its view to the same onViewClicked, whose switch on the id chooses
        // the activity to start.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuoguan_first, "field 'tvTuoguanFirst' and method 'onViewClicked'");
    target.tvTuoguanFirst = Utils.castView(view, R.id.tv_tuoguan_first, "field 'tvTuoguanFirst'", TextView.class);
    viewTvTuoguanFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuoguan_second, "field 'tvTuoguanSecond' and method 'onViewClicked'");
    target.tvTuoguanSecond = Utils.castView(view, R.id.tv_tuoguan_second, "field 'tvTuoguanSecond'", TextView.class);
    viewTvTuoguanSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuoguan_third, "field 'tvTuoguanThird' and method 'onViewClicked'");
    target.tvTuoguanThird = Utils.castView(view, R.id.tv_tuoguan_third, "field 'tvTuoguanThird'", TextView.class);
    viewTvTuoguanThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuoguan_fourth, "field 'tvTuoguanFourth' and method 'onViewClicked'");
    target.tvTuoguanFourth = Utils.castView(view, R.id.tv_tuoguan_fourth, "field 'tvTuoguanFourth'", TextView.class);
    viewTvTuoguanFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same four steps as above; the activity field and viewTvLuruTuoguanFourth are named
    // differently but hold the same View.
    view = Utils.findRequiredView(source, R.id.tv_luru_tuoguan_fourth, "field 'tv_luru_tuoguan_fourth' and method 'onViewClicked'");
    target.tv_luru_tuoguan_fourth = Utils.castView(view, R.id.tv_luru_tuoguan_fourth, "field 'tv_luru_tuoguan_fourth'", TextView.class);
    viewTvLuruTuoguanFourth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitActivity target = this.target;
    // Reading into a local and clearing this.target before anything else means a second call fails
    // fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's six fields are null, so UnitActivity code that uses them after
    // unbind sees null.
    target.actSettingIvBack = null;
    target.tvTuoguanFirst = null;
    target.tvTuoguanSecond = null;
    target.tvTuoguanThird = null;
    target.tvTuoguanFourth = null;
    target.tv_luru_tuoguan_fourth = null;

    // The listeners hold the final target parameter, so detaching them stops the views from
    // keeping UnitActivity reachable.
    viewActSettingIvBack.setOnClickListener(null);
    viewActSettingIvBack = null;
    viewTvTuoguanFirst.setOnClickListener(null);
    viewTvTuoguanFirst = null;
    viewTvTuoguanSecond.setOnClickListener(null);
    viewTvTuoguanSecond = null;
    viewTvTuoguanThird.setOnClickListener(null);
    viewTvTuoguanThird = null;
    viewTvTuoguanFourth.setOnClickListener(null);
    viewTvTuoguanFourth = null;
    viewTvLuruTuoguanFourth.setOnClickListener(null);
    viewTvLuruTuoguanFourth = null;
  }
}
