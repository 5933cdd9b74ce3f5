/*
 * Binds recommended-activity entries into list rows, each showing a remote picture, a title and a
 * date range. BaseQuickAdapter calls convert once for each bound row, and only the row at adapter
 * position 0 also gets its card margins set in code. Any exception during binding is printed, and
 * the row keeps whatever was set before the failure.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelRecommendActivityEntity;
import com.obrevo.walk.util.DensityUtil;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

import org.xutils.x;

public class RecommendActivityAdapter extends BaseQuickAdapter<OneKeyTravelRecommendActivityEntity.DataBean,
        BaseViewHolder> {

    public RecommendActivityAdapter(int layoutResId, @Nullable List<OneKeyTravelRecommendActivityEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public RecommendActivityAdapter(@Nullable List<OneKeyTravelRecommendActivityEntity.DataBean> data) {
        super(data);
    }

    public RecommendActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeyTravelRecommendActivityEntity.DataBean item) {
        try {
            // The same default banner picture fills both fallback arguments, so a missing or
            // failing picture path still leaves an image in the row.
            ImageUtils.loadImageUrl(item.getPicPath(), (ImageView) helper.getView(R.id.item_recommend_activity_list_layout_iv_image), R.mipmap
                    .default_home_banner,
                    R.mipmap.default_home_banner);

            helper.setText(R.id.item_recommend_activity_list_layout_tv_title, item.getTitle());
            // The text reads 活动时间： followed by the start date, a spaced tilde and the end date; a
            // null date is concatenated as the text null.
            helper.setText(R.id.item_recommend_activity_list_layout_tv_activity_date, "活动时间：" + item
                    .getStartDate() + " ～ "
                    + item
                    .getEndDate());

            //第一项
            if (helper.getAdapterPosition() == 0) {
                // The cast needs card_view's parent to be a LinearLayout; any other parent throws
                // a ClassCastException, which the catch below handles.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) helper.getView(R.id.card_view).getLayoutParams();
                // The margins are 12 dp left and right and 15 dp top and bottom, each converted to
                // pixels with the application context from x.app().
                lp.setMargins(DensityUtil.dp2px(x.app(), 12)
                        , DensityUtil.dp2px(x.app(), 15)
                        , DensityUtil.dp2px(x.app(), 12)
                        , DensityUtil.dp2px(x.app(), 15));
                // Assigning the params back makes the card request a new layout with the changed
                // margins.
                helper.getView(R.id.card_view).setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
