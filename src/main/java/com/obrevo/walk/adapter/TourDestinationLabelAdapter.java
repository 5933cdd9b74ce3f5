/*
 * Binds a list of destination category labels in which an entry can be marked selected. A selected
 * row shows a visible line, bold text, the au text color and a white background; every other row
 * gets plain styling. Selection lives in each DataBean's isSelected flag, so the caller changes
 * the flag and refreshes the adapter to move the highlight.
 */
package com.obrevo.walk.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.TourDestinationEntity;

import java.util.List;

import org.xutils.x;

public class TourDestinationLabelAdapter extends BaseQuickAdapter<TourDestinationEntity.DataBean, BaseViewHolder> {
    public TourDestinationLabelAdapter(int layoutResId, List<TourDestinationEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public TourDestinationLabelAdapter(List<TourDestinationEntity.DataBean> data) {
        super(data);
    }

    public TourDestinationLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TourDestinationEntity.DataBean item) {
        helper.setText(R.id.item_tour_destination_label_layout_tv_name,item.getName());
        TextView textView = (TextView) helper.getView(R.id.item_tour_destination_label_layout_tv_name);
        if (item.isSelected()){
            helper.getView(R.id.item_tour_destination_label_layout_line).setVisibility(View.VISIBLE);
            // Colors are read through x.app(), the xUtils application object, rather than through
            // the adapter's own mContext.
            textView.setTextColor(x.app().getResources().getColor(R.color.au));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            helper.getView(R.id.item_tour_destination_label_layout_root).setBackgroundColor(x.app().getResources().getColor(R.color.white));
        }else{
            textView.setTypeface(Typeface.DEFAULT);
            helper.getView(R.id.item_tour_destination_label_layout_line).setVisibility(View.GONE);
            textView.setTextColor(x.app().getResources().getColor(R.color.color_878787));
            helper.getView(R.id.item_tour_destination_label_layout_root).setBackgroundColor(x.app().getResources().getColor(R.color.new_background));
        }
    }


}
