/*
 * Connects an IntoTheRealEstateDetailActivity to its layout. The constructor looks up each view by
 * resource id and stores it in a field of the activity. For thirty of those views it also installs
 * a click listener that forwards to the activity's single onViewClicked(View) method. Eight more
 * views are only looked up and stored. The binder keeps its own reference to each clickable view
 * so that unbind() can later detach every listener, and keeps the activity in target so that a
 * second unbind() is detected and rejected.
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
 * Implements Unbinder so the owner can release every view reference and listener through one call.
 * Its only state is the activity and the thirty clickable views.
 */
public class IntoTheRealEstateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared to null at the very start of unbind(). A null value
     * therefore marks a binding that has already been released.
     */
    private IntoTheRealEstateDetailActivity target;

    /**
     * Each View field below keeps the exact view that received a listener in the constructor, one
     * per clickable id. unbind() can then call setOnClickListener(null) on that same view even
     * after the activity's own fields have been nulled.
     */
    private View tvCommitView;
    private View ivIdCardView;
    private View ivCardBackView;
    private View ivCoverView;
    private View actSettingIvBackView;
    private View ivCardBackImgDelView;
    private View ivCardFrontImgDelView;
    private View ivCoverImgDelView;
    private View ivBackCoverView;
    private View ivBackCoverImgDelView;
    /**
     * These are the same objects stored into the activity's typed fields. They are held here as
     * plain View because only setOnClickListener is needed on them.
     */
    private View ivAgencyNumberView;
    private View ivAgencyNumberImgDelView;
    private View ivHouseFangjiImgDelView;
    private View ivHouseFangjiFutuView;
    private View ivHouseFangjiFutuImgDelView;
    private View ivTheContractCoversView;
    private View ivTheContractCoversImgDelView;
    private View ivTheContractBackImgDelView;
    private View ivHouseMsgView;
    private View ivHouseMsgImgDelView;
    private View ivHouseFangjiView;
    private View ivTheContractBackView;
    private View ivTheContractHouseMsgView;
    private View ivTheContractHouseMsgImgDelView;
    private View ivTheContractHouseUsernameView;
    private View ivTheContractHouseUsernameImgDelView;
    private View ivTheContractHouseSignAndSealView;
    private View ivTheContractHouseSignAndSealImgDelView;
    private View tvMyhouseView;
    private View tvContractView;

    /**
     * Binds against the whole window by using the decor view as the search root. The activity's
     * content must already be set; otherwise the first required lookup, tv_commit, fails with an
     * exception.
     */
    public IntoTheRealEstateDetailActivity_ViewBinding(IntoTheRealEstateDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds every field and listener in one pass over the source hierarchy. The source can be any
     * view that contains all the ids. If even one id is missing or has the wrong type, the
     * constructor throws, leaving the activity's fields assigned only up to the failing id, and no
     * Unbinder is returned.
     */
    public IntoTheRealEstateDetailActivity_ViewBinding(final IntoTheRealEstateDetailActivity target, View source) {
        this.target = target;

        // Reused scratch variable. Each lookup result is cast into the activity field, remembered
        // in the matching binder field and given its listener, all before the next lookup
        // overwrites it.
        View view;
        // The description string appears only in the exception message when the id is absent,
        // naming the field and the method that needed it. The view found under tv_commit is stored
        // into the field tvIdentifyingCode.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvIdentifyingCode' and method 'onViewClicked'");
        // castView throws if the view under tv_commit is not a TextView, so the layout must
        // declare a TextView or a subclass for that id.
        target.tvIdentifyingCode = Utils.castView(view, R.id.tv_commit, "field 'tvIdentifyingCode'", TextView.class);
        tvCommitView = view;
        // Every clickable view gets its own listener instance, but all of them call the same
        // onViewClicked, so the activity can tell the clicks apart only by v.getId().
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // finished with the one in flight, which collapses a rapid burst of taps into a single
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the final constructor parameter captured by the anonymous class,
                // not the binder field. Clicks would therefore still reach the activity after
                // unbind() clears this.target, which is why unbind() also removes the listeners.
                target.onViewClicked(v);
            }
        });
        // The ID card images and their delete controls all follow the same three steps: look up
        // and cast, remember the view, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onViewClicked'");
        target.ivIdCard = Utils.castView(view, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
        ivIdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
        target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
        ivCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'onViewClicked'");
        target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        ivCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // act_setting_iv_back is bound like the image views, so a tap on it also arrives in
        // onViewClicked rather than in a separate handler.
        view = Utils.findRequiredView(source, R.id.act_setting_iv_back, "field 'act_setting_iv_back' and method 'onViewClicked'");
        target.act_setting_iv_back = Utils.castView(view, R.id.act_setting_iv_back, "field 'act_setting_iv_back'", ImageView.class);
        actSettingIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each *_img_del view is a separate click target from the image it belongs to. Because
        // both go to onViewClicked, they are told apart only by their ids.
        view = Utils.findRequiredView(source, R.id.iv_card_back_img_del, "field 'iv_card_back_img_del' and method 'onViewClicked'");
        target.iv_card_back_img_del = Utils.castView(view, R.id.iv_card_back_img_del, "field 'iv_card_back_img_del'", ImageView.class);
        ivCardBackImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_front_img_del, "field 'iv_card_front_img_del' and method 'onViewClicked'");
        target.iv_card_front_img_del = Utils.castView(view, R.id.iv_card_front_img_del, "field 'iv_card_front_img_del'", ImageView.class);
        ivCardFrontImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_camera and tv_head_front are looked up without a listener. findRequiredViewAsType
        // performs the existence check and the cast in one call and throws the same exceptions as
        // the two-step form.
        target.iv_camera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
        target.tv_head_front = Utils.findRequiredViewAsType(source, R.id.tv_head_front, "field 'tv_head_front'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cover_img_del, "field 'iv_cover_img_del' and method 'onViewClicked'");
        target.iv_cover_img_del = Utils.castView(view, R.id.iv_cover_img_del, "field 'iv_cover_img_del'", ImageView.class);
        ivCoverImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_cover, "field 'iv_back_cover' and method 'onViewClicked'");
        target.iv_back_cover = Utils.castView(view, R.id.iv_back_cover, "field 'iv_back_cover'", ImageView.class);
        ivBackCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_cover_img_del, "field 'iv_back_cover_img_del' and method 'onViewClicked'");
        target.iv_back_cover_img_del = Utils.castView(view, R.id.iv_back_cover_img_del, "field 'iv_back_cover_img_del'", ImageView.class);
        ivBackCoverImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id iv_Agency_number is capitalised. Resource ids are case-sensitive, so the layout
        // must spell it identically or the lookup throws.
        view = Utils.findRequiredView(source, R.id.iv_Agency_number, "field 'iv_Agency_number' and method 'onViewClicked'");
        target.iv_Agency_number = Utils.castView(view, R.id.iv_Agency_number, "field 'iv_Agency_number'", ImageView.class);
        ivAgencyNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_Agency_number_img_del, "field 'iv_Agency_number_img_del' and method 'onViewClicked'");
        target.iv_Agency_number_img_del = Utils.castView(view, R.id.iv_Agency_number_img_del, "field 'iv_Agency_number_img_del'", ImageView.class);
        ivAgencyNumberImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fangji delete control is bound here, well before the iv_house_fangji image itself.
        view = Utils.findRequiredView(source, R.id.iv_house_fangji_img_del, "field 'iv_house_fangji_img_del' and method 'onViewClicked'");
        target.iv_house_fangji_img_del = Utils.castView(view, R.id.iv_house_fangji_img_del, "field 'iv_house_fangji_img_del'", ImageView.class);
        ivHouseFangjiImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_house_fangji_futu, "field 'iv_house_fangji_futu' and method 'onViewClicked'");
        target.iv_house_fangji_futu = Utils.castView(view, R.id.iv_house_fangji_futu, "field 'iv_house_fangji_futu'", ImageView.class);
        ivHouseFangjiFutuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_house_fangji_futu_img_del, "field 'iv_house_fangji_futu_img_del' and method 'onViewClicked'");
        target.iv_house_fangji_futu_img_del = Utils.castView(view, R.id.iv_house_fangji_futu_img_del, "field 'iv_house_fangji_futu_img_del'", ImageView.class);
        ivHouseFangjiFutuImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The contract cover image and its delete control start the contract group. They use the
        // same pattern and the same shared handler.
        view = Utils.findRequiredView(source, R.id.iv_the_contract_covers, "field 'iv_the_contract_covers' and method 'onViewClicked'");
        target.iv_the_contract_covers = Utils.castView(view, R.id.iv_the_contract_covers, "field 'iv_the_contract_covers'", ImageView.class);
        ivTheContractCoversView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_covers_img_del, "field 'iv_the_contract_covers_img_del' and method 'onViewClicked'");
        target.iv_the_contract_covers_img_del = Utils.castView(view, R.id.iv_the_contract_covers_img_del, "field 'iv_the_contract_covers_img_del'", ImageView.class);
        ivTheContractCoversImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_back_img_del, "field 'iv_the_contract_back_img_del' and method 'onViewClicked'");
        target.iv_the_contract_back_img_del = Utils.castView(view, R.id.iv_the_contract_back_img_del, "field 'iv_the_contract_back_img_del'", ImageView.class);
        ivTheContractBackImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The house message image and its delete control are both clickable and both forward to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_house_msg, "field 'iv_house_msg' and method 'onViewClicked'");
        target.iv_house_msg = Utils.castView(view, R.id.iv_house_msg, "field 'iv_house_msg'", ImageView.class);
        ivHouseMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_house_msg_img_del, "field 'iv_house_msg_img_del' and method 'onViewClicked'");
        target.iv_house_msg_img_del = Utils.castView(view, R.id.iv_house_msg_img_del, "field 'iv_house_msg_img_del'", ImageView.class);
        ivHouseMsgImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_house_fangji is bound after its delete control. Each lookup is independent, so the
        // order only affects which missing id an exception names first.
        view = Utils.findRequiredView(source, R.id.iv_house_fangji, "field 'iv_house_fangji' and method 'onViewClicked'");
        target.iv_house_fangji = Utils.castView(view, R.id.iv_house_fangji, "field 'iv_house_fangji'", ImageView.class);
        ivHouseFangjiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Likewise iv_the_contract_back is bound after its delete control, with the same
        // lookup-order consequence.
        view = Utils.findRequiredView(source, R.id.iv_the_contract_back, "field 'iv_the_contract_back' and method 'onViewClicked'");
        target.iv_the_contract_back = Utils.castView(view, R.id.iv_the_contract_back, "field 'iv_the_contract_back'", ImageView.class);
        ivTheContractBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_msg, "field 'iv_the_contract_house_msg' and method 'onViewClicked'");
        target.iv_the_contract_house_msg = Utils.castView(view, R.id.iv_the_contract_house_msg, "field 'iv_the_contract_house_msg'", ImageView.class);
        ivTheContractHouseMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_msg_img_del, "field 'iv_the_contract_house_msg_img_del' and method 'onViewClicked'");
        target.iv_the_contract_house_msg_img_del = Utils.castView(view, R.id.iv_the_contract_house_msg_img_del, "field 'iv_the_contract_house_msg_img_del'", ImageView.class);
        ivTheContractHouseMsgImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_username, "field 'iv_the_contract_house_username' and method 'onViewClicked'");
        target.iv_the_contract_house_username = Utils.castView(view, R.id.iv_the_contract_house_username, "field 'iv_the_contract_house_username'", ImageView.class);
        ivTheContractHouseUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_username_img_del, "field 'iv_the_contract_house_username_img_del' and method 'onViewClicked'");
        target.iv_the_contract_house_username_img_del = Utils.castView(view, R.id.iv_the_contract_house_username_img_del, "field 'iv_the_contract_house_username_img_del'", ImageView.class);
        ivTheContractHouseUsernameImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The sign-and-seal image and its delete control are the last image pair, with the same
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_sign_and_seal, "field 'iv_the_contract_house_sign_and_seal' and method 'onViewClicked'");
        target.iv_the_contract_house_sign_and_seal = Utils.castView(view, R.id.iv_the_contract_house_sign_and_seal, "field 'iv_the_contract_house_sign_and_seal'", ImageView.class);
        ivTheContractHouseSignAndSealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_the_contract_house_sign_and_seal_img_del, "field 'iv_the_contract_house_sign_and_seal_img_del' and method 'onViewClicked'");
        target.iv_the_contract_house_sign_and_seal_img_del = Utils.castView(view, R.id.iv_the_contract_house_sign_and_seal_img_del, "field 'iv_the_contract_house_sign_and_seal_img_del'", ImageView.class);
        ivTheContractHouseSignAndSealImgDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the second set of views bound without a listener. They are stored for the
        // activity to use, but this binder routes no taps from them anywhere.
        target.iv_camera2 = Utils.findRequiredViewAsType(source, R.id.iv_camera2, "field 'iv_camera2'", ImageView.class);
        target.tv_idcardback = Utils.findRequiredViewAsType(source, R.id.tv_idcardback, "field 'tv_idcardback'", TextView.class);
        // llMyhouse and llMycontract are typed as LinearLayout. A layout that uses another
        // ViewGroup for either id would fail the cast even though the id exists.
        target.llMyhouse = Utils.findRequiredViewAsType(source, R.id.ll_myhouse, "field 'llMyhouse'", LinearLayout.class);
        target.llMycontract = Utils.findRequiredViewAsType(source, R.id.ll_mycontract, "field 'llMycontract'", LinearLayout.class);
        // tvMyhouse and tvContract are the last two clickable views, completing the thirty that
        // unbind() later detaches.
        view = Utils.findRequiredView(source, R.id.tv_myhouse, "field 'tvMyhouse' and method 'onViewClicked'");
        target.tvMyhouse = Utils.castView(view, R.id.tv_myhouse, "field 'tvMyhouse'", TextView.class);
        tvMyhouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
        target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
        tvContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final two LinearLayouts are bound without listeners. Because they come last, a
        // missing ll_house_contract or search02 is reported only after every other view has
        // already been assigned to the activity.
        target.llHouseContract = Utils.findRequiredViewAsType(source, R.id.ll_house_contract, "field 'llHouseContract'", LinearLayout.class);
        target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    }

    /**
     * Releases the binding in two phases. It first nulls all thirty-eight view fields on the
     * activity, then detaches and forgets the thirty click listeners. Any later call throws
     * instead of repeating the work.
     */
    @Override
    public void unbind() {
        // The field is copied to a local so it can be cleared before the rest of the work begins;
        // the rest of the method uses only the local.
        IntoTheRealEstateDetailActivity target = this.target;
        // A null target means unbind() has already run. The exception makes a double release fail
        // loudly, instead of letting a second pass hit the nulled view fields below with a
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops them from holding the view hierarchy if the activity
        // object outlives its window. Afterwards the activity must not use these fields without
        // binding again.
        target.tvIdentifyingCode = null;
        target.ivIdCard = null;
        target.ivCardBack = null;
        target.iv_cover = null;
        target.act_setting_iv_back = null;
        target.iv_card_back_img_del = null;
        target.iv_card_front_img_del = null;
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
        // The listener-free views are cleared here too, so the assignments cover every field the
        // constructor wrote, not only the clickable ones.
        target.iv_camera2 = null;
        target.tv_idcardback = null;
        target.llMyhouse = null;
        target.llMycontract = null;
        target.tvMyhouse = null;
        target.tvContract = null;
        target.llHouseContract = null;
        target.search02 = null;

        // Removing each listener breaks the reference from the view to the anonymous listener,
        // which captured the activity. Without this, a view kept alive elsewhere would keep
        // routing clicks into a released activity.
        tvCommitView.setOnClickListener(null);
        // Each binder field is nulled right after its listener is removed, dropping the binder's
        // own hold on that view.
        tvCommitView = null;
        ivIdCardView.setOnClickListener(null);
        ivIdCardView = null;
        ivCardBackView.setOnClickListener(null);
        ivCardBackView = null;
        ivCoverView.setOnClickListener(null);
        ivCoverView = null;
        actSettingIvBackView.setOnClickListener(null);
        actSettingIvBackView = null;
        ivCardBackImgDelView.setOnClickListener(null);
        ivCardBackImgDelView = null;
        ivCardFrontImgDelView.setOnClickListener(null);
        ivCardFrontImgDelView = null;
        ivCoverImgDelView.setOnClickListener(null);
        ivCoverImgDelView = null;
        ivBackCoverView.setOnClickListener(null);
        ivBackCoverView = null;
        ivBackCoverImgDelView.setOnClickListener(null);
        ivBackCoverImgDelView = null;
        ivAgencyNumberView.setOnClickListener(null);
        ivAgencyNumberView = null;
        ivAgencyNumberImgDelView.setOnClickListener(null);
        ivAgencyNumberImgDelView = null;
        ivHouseFangjiImgDelView.setOnClickListener(null);
        ivHouseFangjiImgDelView = null;
        ivHouseFangjiFutuView.setOnClickListener(null);
        ivHouseFangjiFutuView = null;
        // These pairs mirror the constructor's clickable views one for one. Adding a clickable
        // view means adding a field, a listener block in the constructor and a matching pair here;
        // otherwise the new view's listener would survive unbind().
        ivHouseFangjiFutuImgDelView.setOnClickListener(null);
        ivHouseFangjiFutuImgDelView = null;
        ivTheContractCoversView.setOnClickListener(null);
        ivTheContractCoversView = null;
        ivTheContractCoversImgDelView.setOnClickListener(null);
        ivTheContractCoversImgDelView = null;
        ivTheContractBackImgDelView.setOnClickListener(null);
        ivTheContractBackImgDelView = null;
        ivHouseMsgView.setOnClickListener(null);
        ivHouseMsgView = null;
        ivHouseMsgImgDelView.setOnClickListener(null);
        ivHouseMsgImgDelView = null;
        ivHouseFangjiView.setOnClickListener(null);
        ivHouseFangjiView = null;
        ivTheContractBackView.setOnClickListener(null);
        ivTheContractBackView = null;
        ivTheContractHouseMsgView.setOnClickListener(null);
        ivTheContractHouseMsgView = null;
        ivTheContractHouseMsgImgDelView.setOnClickListener(null);
        ivTheContractHouseMsgImgDelView = null;
        ivTheContractHouseUsernameView.setOnClickListener(null);
        ivTheContractHouseUsernameView = null;
        ivTheContractHouseUsernameImgDelView.setOnClickListener(null);
        ivTheContractHouseUsernameImgDelView = null;
        ivTheContractHouseSignAndSealView.setOnClickListener(null);
        ivTheContractHouseSignAndSealView = null;
        ivTheContractHouseSignAndSealImgDelView.setOnClickListener(null);
        ivTheContractHouseSignAndSealImgDelView = null;
        tvMyhouseView.setOnClickListener(null);
        tvMyhouseView = null;
        // tvContractView is the last of the thirty. Once it is cleared the binder holds no
        // references at all, and only the exception on a repeat call remains.
        tvContractView.setOnClickListener(null);
        tvContractView = null;
    }
}
