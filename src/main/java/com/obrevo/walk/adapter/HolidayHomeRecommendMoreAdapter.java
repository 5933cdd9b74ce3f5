/*
 * Binds each holiday recommendation to a row. A row shows a cover image, a title and, when the
 * item carries tag names, a horizontal list of tag chips. The tag string is split into a list that
 * feeds the inner TagsAdapter, which sets one text per chip. Rows without tags hide the tag list
 * entirely.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HolidayHomeRecomendMoreEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;


public class HolidayHomeRecommendMoreAdapter extends BaseQuickAdapter<HolidayHomeRecomendMoreEntity.DataBean.ListBean, BaseViewHolder> {
    public HolidayHomeRecommendMoreAdapter(int layoutResId, @Nullable List<HolidayHomeRecomendMoreEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public HolidayHomeRecommendMoreAdapter(@Nullable List<HolidayHomeRecomendMoreEntity.DataBean.ListBean> data) {
        super(data);
    }

    public HolidayHomeRecommendMoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs for each bound row. Rows are recycled, so both the tag list's visibility and its
     * adapter are set again on every bind, not only when tags exist.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HolidayHomeRecomendMoreEntity.DataBean.ListBean item) {
        ImageUtils.loadImageUrl(item.getPic1(), (ImageView) baseViewHolder.getView(R.id.item_holiday_home_recommend_more_layout_iv_image), R.mipmap.default_home_banner, R.mipmap.default_home_banner);
        baseViewHolder.setText(R.id.item_holiday_home_recommend_more_layout_tv_title, item.getTitle());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.item_holiday_home_recommend_more_layout_rv_tags);
        if (item.getTagNames() != null && item.getTagNames().length() > 0) {
            // Tags are separated by the ideographic enumeration comma, so "A、B" yields two chips,
            // A and B. String.split drops trailing empty pieces, so "A、" yields only A.
            String[] split = item.getTagNames().split("、");
            List<String> result = new ArrayList<>();
            for (String str : split) {
                result.add(str);
            }
            // A fresh adapter and a horizontal layout manager are attached on every bind, so the
            // chips show this item's tags and not those of a recycled row.
            TagsAdapter tagsAdapter = new TagsAdapter(R.layout.item_holiday_home_recommend_more_tag_layout, result);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(tagsAdapter);
            baseViewHolder.getView(R.id.item_holiday_home_recommend_more_layout_rv_tags).setVisibility(View.VISIBLE);

        } else {
            baseViewHolder.getView(R.id.item_holiday_home_recommend_more_layout_rv_tags).setVisibility(View.GONE);

        }

    }

    /**
     * Inner (non-static) adapter that writes each tag string into the single text view of the chip
     * layout passed in at construction.
     */
    class TagsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TagsAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        public TagsAdapter(@Nullable List<String> data) {
            super(data);
        }

        public TagsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String tags) {
            baseViewHolder.setText(R.id.item_holiday_home_more_tag_layout_text, tags);

        }
    }
}
