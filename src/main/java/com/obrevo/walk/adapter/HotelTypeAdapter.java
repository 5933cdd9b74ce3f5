/*
 * Binds room-type cards in a grid with image, name, a "from" price, and a label shown only when
 * the rights flag equals "0". It also alternates card margins by adapter position. The first time
 * a card root is bound, its layout margins are cached in a view tag so odd positions can get them
 * back.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HotelTypeEntity;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

import org.xutils.x;

public class HotelTypeAdapter extends BaseQuickAdapter<HotelTypeEntity.DataBean, BaseViewHolder> {
    public HotelTypeAdapter(int layoutResId, @Nullable List<HotelTypeEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public HotelTypeAdapter(@Nullable List<HotelTypeEntity.DataBean> data) {
        super(data);
    }

    public HotelTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelTypeEntity.DataBean item) {
        ImageUtils.loadImageUrl(item.getPicPath(), helper.getView(R.id.item_house_type_iv_image), R.mipmap.default_mall, R.mipmap.default_mall);
        RelativeLayout rl = helper.getView(R.id.item_house_type_rl_root);
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rl.getLayoutParams();
        // The tag is keyed by the root's own id and captured before any margin change, so it
        // always holds the layout's margins even if the first binding was at an even position.
        Object originalMargins = rl.getTag(R.id.item_house_type_rl_root);
        if (originalMargins == null) {
            originalMargins = new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin};
            rl.setTag(R.id.item_house_type_rl_root, originalMargins);
        }
        int[] margins = (int[]) originalMargins;

        helper.setText(R.id.item_house_type_tv_text, item.getName());
        helper.setText(R.id.item_house_type_tv_price, "¥" + item.getPrice() + "元起");

        // Comparing from the literal side handles a null flag, which simply hides the label.
        if ("0" .equals(item.getIsRsRights())) {
            helper.getView(R.id.item_house_type_iv_sxtx_right_label).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_house_type_iv_sxtx_right_label).setVisibility(View.GONE);
        }


        // Even adapter positions get a 12dp left and 20dp bottom margin. The existing layout
        // params are changed in place; odd positions get the layout's original margins back.
        if (helper.getPosition() % 2 == 0) {
            layoutParams.setMargins(DensityUtil.dip2px(x.app(), 12), 0, 0, DensityUtil.dip2px(x.app(),20));
        } else {
            // Without this restore, a view last bound at an even position would keep the 12dp left
            // and 20dp bottom margins when reused at an odd one.
            layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
    }
}
