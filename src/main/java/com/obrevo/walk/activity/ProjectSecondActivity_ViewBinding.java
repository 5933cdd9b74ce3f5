/*
 * Binds the back arrow and title row of a ProjectSecondActivity to its fields and routes clicks on
 * both to onViewClicked through debounced listeners. Each clicked view is kept in a field so that
 * unbind can detach its listener. unbind works once: it drops the target, nulls the two activity
 * fields, and removes both listeners, and a later call throws.
 */
package com.obrevo.walk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrevo.walk.R;

@SuppressWarnings("unchecked")
public class ProjectSecondActivity_ViewBinding implements Unbinder {
    private ProjectSecondActivity target;

    private View actSettingIvBackClickView;
    private View actSettingLlTitleClickView;

    public ProjectSecondActivity_ViewBinding(ProjectSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because both anonymous listeners capture it and forward the clicked view to
     * it.
     */
    public ProjectSecondActivity_ViewBinding(final ProjectSecondActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws an exception that names the quoted field if the id is absent or the
        // view is not of the expected type.
        view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
        target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
        actSettingIvBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_setting_ll_title, "field 'actSettingLlTitle' and method 'onViewClicked'");
        target.actSettingLlTitle = Utils.castView(view, R.id.act_setting_ll_title, "field 'actSettingLlTitle'", LinearLayout.class);
        actSettingLlTitleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectSecondActivity target = this.target;
        // A null target means unbind already ran, so calling it again is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actSettingIvBack = null;
        target.actSettingLlTitle = null;

        // Detaching the listeners stops late clicks from reaching the activity after unbinding.
        actSettingIvBackClickView.setOnClickListener(null);
        actSettingIvBackClickView = null;
        actSettingLlTitleClickView.setOnClickListener(null);
        actSettingLlTitleClickView = null;
    }
}
