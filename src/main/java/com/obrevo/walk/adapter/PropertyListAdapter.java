/*
 * Lists the properties a user can pick from. Each row shows the community name, two spaces, then
 * block-unit-room, plus a checkbox that mirrors the item's selected flag. All three constructors
 * hand layout and data straight to BaseQuickAdapter.
 */
package com.obrevo.walk.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.PropertyBindHouseEntity;

import java.util.List;

public class PropertyListAdapter extends BaseQuickAdapter<PropertyBindHouseEntity.DataBean.BindListBean, BaseViewHolder> {

    public PropertyListAdapter(int layoutResId, @Nullable List<PropertyBindHouseEntity.DataBean.BindListBean> data) {
        super(layoutResId, data);
    }

    public PropertyListAdapter(@Nullable List<PropertyBindHouseEntity.DataBean.BindListBean> data) {
        super(data);
    }

    public PropertyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBindHouseEntity.DataBean.BindListBean item) {
        helper.setText(R.id.item_property_list_layout_tv_name, item.getCommunityName() + "  " + item.getBlock() + "-" + item.getUnit() + "-" + item.getRoom());
        CheckBox checkBox = helper.getView(R.id.item_property_list_layout_check_box);

        // Both branches set the checkbox, so a recycled row never carries the checked state of the
        // item it showed before.
        if (item.isSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
