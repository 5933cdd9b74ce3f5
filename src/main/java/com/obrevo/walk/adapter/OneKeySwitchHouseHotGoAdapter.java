/*
 * Binds a list of image-only tiles, one picture per item, loaded from the item's image URL.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeySwitchHouseHotGoEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class OneKeySwitchHouseHotGoAdapter extends BaseQuickAdapter<OneKeySwitchHouseHotGoEntity.DataBean, BaseViewHolder> {
    public OneKeySwitchHouseHotGoAdapter(int layoutResId, List<OneKeySwitchHouseHotGoEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public OneKeySwitchHouseHotGoAdapter(List<OneKeySwitchHouseHotGoEntity.DataBean> data) {
        super(data);
    }

    public OneKeySwitchHouseHotGoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeySwitchHouseHotGoEntity.DataBean item) {
        ImageView imageView = helper.getView(R.id.item_hot_go_image);
        // Both fallback drawables passed here are the default banner, so a missing or failed image
        // shows that banner.
        ImageUtils.loadImageUrl(item.getImg(), imageView, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
    }
}
