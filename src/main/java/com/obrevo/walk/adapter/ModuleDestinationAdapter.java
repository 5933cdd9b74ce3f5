/*
 * Binds sojourn home destinations with two row layouts. Type 1 items use the large card with an
 * image, a title and a tag subtitle, and type 2 items use the small card with only a title. The
 * constructor registers a layout for each type, and convert branches on the item's type to fill
 * the matching view ids.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.SojournHomeRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

/**
 * 目的地适配器
 */
public class ModuleDestinationAdapter extends BaseMultiItemQuickAdapter<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean, BaseViewHolder> {
    public ModuleDestinationAdapter(List<SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(data);
        // Types 1 and 2 are the only ones registered. The view ids used in convert belong to these
        // two layouts, so each case must run against the layout of its own type.
        addItemType(1, R.layout.item_sojourn_home_destination_layout);
        addItemType(2, R.layout.item_sojourn_home_small_destination_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean item) {
        switch (item.getType()) {
            case 1:
                ImageUtils.loadImageUrl(item.getPic1(), (ImageView) helper.getView(R.id.item_sojourn_home_destination_layout_iv_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
                helper.setText(R.id.item_sojourn_home_destination_layout_tv_title, item.getTitle());
                if (item.getTagList() != null && item.getTagList().size() > 0) {
                    helper.setText(R.id.item_sojourn_home_destination_layout_tv_sub_title, item.getTagList().get(0).getTagName());
                    helper.getView(R.id.item_sojourn_home_destination_layout_tv_sub_title).setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the subtitle's space in the layout when the
                    // item has no tag.
                    helper.getView(R.id.item_sojourn_home_destination_layout_tv_sub_title).setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                helper.setText(R.id.item_sojourn_home_small_destination_tv_title, item.getTitle());

                break;
            // Items of any other type have no views filled.
            default:
                break;
        }

    }
}
