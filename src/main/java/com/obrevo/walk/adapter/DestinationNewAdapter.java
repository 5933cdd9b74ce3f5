/*
 * Binds recommendation items into rows, each with an image, a main text line and a secondary text
 * line. The image's height comes from a value stored on each item.
 */
package com.obrevo.walk.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SojournHomeTravelRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class DestinationNewAdapter extends BaseQuickAdapter<SojournHomeTravelRecommendEntity.DataBean, BaseViewHolder> {

    private List<SojournHomeTravelRecommendEntity.DataBean> mDatas;

    public DestinationNewAdapter(int layoutResId, @Nullable List<SojournHomeTravelRecommendEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public DestinationNewAdapter(@Nullable List<SojournHomeTravelRecommendEntity.DataBean> data) {
        super(data);
    }

    public DestinationNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournHomeTravelRecommendEntity.DataBean item) {
        ImageView iv = helper.getView(R.id.item_sojourn_home_destination_new_image);
        // default_home_banner is passed for both fallback image arguments of the loader.
        ImageUtils.loadImageUrl(item.getPic1()
                , iv, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // The height is read from the item's public imgHeight field, not from the loaded picture.
        // It is assigned on the view's existing layout params object.
        lp.height = item.imgHeight;
        // The subtitle fills the title view and the title fills the sub-title view, the reverse of
        // what the view ids suggest.
        helper.setText(R.id.item_sojourn_home_destination_new_title, item.getSubtitle());
        helper.setText(R.id.item_sojourn_home_destination_new_sub_title, item.getTitle());
    }


}
