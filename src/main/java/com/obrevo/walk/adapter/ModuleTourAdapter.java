/*
 * Binds holiday recommendation entries into a tour card: pic1 goes into the image view, title and
 * subtitle into two text views, and thirdTitle is parsed into a price row. convert runs on every
 * bind and holders are recycled, so each branch sets visibility explicitly instead of relying on
 * the layout's defaults.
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

public class ModuleTourAdapter extends BaseQuickAdapter<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean, BaseViewHolder> {
    public ModuleTourAdapter(int layoutResId, List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(layoutResId, data);
    }

    public ModuleTourAdapter(List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> data) {
        super(data);
    }

    public ModuleTourAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean item) {
        ImageView ivImage = helper.getView(R.id.item_holiday_bottom_tour_iv_image);
        // The same default banner resource is passed for both fallback arguments of the image
        // loader.
        ImageUtils.loadImageUrl(
                item.getPic1(),
                ivImage,
                R.mipmap.default_home_banner,
                R.mipmap.default_home_banner
        );
        helper.setText(R.id.item_holiday_bottom_tour_tv_title, item.getTitle());
        helper.setText(R.id.item_holiday_bottom_tour_tv_recent_date, item.getSubtitle());

        //￥300起
        String action = item.getThirdTitle();
        // A null or empty thirdTitle skips all parsing and hides the whole amount row.
        if (action != null && action.length() > 0) {
            // These two views are shown again here because a recycled holder may have had them
            // hidden by the no-currency branch below.
            helper.getView(R.id.item_holiday_bottom_tour_tv_up).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_holiday_bottom_tour_tv_sign).setVisibility(View.VISIBLE);
            // A leading full-width or half-width yen sign plus a trailing 起 marks a starting
            // price, e.g. "￥300起" is shown as the amount "300".
            if ((action.startsWith("￥") || action.startsWith("¥")) && action.endsWith("起")) {
                if (action.length() > 2) {
                    try {
                        // replaceAll takes a regex, but the yen sign has no special meaning in
                        // one, so all three calls strip every occurrence of those characters, not
                        // only the prefix and suffix.
                        String money = action.replaceAll("¥", "").replace("￥", "").replace("起", "");
                        helper.setText(R.id.item_holiday_bottom_tour_tv_amount, money);
                    } catch (Exception e) {
                        helper.setText(R.id.item_holiday_bottom_tour_tv_amount, action);
                        e.printStackTrace();
                    }

                    helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.GONE);
                }
            } else if (action.startsWith("￥") || action.startsWith("¥")) {
                // A currency prefix without the suffix drops only the first character, so "¥88" is
                // shown as "88"; a lone sign takes the else branch.
                int length = action.length();
                if (length - 1 > 0) {
                    try {
                        helper.setText(R.id.item_holiday_bottom_tour_tv_amount, action.substring(1, length));
                    } catch (Exception e) {
                        helper.setText(R.id.item_holiday_bottom_tour_tv_amount, action);
                        e.printStackTrace();
                    }
                    helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.GONE);
                }
            } else {
                // With no currency prefix, the sign and trailing label are hidden and the raw text
                // is shown as the amount, such as a plain word instead of a number.
                helper.getView(R.id.item_holiday_bottom_tour_tv_up).setVisibility(View.GONE);
                helper.getView(R.id.item_holiday_bottom_tour_tv_sign).setVisibility(View.GONE);
                helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_holiday_bottom_tour_tv_amount, action);
                helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.VISIBLE);
            }
            helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_holiday_bottom_tour_ll_amount).setVisibility(View.GONE);
        }
    }
}
