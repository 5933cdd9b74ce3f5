/*
 * Binds "watching more" list items into rows with an image, a title and an optional subtitle. The
 * subtitle view collapses when there is no subtitle text.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.EveryOneWatchingMoreEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class EveryOneWatchMoreAdapter extends BaseQuickAdapter<EveryOneWatchingMoreEntity.DataBean.ListBean, BaseViewHolder> {

    public EveryOneWatchMoreAdapter(int layoutResId, @Nullable List<EveryOneWatchingMoreEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public EveryOneWatchMoreAdapter(@Nullable List<EveryOneWatchingMoreEntity.DataBean.ListBean> data) {
        super(data);
    }

    public EveryOneWatchMoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EveryOneWatchingMoreEntity.DataBean.ListBean item) {
        // default_home_banner is passed for both fallback image arguments of the loader.
        ImageUtils.loadImageUrl(item.getPic1(), (ImageView) helper.getView(R.id.item_every_one_watching_more_layout_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        // Concatenating with "" turns the title into a String, so a null title displays as the
        // text "null".
        helper.setText(R.id.item_every_one_watching_more_layout_title, "" + item.getTitle());
        // Both null and empty subtitles hide the view. The else branch must set VISIBLE again
        // because a reused holder may have been hidden for an earlier row.
        if(item.getSubtitle() == null || "".equals(item.getSubtitle())){
            helper.getView(R.id.item_every_one_watching_more_layout_sub_title).setVisibility(View.GONE);
        }else{
            helper.setText(R.id.item_every_one_watching_more_layout_sub_title, item.getSubtitle());
            helper.getView(R.id.item_every_one_watching_more_layout_sub_title).setVisibility(View.VISIBLE);
        }
    }
}
