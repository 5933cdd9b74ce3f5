/*
 * Wires the views of a ProjectDetailsActivity to its fields and sends clicks on eleven of them to
 * the activity's onViewClicked, then undoes all of that in unbind. The constructor looks up each
 * view by resource id inside a source view and casts it to the field's declared type. For each
 * clickable view it also keeps the View in a private field so that unbind can detach the listener
 * later. unbind may be called once per instance: it clears the target reference first, then nulls
 * every bound field on the activity, then removes each stored click listener.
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

@SuppressWarnings("unchecked")
public class ProjectDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null also marks that
     * the bindings were already cleared.
     */
    private ProjectDetailsActivity target;

    /**
     * These fields hold the views that received a click listener, so that unbind can detach each
     * listener. The activity's own fields for the same views are nulled separately.
     */
    private View llCallSupportClickView;
    private View actSettingIvBackClickView;
    private View tvUpdateHousemsgClickView;
    private View tvUpdateUnbindClickView;
    private View tvUpdateBindClickView;
    private View ivDefaultClickView;
    private View llCheckProjectClickView;
    private View llHouseNumberClickView;
    private View etHouseNameClickView;
    private View etHouseTelClickView;
    private View etCardNoClickView;

    /**
     * This constructor binds against the activity window's decor view, so every id is searched in
     * the whole window hierarchy.
     */
    public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and forwards the clicked
     * view to target.onViewClicked.
     */
    public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
        this.target = target;

        // view is reused for every clickable id. It holds the looked-up View just long enough to
        // cast it into the field, remember it for unbind and attach the listener.
        View view;
        // findRequiredViewAsType throws an exception that names the quoted field if the id is
        // missing or the view is not of the given class. A layout change therefore breaks binding
        // at once instead of leaving a null field.
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.ll_view_01 = Utils.findRequiredViewAsType(source, R.id.ll_view_01, "field 'll_view_01'", LinearLayout.class);
        target.ll_iv_default = Utils.findRequiredViewAsType(source, R.id.ll_iv_default, "field 'll_iv_default'", LinearLayout.class);
        // Clickable views are first looked up untyped, so the same View can be cast into the field
        // and also stored for listener removal. The description names both the field and the
        // method, so an error message points at both.
        view = Utils.findRequiredView(source, R.id.ll_call_support, "field 'll_call_support' and method 'onViewClicked'");
        target.ll_call_support = Utils.castView(view, R.id.ll_call_support, "field 'll_call_support'", LinearLayout.class);
        llCallSupportClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and re-enabling has been posted, so a rapid double tap calls onViewClicked once. p0 is
        // the clicked view, which lets the activity switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv_01'", TextView.class);
        target.tv_02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv_02'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'actSettingIvBack' and method 'onViewClicked'");
        target.actSettingIvBack = Utils.castView(view, R.id.act_setting_iv_back, "field 'actSettingIvBack'", ImageView.class);
        actSettingIvBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update_housemsg, "field 'tvUpdateHousemsg' and method 'onViewClicked'");
        target.tvUpdateHousemsg = Utils.castView(view, R.id.tv_update_housemsg, "field 'tvUpdateHousemsg'", TextView.class);
        tvUpdateHousemsgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_room_time = Utils.findRequiredViewAsType(source, R.id.tv_room_time, "field 'tv_room_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_update_unbind, "field 'tv_update_unbind' and method 'onViewClicked'");
        target.tv_update_unbind = Utils.castView(view, R.id.tv_update_unbind, "field 'tv_update_unbind'", TextView.class);
        tvUpdateUnbindClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_update_bind, "field 'tv_update_bind' and method 'onViewClicked'");
        target.tv_update_bind = Utils.castView(view, R.id.tv_update_bind, "field 'tv_update_bind'", TextView.class);
        tvUpdateBindClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_default, "field 'iv_default' and method 'onViewClicked'");
        target.iv_default = Utils.castView(view, R.id.iv_default, "field 'iv_default'", ImageView.class);
        ivDefaultClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_project_value = Utils.findRequiredViewAsType(source, R.id.tv_project_value, "field 'tv_project_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_check_project, "field 'llCheckProject' and method 'onViewClicked'");
        target.llCheckProject = Utils.castView(view, R.id.ll_check_project, "field 'llCheckProject'", LinearLayout.class);
        llCheckProjectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_house_number, "field 'llHouseNumber' and method 'onViewClicked'");
        target.llHouseNumber = Utils.castView(view, R.id.ll_house_number, "field 'llHouseNumber'", LinearLayout.class);
        llHouseNumberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etHouseName, etHouseTel and etCardNo are bound as TextView and made clickable, so taps
        // on them reach onViewClicked the same way button taps do.
        view = Utils.findRequiredView(source, R.id.et_house_name, "field 'etHouseName' and method 'onViewClicked'");
        target.etHouseName = Utils.castView(view, R.id.et_house_name, "field 'etHouseName'", TextView.class);
        etHouseNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_house_tel, "field 'etHouseTel' and method 'onViewClicked'");
        target.etHouseTel = Utils.castView(view, R.id.et_house_tel, "field 'etHouseTel'", TextView.class);
        etHouseTelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_card_no, "field 'etCardNo' and method 'onViewClicked'");
        target.etCardNo = Utils.castView(view, R.id.et_card_no, "field 'etCardNo'", TextView.class);
        etCardNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as tv_03 and tv_04 get no listener, so none of the stored
        // click-view fields refers to them.
        target.tv_03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv_03'", TextView.class);
        target.tv_04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv_04'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the method check the field and clear it before using
        // the copy to null the fields below.
        ProjectDetailsActivity target = this.target;
        // A second unbind call finds target already null and throws, so unbind cannot be called
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree. Any activity code
        // that touches them after unbind will see null.
        target.tvRoom = null;
        target.ll_view_01 = null;
        target.ll_iv_default = null;
        target.ll_call_support = null;
        target.tv_01 = null;
        target.tv_02 = null;
        target.actSettingIvBack = null;
        target.tvUpdateHousemsg = null;
        target.tv_room_time = null;
        target.tv_update_unbind = null;
        target.tv_renzheng = null;
        target.tv_update_bind = null;
        target.iv_default = null;
        target.tv_project_value = null;
        target.llCheckProject = null;
        target.llHouseNumber = null;
        target.etHouseName = null;
        target.etHouseTel = null;
        target.etCardNo = null;
        target.tv_03 = null;
        target.tv_04 = null;

        // Each listener is removed before the stored View is dropped. A late click on a view that
        // is still attached can then no longer reach the activity through the captured target.
        llCallSupportClickView.setOnClickListener(null);
        llCallSupportClickView = null;
        actSettingIvBackClickView.setOnClickListener(null);
        actSettingIvBackClickView = null;
        tvUpdateHousemsgClickView.setOnClickListener(null);
        tvUpdateHousemsgClickView = null;
        tvUpdateUnbindClickView.setOnClickListener(null);
        tvUpdateUnbindClickView = null;
        tvUpdateBindClickView.setOnClickListener(null);
        tvUpdateBindClickView = null;
        ivDefaultClickView.setOnClickListener(null);
        ivDefaultClickView = null;
        llCheckProjectClickView.setOnClickListener(null);
        llCheckProjectClickView = null;
        llHouseNumberClickView.setOnClickListener(null);
        llHouseNumberClickView = null;
        etHouseNameClickView.setOnClickListener(null);
        etHouseNameClickView = null;
        etHouseTelClickView.setOnClickListener(null);
        etHouseTelClickView = null;
        etCardNoClickView.setOnClickListener(null);
        etCardNoClickView = null;
    }
}
