/*
 * Binds tour product rows for the main list: a cover image, a title, up to three optional labels,
 * a minimum price, a money label and a live broadcast badge. The only adapter state is mJumpFrom,
 * set through setJumpFrom, which picks which of two money label views each row shows. Because
 * convert reads mJumpFrom at bind time, set it before rows are bound, or refresh the adapter
 * afterwards.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourMainProductListEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class TourMainProductListAdapter extends BaseQuickAdapter<TourMainProductListEntity.DataBean.ProductsBean, BaseViewHolder> {
    /**
     * Where the list was opened from. It stays null until setJumpFrom is called, and only the
     * value "rszone" changes how rows bind.
     */
    private String mJumpFrom;

    public TourMainProductListAdapter(int layoutResId, List<TourMainProductListEntity.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    public TourMainProductListAdapter(List<TourMainProductListEntity.DataBean.ProductsBean> data) {
        super(data);
    }

    public TourMainProductListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setJumpFrom(String jumpFrom) {
        mJumpFrom = jumpFrom;
    }

    @Override
    protected void convert(BaseViewHolder helper, TourMainProductListEntity.DataBean.ProductsBean item) {
        // Any exception is printed, and the remaining steps for that row are skipped. As in
        // TourAdapter, each null label is hidden with GONE and each non-null label is shown.
        try {
            ImageUtils.loadImageUrlWithTag(item.getPicList(), (ImageView) helper.getView(R.id.item_tour_list_iv_image), R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season, "TourMainProductListAdapter");
            helper.setText(R.id.item_tour_list_tv_title, item.getName());
            if (item.getLabel1() != null) {
                helper.getView(R.id.item_tour_list_tv_label1).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label1, (String) item.getLabel1());
            } else {
                helper.getView(R.id.item_tour_list_tv_label1).setVisibility(View.GONE);
            }
            if (item.getLabel2() != null) {
                helper.getView(R.id.item_tour_list_tv_label2).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label2, (String) item.getLabel2());
            } else {
                helper.getView(R.id.item_tour_list_tv_label2).setVisibility(View.GONE);
            }
            if (item.getLabel3() != null) {
                helper.getView(R.id.item_tour_list_tv_label3).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tour_list_tv_label3, (String) item.getLabel3());
            } else {
                helper.getView(R.id.item_tour_list_tv_label3).setVisibility(View.GONE);
            }
            helper.setText(R.id.item_tour_list_tv_price, item.getPriceMin());
            // Only an exact "rszone" shows the rs money label and hides the standard one; null or
            // any other value shows the standard label instead.
            if (mJumpFrom != null && "rszone".equals(mJumpFrom)) {
                helper.getView(R.id.item_tour_list_tv_money_label).setVisibility(View.GONE);
                helper.getView(R.id.item_tour_list_tv_rs_money_label).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_tour_list_tv_money_label).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_tour_list_tv_rs_money_label).setVisibility(View.GONE);
            }
            // A liveFlag of 1 shows the broadcasting badge; any other value, such as 0, hides it
            // again on a recycled row.
            if(item.getLiveFlag() == 1){
                helper.getView(R.id.item_tour_list_ll_broadcasting).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.item_tour_list_ll_broadcasting).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
