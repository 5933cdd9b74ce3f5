/*
 * Shows the merchant name of each CityCodeEntity.DataBean as a one-line text row in a list. It
 * uses the platform's single-text-row layout and recycles rows, resetting only their text.
 */
package com.obrevo.walk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.walk.entity.CityCodeEntity;

import java.util.List;

/**
 * 地图页城市商户弹窗列表
 */
public class PopupAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CityCodeEntity.DataBean> mData;

    public PopupAdapter(Context context, List<CityCodeEntity.DataBean> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is what makes the cast on the
            // next line work for both new and recycled rows.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(mData.get(position).getMerchName());
        return convertView;
    }
}
