/*
 * Renders a selectable strip of destination category labels, styling each from its selected flag.
 * The selected label is bold in the au color on white with its underline shown; the others use
 * regular weight, gray text and the new_background color with the line removed. Colors are read
 * through the xUtils application context x.app() rather than the adapter's mContext.
 */
package com.obrevo.walk.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.DestinationLabelEntity;

import java.util.List;

import org.xutils.x;

public class DestinationLabelAdapter extends BaseQuickAdapter<DestinationLabelEntity, BaseViewHolder> {
    public DestinationLabelAdapter(int layoutResId, List<DestinationLabelEntity> data) {
        super(layoutResId, data);
    }

    public DestinationLabelAdapter(List<DestinationLabelEntity> data) {
        super(data);
    }

    public DestinationLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationLabelEntity item) {
        helper.setText(R.id.item_destination_label_layout_tv_name,item.getTitle());
        TextView textView = helper.getView(R.id.item_destination_label_layout_tv_name);
        // Both branches set line visibility, text color, typeface and background, so a recycled
        // row always matches its item's current selection.
        if (item.isSelected()) {
            helper.getView(R.id.item_destination_label_layout_line).setVisibility(View.VISIBLE);
            textView.setTextColor(x.app().getResources().getColor(R.color.au));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            helper.getView(R.id.item_destination_label_layout_root).setBackgroundColor(x.app().getResources().getColor(R.color.white));
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            // GONE removes the line's space entirely, unlike INVISIBLE.
            helper.getView(R.id.item_destination_label_layout_line).setVisibility(View.GONE);
            textView.setTextColor(x.app().getResources().getColor(R.color.color_878787));
            helper.getView(R.id.item_destination_label_layout_root).setBackgroundColor(x.app().getResources().getColor(R.color.new_background));
        }

    }
}
