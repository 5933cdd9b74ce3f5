/*
 * Connects an activity's layout to its view fields and routes taps on many of those views to one
 * click handler, using ButterKnife's helper calls. The constructor looks up each view by id under
 * a root view, casts it to the field's type and stores it on the activity. For 30 of the views it
 * also installs a debouncing click listener that calls the activity's onViewClicked with the
 * tapped view. It keeps its own reference to each clickable view so unbind can later remove those
 * listeners. After construction the activity's fields stay usable until unbind clears them, and
 * unbind may run only once.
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

/**
 * Implements Unbinder so the activity can hold this object and call unbind when its views should
 * no longer be used, typically during teardown.
 */
public class IntoTheRealEstateBuluDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value here means the
     * bindings have already been released.
     */
    private IntoTheRealEstateBuluDetailActivity target;

    /**
     * Each of these 30 fields keeps one clickable view found in the constructor, so unbind can
     * detach that view's listener even after the activity's own fields are nulled.
     */
    private View view7f090c25;
    private View view7f0908d7;
    private View view7f0908c3;
    private View view7f0908c7;
    private View view7f0908c4;
    private View view7f0908c5;
    private View view7f090334;
    private View view7f0908c8;
    private View view7f0908bd;
    private View view7f0908be;
    private View view7f0908b9;
    private View view7f0908ba;
    private View view7f0908d4;
    private View view7f0908d2;
    private View view7f0908d3;
    private View view7f0908e3;
    private View view7f0908e4;
    private View view7f0908e2;
    private View view7f0908d5;
    private View view7f0908d6;
    private View view7f0908d1;
    private View view7f0908e1;
    private View view7f0908e5;
    private View view7f0908e6;
    private View view7f0908e9;
    private View view7f0908ea;
    private View view7f0908e7;
    private View view7f0908e8;
    private View view7f090c3f;
    private View view7f090c28;

    /**
     * Binds against the whole activity window, so the activity's content layout must already be
     * set; otherwise the required lookups below throw and construction fails.
     */
    public IntoTheRealEstateBuluDetailActivity_ViewBinding(IntoTheRealEstateBuluDetailActivity target) {
        // Delegates to the two-argument constructor with the window's decor view as the root,
        // which holds every view the activity has inflated.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it, so every tap reaches this
     * same activity instance until unbind removes the listeners.
     */
    public IntoTheRealEstateBuluDetailActivity_ViewBinding(final IntoTheRealEstateBuluDetailActivity target, View source) {
        // Stored before any lookup so unbind has the activity to clear, though any lookup failure
        // throws out of the constructor first.
        this.target = target;

        // One local is reused for every clickable view; it is read right after each lookup and
        // copied into its own field before the next lookup replaces it.
        View view;
        // findRequiredView throws IllegalStateException if no view with this id exists under
        // source, and the quoted text names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvIdentifyingCode' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws if the layout has a different
        // type for this id, so a layout change that swaps widget types fails here rather than
        // later.
        target.tvIdentifyingCode = Utils.castView(view, R.id.tv_commit, "field 'tvIdentifyingCode'", TextView.class);
        // Kept so unbind can clear this view's listener.
        view7f090c25 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still pending, so a fast double tap calls doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this constructor calls this same handler with the view
                // that was tapped, so the activity has to work out from v which control fired.
                target.onViewClicked(v);
            }
        });
        // Same three steps as the first view: required lookup, typed cast into the activity field,
        // then a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onViewClicked'");
        target.ivIdCard = Utils.castView(view, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
        view7f0908d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
        target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
        view7f0908c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This field keeps its underscore name; the description string must match the field name
        // so error messages point to the right member.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onViewClicked'");
        target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        view7f0908c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_back_img_del, "field 'iv_card_back_img_del' and method 'onViewClicked'");
        target.iv_card_back_img_del = Utils.castView(view, R.id.iv_card_back_img_del, "field 'iv_card_back_img_del'", ImageView.class);
        view7f0908c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each pair of image views below, one plain and one ending in _img_del, gets its own
        // lookup and listener even though both call the same handler.
        view = Utils.findRequiredView(source, R.id.iv_card_front_img_del, "field 'iv_card_front_img_del' and method 'onViewClicked'");
        target.iv_card_front_img_del = Utils.castView(view, R.id.iv_card_front_img_del, "field 'iv_card_front_img_del'", ImageView.class);
        view7f0908c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the others, this view's click goes only to onViewClicked; any back-navigation
        // behaviour depends on how that handler treats this view.
        view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'act_setting_iv_back' and method 'onViewClicked'");
        target.act_setting_iv_back = Utils.castView(view, R.id.act_setting_iv_back, "field 'act_setting_iv_back'", ImageView.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step and attaches no
        // listener, so this view and the next are bound to fields but never forward taps.
        target.iv_camera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
        target.tv_head_front = Utils.findRequiredViewAsType(source, R.id.tv_head_front, "field 'tv_head_front'", TextView.class);
        // Back to the clickable pattern; no step here depends on the two plain bindings above,
        // since each lookup reads only source and its own id.
        view = Utils.findRequiredView(source, R.id.iv_cover_img_del, "field 'iv_cover_img_del' and method 'onViewClicked'");
        target.iv_cover_img_del = Utils.castView(view, R.id.iv_cover_img_del, "field 'iv_cover_img_del'", ImageView.class);
        view7f0908c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A missing id or wrong widget type for any of these views aborts the whole constructor,
        // leaving the later fields of the activity unassigned.
        view = Utils.findRequiredView(source, R.id.iv_back_cover, "field 'iv_back_cover' and method 'onViewClicked'");
        target.iv_back_cover = Utils.castView(view, R.id.iv_back_cover, "field 'iv_back_cover'", ImageView.class);
        view7f0908bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_cover_img_del, "field 'iv_back_cover_img_del' and method 'onViewClicked'");
        target.iv_back_cover_img_del = Utils.castView(view, R.id.iv_back_cover_img_del, "field 'iv_back_cover_img_del'", ImageView.class);
        view7f0908be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id and field name differ in case from most others here; lookup goes by the R.id
        // constant, so the mixed case has no effect on binding.
        view = Utils.findRequiredView(source, R.id.iv_Agency_number, "field 'iv_Agency_number' and method 'onViewClicked'");
        target.iv_Agency_number = Utils.castView(view, R.id.iv_Agency_number, "field 'iv_Agency_number'", ImageView.class);
        view7f0908b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Agency_number_img_del, "field 'iv_Agency_number_img_del' and method 'onViewClicked'");
        target.iv_Agency_number_img_del = Utils.castView(view, R.id.iv_Agency_number_img_del, "field 'iv_Agency_number_img_del'", ImageView.class);
        view7f0908ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The order of the lookups is not tied to the order of the view fields declared above;
        // unbind only needs every field set before it runs.
        view = Utils.findRequiredView(source, R.id.iv_house_fangji_img_del, "field 'iv_house_fangji_img_del' and method 'onViewClicked'");
        target.iv_house_fangji_img_del = Utils.castView(view, R.id.iv_house_fangji_img_del, "field 'iv_house_fangji_img_del'", ImageView.class);
        view7f0908d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_house_fangji_futu, "field 'iv_house_fangji_futu' and method 'onViewClicked'");
        target.iv_house_fangji_futu = Utils.castView(view, R.id.iv_house_fangji_futu, "field 'iv_house_fangji_futu'", ImageView.class);
        view7f0908d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_house_fangji_futu_img_del, "field 'iv_house_fangji_futu_img_del' and method 'onViewClicked'");
        target.iv_house_fangji_futu_img_del = Utils.castView(view, R.id.iv_house_fangji_futu_img_del, "field 'iv_house_fangji_futu_img_del'", ImageView.class);
        view7f0908d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Clickable views from here to the plain bindings near the end follow the same shape, each
        // adding one more view field that unbind must clear.
        view = Utils.findRequiredView(source, R.id.iv_the_contract_covers, "field 'iv_the_contract_covers' and method 'onViewClicked'");
        target.iv_the_contract_covers = Utils.castView(view, R.id.iv_the_contract_covers, "field 'iv_the_contract_covers'", ImageView.class);
        view7f0908e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_covers_img_del, "field 'iv_the_contract_covers_img_del' and method 'onViewClicked'");
        target.iv_the_contract_covers_img_del = Utils.castView(view, R.id.iv_the_contract_covers_img_del, "field 'iv_the_contract_covers_img_del'", ImageView.class);
        view7f0908e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field for this view comes before the one for its paired image view, which is bound
        // further down; the pairing matters only to the handler, not to the binding.
        view = Utils.findRequiredView(source, R.id.iv_the_contract_back_img_del, "field 'iv_the_contract_back_img_del' and method 'onViewClicked'");
        target.iv_the_contract_back_img_del = Utils.castView(view, R.id.iv_the_contract_back_img_del, "field 'iv_the_contract_back_img_del'", ImageView.class);
        view7f0908e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_house_msg, "field 'iv_house_msg' and method 'onViewClicked'");
        target.iv_house_msg = Utils.castView(view, R.id.iv_house_msg, "field 'iv_house_msg'", ImageView.class);
        view7f0908d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_house_msg_img_del, "field 'iv_house_msg_img_del' and method 'onViewClicked'");
        target.iv_house_msg_img_del = Utils.castView(view, R.id.iv_house_msg_img_del, "field 'iv_house_msg_img_del'", ImageView.class);
        view7f0908d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each listener captures target, not this binding, so taps still reach the activity even
        // if the binding object is no longer referenced, until unbind detaches them.
        view = Utils.findRequiredView(source, R.id.iv_house_fangji, "field 'iv_house_fangji' and method 'onViewClicked'");
        target.iv_house_fangji = Utils.castView(view, R.id.iv_house_fangji, "field 'iv_house_fangji'", ImageView.class);
        view7f0908d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_back, "field 'iv_the_contract_back' and method 'onViewClicked'");
        target.iv_the_contract_back = Utils.castView(view, R.id.iv_the_contract_back, "field 'iv_the_contract_back'", ImageView.class);
        view7f0908e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_msg, "field 'iv_the_contract_house_msg' and method 'onViewClicked'");
        target.iv_the_contract_house_msg = Utils.castView(view, R.id.iv_the_contract_house_msg, "field 'iv_the_contract_house_msg'", ImageView.class);
        view7f0908e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_msg_img_del, "field 'iv_the_contract_house_msg_img_del' and method 'onViewClicked'");
        target.iv_the_contract_house_msg_img_del = Utils.castView(view, R.id.iv_the_contract_house_msg_img_del, "field 'iv_the_contract_house_msg_img_del'", ImageView.class);
        view7f0908e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every lookup searches the subtree under source, so ids reused in another part of that
        // subtree could return whichever view the search finds first.
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_username, "field 'iv_the_contract_house_username' and method 'onViewClicked'");
        target.iv_the_contract_house_username = Utils.castView(view, R.id.iv_the_contract_house_username, "field 'iv_the_contract_house_username'", ImageView.class);
        view7f0908e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_username_img_del, "field 'iv_the_contract_house_username_img_del' and method 'onViewClicked'");
        target.iv_the_contract_house_username_img_del = Utils.castView(view, R.id.iv_the_contract_house_username_img_del, "field 'iv_the_contract_house_username_img_del'", ImageView.class);
        view7f0908ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_sign_and_seal, "field 'iv_the_contract_house_sign_and_seal' and method 'onViewClicked'");
        target.iv_the_contract_house_sign_and_seal = Utils.castView(view, R.id.iv_the_contract_house_sign_and_seal, "field 'iv_the_contract_house_sign_and_seal'", ImageView.class);
        view7f0908e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_sign_and_seal_img_del, "field 'iv_the_contract_house_sign_and_seal_img_del' and method 'onViewClicked'");
        target.iv_the_contract_house_sign_and_seal_img_del = Utils.castView(view, R.id.iv_the_contract_house_sign_and_seal_img_del, "field 'iv_the_contract_house_sign_and_seal_img_del'", ImageView.class);
        view7f0908e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Four typed lookups with no click handling: two views that only display and three layout
        // containers plus one more below, all cleared by unbind.
        target.iv_camera2 = Utils.findRequiredViewAsType(source, R.id.iv_camera2, "field 'iv_camera2'", ImageView.class);
        target.tv_idcardback = Utils.findRequiredViewAsType(source, R.id.tv_idcardback, "field 'tv_idcardback'", TextView.class);
        // Typed as LinearLayout, so the containers in the layout must be LinearLayout or a
        // subclass, or this cast throws.
        target.llMyhouse = Utils.findRequiredViewAsType(source, R.id.ll_myhouse, "field 'llMyhouse'", LinearLayout.class);
        target.llMycontract = Utils.findRequiredViewAsType(source, R.id.ll_mycontract, "field 'llMycontract'", LinearLayout.class);
        // The last two clickable views are text views, again forwarding to the shared handler.
        view = Utils.findRequiredView(source, R.id.tv_myhouse, "field 'tvMyhouse' and method 'onViewClicked'");
        target.tvMyhouse = Utils.castView(view, R.id.tv_myhouse, "field 'tvMyhouse'", TextView.class);
        view7f090c3f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        view7f090c28 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Container fields are bound after the text views, but since none of them is clickable,
        // their position in this sequence changes nothing.
        target.llHouseContract = Utils.findRequiredViewAsType(source, R.id.ll_house_contract, "field 'llHouseContract'", LinearLayout.class);
        // The final binding; once this returns every field on the activity listed in unbind holds
        // a view.
        target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    }

    /**
     * Releases everything the constructor set up, in two passes: first the activity's fields, then
     * the listeners on the kept clickable views.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method still reaches
        // the activity.
        IntoTheRealEstateBuluDetailActivity target = this.target;
        // A second call finds target already null and throws, which makes double unbinding fail
        // loudly instead of running the clearing steps again on null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call, even if something further down
        // throws.
        this.target = null;

        // Nulls all 38 view fields on the activity, both clickable and display-only, so it no
        // longer holds the views after unbind.
        target.tvIdentifyingCode = null;
        target.ivIdCard = null;
        target.ivCardBack = null;
        target.iv_cover = null;
        target.iv_card_back_img_del = null;
        target.iv_card_front_img_del = null;
        target.act_setting_iv_back = null;
        target.iv_camera = null;
        target.tv_head_front = null;
        target.iv_cover_img_del = null;
        target.iv_back_cover = null;
        target.iv_back_cover_img_del = null;
        target.iv_Agency_number = null;
        target.iv_Agency_number_img_del = null;
        target.iv_house_fangji_img_del = null;
        target.iv_house_fangji_futu = null;
        target.iv_house_fangji_futu_img_del = null;
        target.iv_the_contract_covers = null;
        target.iv_the_contract_covers_img_del = null;
        target.iv_the_contract_back_img_del = null;
        target.iv_house_msg = null;
        target.iv_house_msg_img_del = null;
        target.iv_house_fangji = null;
        target.iv_the_contract_back = null;
        target.iv_the_contract_house_msg = null;
        target.iv_the_contract_house_msg_img_del = null;
        target.iv_the_contract_house_username = null;
        target.iv_the_contract_house_username_img_del = null;
        target.iv_the_contract_house_sign_and_seal = null;
        target.iv_the_contract_house_sign_and_seal_img_del = null;
        target.iv_camera2 = null;
        target.tv_idcardback = null;
        target.llMyhouse = null;
        target.llMycontract = null;
        target.tvMyhouse = null;
        target.tvContract = null;
        target.llHouseContract = null;
        target.search02 = null;

        // Removing each listener breaks the link from the view to the captured activity, so later
        // taps on a view that is still shown no longer call onViewClicked.
        view7f090c25.setOnClickListener(null);
        view7f090c25 = null;
        view7f0908d7.setOnClickListener(null);
        view7f0908d7 = null;
        view7f0908c3.setOnClickListener(null);
        view7f0908c3 = null;
        view7f0908c7.setOnClickListener(null);
        view7f0908c7 = null;
        view7f0908c4.setOnClickListener(null);
        view7f0908c4 = null;
        view7f0908c5.setOnClickListener(null);
        view7f0908c5 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f0908c8.setOnClickListener(null);
        view7f0908c8 = null;
        view7f0908bd.setOnClickListener(null);
        view7f0908bd = null;
        view7f0908be.setOnClickListener(null);
        view7f0908be = null;
        view7f0908b9.setOnClickListener(null);
        view7f0908b9 = null;
        view7f0908ba.setOnClickListener(null);
        view7f0908ba = null;
        view7f0908d4.setOnClickListener(null);
        view7f0908d4 = null;
        view7f0908d2.setOnClickListener(null);
        view7f0908d2 = null;
        view7f0908d3.setOnClickListener(null);
        view7f0908d3 = null;
        view7f0908e3.setOnClickListener(null);
        view7f0908e3 = null;
        view7f0908e4.setOnClickListener(null);
        view7f0908e4 = null;
        view7f0908e2.setOnClickListener(null);
        view7f0908e2 = null;
        view7f0908d5.setOnClickListener(null);
        view7f0908d5 = null;
        view7f0908d6.setOnClickListener(null);
        view7f0908d6 = null;
        view7f0908d1.setOnClickListener(null);
        view7f0908d1 = null;
        view7f0908e1.setOnClickListener(null);
        view7f0908e1 = null;
        view7f0908e5.setOnClickListener(null);
        view7f0908e5 = null;
        view7f0908e6.setOnClickListener(null);
        view7f0908e6 = null;
        view7f0908e9.setOnClickListener(null);
        view7f0908e9 = null;
        view7f0908ea.setOnClickListener(null);
        view7f0908ea = null;
        view7f0908e7.setOnClickListener(null);
        view7f0908e7 = null;
        view7f0908e8.setOnClickListener(null);
        view7f0908e8 = null;
        view7f090c3f.setOnClickListener(null);
        view7f090c3f = null;
        // After this last pair every kept view reference is null, and this binding holds neither
        // the activity nor any of its views.
        view7f090c28.setOnClickListener(null);
        view7f090c28 = null;
    }
}
