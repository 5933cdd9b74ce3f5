/*
 * Feeds the bottom recommendation banner: it inflates one page layout per item and fills in the
 * image, title, subtitle and an optional tag label. The view lookups are done once per holder, and
 * binding only sets content. updateData swaps the whole item list in place and redraws every page.
 */
package com.obrevo.walk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.HolidayHomeRecommendEntity;
import com.obrevo.walk.util.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HolidayHomeBottomBannerAdapter  extends BannerAdapter<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean, HolidayHomeBottomBannerAdapter.CommonBannerHolder> {

    public HolidayHomeBottomBannerAdapter(List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> datas) {
        super(datas);
    }

    /**
     * Clears the adapter's own list, then copies every given item in, so datas must not be null. A
     * full notifyDataSetChanged follows because every page may have changed.
     */
    public void updateData(List<HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean> datas) {
        // 更新数据
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public CommonBannerHolder onCreateHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the banner's RecyclerView attaches the returned view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_holiday_bottom_recommend_banner, parent, false);
        return new CommonBannerHolder(view);
    }

    @Override
    public void onBindView(CommonBannerHolder holder, HolidayHomeRecommendEntity.DataBean.ColumnDataListBean.DataListBean data, int position, int size) {

        ImageUtils.simpleLoadImageUrl(data.getPic1(), holder.imageView);
        holder.titleView.setText(data.getTitle());
        holder.subTitleView.setText(data.getSubtitle());
        // Only the first tag is shown. A null or empty tag list hides the label, and both branches
        // are set because holders are reused.
        if(data.getTagList() != null && data.getTagList().size() > 0){
            holder.labelView.setText(data.getTagList().get(0).getTagName());
            holder.labelView.setVisibility(View.VISIBLE);

        }else{
            holder.labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the four child views, looked up once when the page is created, so binding does not
     * repeat findViewById.
     */
    class CommonBannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView subTitleView;
        public TextView labelView;
        public CommonBannerHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.item_holiday_bottom_recommend_banner_image);
            titleView = view.findViewById(R.id.item_holiday_bottom_recommend_banner_title);
            subTitleView = view.findViewById(R.id.item_holiday_bottom_recommend_banner_sub_title);
            labelView = view.findViewById(R.id.item_holiday_bottom_recommend_banner_label);

        }
    }

}
