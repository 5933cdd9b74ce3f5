/*
 * Feeds a banner carousel of hotel bookings, turning each OneKeyTravelListEntity.DataBean into a
 * page with the product name, the hotel name and a stay range reformatted from yyyy-MM-dd to
 * month-day form. The three action buttons on each page send their clicks to one shared
 * BaseQuickAdapter.OnItemChildClickListener, which must be set with setOnItemChildClickListener
 * before any button is clicked. updateData swaps the backing list in place and redraws every page.
 */
package com.obrevo.walk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelListEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TravelManagerBannerAdapter extends BannerAdapter<OneKeyTravelListEntity.DataBean, TravelManagerBannerAdapter.CommonBannerHolder> {
    /**
     * Shared by the check-in, check-out and bill buttons of every page; it gets a null adapter,
     * the clicked view and the page's data index.
     */
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener;

    public TravelManagerBannerAdapter(List<OneKeyTravelListEntity.DataBean> datas) {
        super(datas);
    }

    /**
     * Refills the inherited mDatas list instead of replacing it, so the BannerAdapter keeps the
     * same list reference; notifyDataSetChanged then rebinds all pages.
     */
    public void updateData(List<OneKeyTravelListEntity.DataBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    @Override
    public CommonBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner adds the returned view to its own container.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_key_travel_has_route_hotel_banner_item, parent, false);
        return new CommonBannerHolder(view);
    }

    @Override
    public void onBindView(CommonBannerHolder holder, OneKeyTravelListEntity.DataBean data, final int position, int size) {
        holder.productName.setText(data.getProductName());
        holder.productDesc.setText(data.getHotelName());
        // Both ends of the stay go through dateFormatForMMAndDD, so an unparsable value is shown
        // as it was stored.
        holder.productDate.setText("入离时间：" + dateFormatForMMAndDD(data.getStartDate()) + " - " + dateFormatForMMAndDD(data.getEndDate()));
        holder.orderIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the adapter argument is null, the listener must tell the three buttons
                // apart by the view's id and use position to pick the DataBean.
                mOnItemChildClickListener.onItemChildClick(null, v, position);
            }
        });
        holder.orderLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(null, v, position);
            }
        });
        holder.orderBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemChildClickListener.onItemChildClick(null, v, position);
            }
        });
    }

    /**
     * Returns null unchanged, and returns unparsable text as it is after printing the stack trace.
     * Otherwise it parses with the device's default locale and re-prints as two-digit month and
     * day with Chinese unit characters, so yyyy-MM-dd becomes MM月dd日 with leading zeros kept.
     * DateFormat.parse(String) reads from the start of the text and may stop before its end, so a
     * value that has a trailing time still parses.
     */
    private String dateFormatForMMAndDD(String date) {
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date fromatDate = null;
            try {
                fromatDate = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return date;
            }
            Calendar appointTime = Calendar.getInstance();
            appointTime.setTime(fromatDate);
            SimpleDateFormat stf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            date = stf.format(appointTime.getTime());
        }
        return date;
    }

    /**
     * Caches the six views of one page, so onBindView does no findViewById calls. productName is
     * bound to the layout's subtitle view, and productDesc to its title view.
     */
    class CommonBannerHolder extends RecyclerView.ViewHolder {
        public TextView productName;//    商品名字
        public TextView productDesc;//    商品信息
        public TextView productDate;//    商品1时间
        public TextView orderIn;//    订单详情 入住
        public TextView orderLeave;//    订单详情 退房
        public TextView orderBill;//    订单详情 帐单


        public CommonBannerHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.one_key_travel_has_route_hotel_tv_subtitle);
            productDesc = (TextView) itemView.findViewById(R.id.one_key_travel_has_route_hotel_tv_title);
            productDate = (TextView) itemView.findViewById(R.id.one_key_travel_hotel_tv_date);
            orderIn = (TextView) itemView.findViewById(R.id.act_one_key_travel_hotel_tv_order_in);
            orderLeave = (TextView) itemView.findViewById(R.id.act_one_key_travel_hotel_tv_order_leave);
            orderBill = (TextView) itemView.findViewById(R.id.act_one_key_travel_hotel_tv_order_bill);
        }
    }
}
