/*
 * Binds activity recommendation cards with an image, a title, the subtitle as the date line, an
 * optional first tag as a label, and a price area built from the third title. The third title
 * decides what the price area shows: a numeric amount after a currency sign, a free label with
 * text, or nothing.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HolidayHomeRecommendEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class ModuleActivityAdapter extends BaseQuickAdapter<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean, BaseViewHolder> {
    public ModuleActivityAdapter(int layoutResId, List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(layoutResId, data);
    }

    public ModuleActivityAdapter(List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(data);
    }

    public ModuleActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean item) {
        ImageView mIvImage = (ImageView) helper.getView(R.id.item_hot_activity_list_layout_iv_image);
        ImageUtils.loadImageUrl(item.getPic1(), mIvImage, R.mipmap.default_mall, R.mipmap.default_mall);
        helper.setText(R.id.item_hot_activity_list_layout_tv_name, item.getTitle());
        helper.setText(R.id.item_hot_activity_list_layout_tv_date, item.getSubtitle());
        // Only the first tag is shown, and a null or empty tag list hides the label with GONE.
        if (item.getTagList() != null && item.getTagList().size() > 0) {
            helper.setText(R.id.item_hot_activity_list_layout_tv_label, item.getTagList().get(0).getTagName());
            helper.getView(R.id.item_hot_activity_list_layout_tv_label).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_hot_activity_list_layout_tv_label).setVisibility(View.GONE);
        }
        String thirdTile = item.getThirdTitle();
        // A null or empty third title hides both the amount area and the free label.
        if (thirdTile != null && thirdTile.length() > 0) {
            // Both the full-width ￥ and the half-width ¥ are accepted as the currency prefix.
            if (thirdTile.startsWith("￥") || thirdTile.startsWith("¥")) {
                // A sign followed by more text, such as "¥128", puts "128" in the amount view
                // beside the separate sign view and hides the free label. A lone "¥" hides the
                // amount area and the free label.
                if (thirdTile.length() > 1) {
                    try {
                        // Every ¥ and ￥ is removed, not only the leading one, so "¥99-¥199" shows
                        // as "99-199". If this throws, the raw text is shown instead.
                        helper.setText(R.id.item_hot_activity_list_layout_tv_amount, thirdTile.replaceAll("¥", "").replace("￥", ""));
                    } catch (Exception e) {
                        helper.setText(R.id.item_hot_activity_list_layout_tv_amount, thirdTile);
                        e.printStackTrace();
                    }
                    helper.getView(R.id.item_hot_activity_list_layout_ll_amount).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_hot_activity_list_layout_tv_sign).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_hot_activity_list_layout_ll_amount).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_hot_activity_list_layout_tv_free).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.item_hot_activity_list_layout_ll_amount).setVisibility(View.GONE);
                    helper.getView(R.id.item_hot_activity_list_layout_tv_free).setVisibility(View.GONE);
                }
            } else if ("免费".endsWith(thirdTile)) {
                helper.getView(R.id.item_hot_activity_list_layout_ll_amount).setVisibility(View.GONE);
                helper.getView(R.id.item_hot_activity_list_layout_tv_free).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_hot_activity_list_layout_tv_free, "免费");
            } else {
                helper.getView(R.id.item_hot_activity_list_layout_ll_amount).setVisibility(View.GONE);
                helper.getView(R.id.item_hot_activity_list_layout_tv_free).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_hot_activity_list_layout_tv_free, thirdTile);
            }
        } else {
            helper.getView(R.id.item_hot_activity_list_layout_ll_amount).setVisibility(View.GONE);
            helper.getView(R.id.item_hot_activity_list_layout_tv_free).setVisibility(View.GONE);
        }
    }

}
