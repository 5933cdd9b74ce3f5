/*
 * Feeds one-key-travel order entries into a banner carousel: onCreateHolder inflates a card and
 * caches its four text views, and onBindView fills them according to orderType. Most types format
 * dates through dateFormatForMMAndDD, which turns yyyy-MM-dd strings into month-day text and
 * passes unparsable input through unchanged. updateData replaces the list in place and triggers a
 * full rebind.
 */
package com.obrevo.walk.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelListEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyBannerOrderAdapter extends BannerAdapter<OneKeyTravelListEntity.DataBean, MyBannerOrderAdapter.CommonBannerHolder> {

    public MyBannerOrderAdapter(List<OneKeyTravelListEntity.DataBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    /**
     * 更新轮播图数据
     *
     * @param mData
     */
    public void updateData(List<OneKeyTravelListEntity.DataBean> mData) {
        //更新数据
        mDatas.clear();
        // The list is cleared before copying, so passing the adapter's own list would leave it
        // empty; a null argument throws from addAll.
        mDatas.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Caches the card's four text views so that binding does no repeated lookups.
     */
    class CommonBannerHolder extends RecyclerView.ViewHolder {
        public TextView productType, productName, productDesc, productDate;

        public CommonBannerHolder(View view) {
            super(view);
            productName = view.findViewById(R.id.item_under_way_order_tv_product_name);
            productType = view.findViewById(R.id.item_under_way_order_tv_type_name);
            productDesc = view.findViewById(R.id.item_under_way_order_tv_description);
            productDate = view.findViewById(R.id.item_under_way_order_tv_type_date);
        }
    }

    //重写父类方法
    @Override
    public CommonBannerHolder onCreateHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_order, parent, false);

        return new CommonBannerHolder(view);

    }

    @Override
    public void onBindView(CommonBannerHolder holder, OneKeyTravelListEntity.DataBean data, int position, int size) {

        holder.productType.setText(data.getTypeName());
        holder.productName.setText(data.getProductName());
        //初始化样式,在不同的type下面各自更改
        holder.productName.setTextSize(12);
        // Type 7 enlarges and darkens the name, so each bind restores these defaults first;
        // without this a reused holder would carry 14sp dark text into other order types.
        holder.productName.setTextColor(Color.parseColor("#878787"));
        holder.productDesc.setTextColor(Color.parseColor("#2a2a2a"));
        holder.productDate.setTextColor(Color.parseColor("#878787"));

        //type为1和15的显示酒店名及起止日期
        if (data.getOrderType() == 1 || data.getOrderType() == 15) {
            holder.productDesc.setText(data.getHotelName());
            // Both ends go through the month-day formatter; a null date stays null and is
            // concatenated as the text null.
            holder.productDate.setText("时间：" + dateFormatForMMAndDD(data.getStartDate()) + " - " + dateFormatForMMAndDD(data.getEndDate()));
        } else if (data.getOrderType() == 4) {
            //演出类展示时间
            holder.productDesc.setText(data.getOrderDes());
            if (data.getHomeDatePeriod() != null) {
                // A non-null homeDatePeriod switches the label and appends the period after the
                // formatted start date; otherwise only the start date is shown.
                holder.productDate.setText("回家时间：" + dateFormatForMMAndDD(data.getStartDate()) + "  " + data.getHomeDatePeriod());
            } else {
                holder.productDate.setText("时间：" + dateFormatForMMAndDD(data.getStartDate()));
            }
        } else if (data.getOrderType() == 6) {
            //船票类展示时间
            holder.productDesc.setText(data.getOrderDes());
            holder.productDate.setText("时间：" + dateFormatForMMAndDD(data.getStartDate()) + " - " + dateFormatForMMAndDD(data.getEndDate()));
        } else if (data.getOrderType() == 7) {
            //机票类
            //取top模块展示到起飞时间
            holder.productDesc.setText(data.getStartDate() + data.getHomeDatePeriod());
            holder.productDate.setText(data.getOrderDes());
            //设置样式
            holder.productName.setTextSize(14);
            holder.productName.setTextColor(Color.parseColor("#2a2a2a"));
            holder.productDesc.setTextColor(Color.parseColor("#878787"));
            holder.productDate.setTextColor(Color.parseColor("#878787"));
        } else if (data.getOrderType() == 8) {
            //旅游旅拍类展示上下两段内容
            holder.productDesc.setText(data.getTopContent());
            holder.productDate.setText(data.getBottomContent());
        } else {
            // Any other type shows the description and the formatted start date only.
            holder.productDesc.setText(data.getOrderDes());
            holder.productDate.setText("时间：" + dateFormatForMMAndDD(data.getStartDate()));
        }

    }

    //yyyy-MM-dd 转为 MM月dd日
    private String dateFormatForMMAndDD(String string) {
        if (string != null) {
            // parse ignores text after a matching date, so input in a "yyyy-MM-dd HH:mm" style
            // still yields just the date part.
            SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = outFormat.parse(string);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parse failure leaves date null, and the original string is returned unchanged.
            if (date == null) {
                return string;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Formatters are created per call, so no SimpleDateFormat instance is shared between
            // calls; Locale.CHINA fixes the output locale, while the input formatter uses the
            // device default.
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            string = formatter.format(calendar.getTime());
        }
        return string;
    }

}
