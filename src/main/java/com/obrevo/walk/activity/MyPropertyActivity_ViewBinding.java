/*
 * Connects MyPropertyActivity's annotated fields and click handler to its views. The constructor
 * looks up each required id under a source view (the window's decor view by default) and stores
 * the cast views in the activity. It gives the three clickable views a debouncing listener that
 * forwards to onViewClicked. unbind undoes all of this and may run only once.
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

public class MyPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyPropertyActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners.
   */
  private View actSettingIvBackView;

  private View tvIntoTheRealEstateView;

  private View tvToSeeView;

  public MyPropertyActivity_ViewBinding(MyPropertyActivity target) {
    // Binds against the activity's whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyPropertyActivity_ViewBinding(final MyPropertyActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception thrown when the id is missing from the source
    // view.
    view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
    target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
    actSettingIvBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_into_the_real_estate, "field 'tvIntoTheRealEstate' and method 'onViewClicked'");
    target.tvIntoTheRealEstate = Utils.castView(view, R.id.tv_into_the_real_estate, "field 'tvIntoTheRealEstate'", TextView.class);
    tvIntoTheRealEstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_see, "field 'tvToSee' and method 'onViewClicked'");
    target.tvToSee = Utils.castView(view, R.id.tv_to_see, "field 'tvToSee'", TextView.class);
    tvToSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only looked up and cast; it gets no click listener.
    target.llDataIsNull = Utils.findRequiredViewAsType(source, R.id.ll_data_is_null, "field 'llDataIsNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPropertyActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actSettingIvBack = null;
    target.tvIntoTheRealEstate = null;
    target.tvToSee = null;
    target.llDataIsNull = null;

    // Detaching the listeners drops their references to the activity.
    actSettingIvBackView.setOnClickListener(null);
    actSettingIvBackView = null;
    tvIntoTheRealEstateView.setOnClickListener(null);
    tvIntoTheRealEstateView = null;
    tvToSeeView.setOnClickListener(null);
    tvToSeeView = null;
  }
}
