/*
 * Shows a trip itinerary as a timeline in which each entry's item type picks one of four layouts:
 * types 1 and 15 share a hotel card, 2 a tour card, 3 a ticket card, and 4 a bottom padding row.
 * Binding branches on the same type, filling names, status text and dates formatted by DateUtil,
 * and toggles header and footer connector images by adapter position. The first row shows the
 * header; the row at size minus two shows the footer, which assumes the list ends with one padding
 * item. The hotel card registers three action views for the adapter's child click callback.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valravel.paylibrary.util.LogUtil;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.OneKeyTravelListEntity;
import com.obrevo.walk.util.DateUtil;

import java.util.List;

public class OneKeyTravelListAdapter extends BaseMultiItemQuickAdapter<OneKeyTravelListEntity.DataBean, BaseViewHolder> {
    public OneKeyTravelListAdapter(List<OneKeyTravelListEntity.DataBean> data) {

        super(data);
        // Types 1 and 15 map to the same hotel layout and are told apart in convert only by their
        // label and icon.
        addItemType(1, R.layout.one_key_travel_has_route_hotel_item);
        addItemType(15, R.layout.one_key_travel_has_route_hotel_item);
        addItemType(2, R.layout.one_key_travel_has_route_tour_item);
        addItemType(3, R.layout.one_key_travel_has_route_ticket_item);
        // Type 4 has a padding layout but no case in convert, so it is inflated and left unbound.
        addItemType(4, R.layout.bottom_padding_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneKeyTravelListEntity.DataBean item) {
        // Logs the order type of every bound item at error level; it has no effect on the row.
        LogUtil.e(item.getOrderType() + "");
        // Branches on getItemType(), not on the logged order type; any type without a case leaves
        // the row untouched.
        switch (item.getItemType()) {
            case 1:
            case 15:
                helper.setText(R.id.one_key_travel_has_route_hotel_tv_title, item.getHotelName());
                helper.setText(R.id.one_key_travel_has_route_hotel_tv_subtitle, item.getProductName());
                helper.setText(R.id.one_key_travel_has_route_hotel_tv_state, item.getJourneyStatusStr());

                // Registers the three action views so taps reach the adapter's child click
                // listener, which tells the actions apart by view id.
                helper.addOnClickListener(R.id.act_one_key_travel_hotel_tv_order_bill);
                helper.addOnClickListener(R.id.act_one_key_travel_hotel_tv_order_in);
                helper.addOnClickListener(R.id.act_one_key_travel_hotel_tv_order_leave);

                // Top date joins the month-day form and the weekday of the start date with a
                // space.
                helper.setText(R.id.one_key_travel_has_route_hotel_tv_top_date, DateUtil.dateFormatForMMAndDD(item.getStartDate()) + " " + DateUtil.dateWeek(item.getStartDate()));
                // Stay range uses a shorter month-day form of the start and end dates joined by a
                // hyphen.
                helper.setText(R.id.one_key_travel_hotel_tv_date, "入离时间：" + DateUtil.dateFormatForMMdd(item.getStartDate()) + "-" + DateUtil.dateFormatForMMdd(item.getEndDate()));
                // Only the first row shows the timeline header; INVISIBLE rather than GONE keeps
                // its space so the card does not shift.
                if (helper.getAdapterPosition() == 0) {
                    helper.getView(R.id.one_key_travel_has_route_hotel_iv_header).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.one_key_travel_has_route_hotel_iv_header).setVisibility(View.INVISIBLE);
                }
                // Size minus two targets the last real entry, assuming the final item is the
                // padding row; e.g. with 5 items the row at index 3 shows the footer. Without a
                // trailing padding row, the footer lands on the second-to-last entry instead.
                if (helper.getAdapterPosition() == getData().size() - 2) {
                    helper.getView(R.id.one_key_travel_has_route_hotel_iv_footer).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.one_key_travel_has_route_hotel_iv_footer).setVisibility(View.INVISIBLE);
                }

                // Type 1 gets one label and icon, type 15 a different label and icon; all other
                // fields are the same.
                if (item.getItemType() == 1) {
                    helper.setText(R.id.one_key_travel_has_route_hotel_tv_type, "酒店");
                    helper.setImageResource(R.id.one_key_travel_has_route_hotel_iv_type, R.mipmap.icon_travel_hotel_rec);
                } else {
                    helper.setText(R.id.one_key_travel_has_route_hotel_tv_type, "云舍");
                    helper.setImageResource(R.id.one_key_travel_has_route_hotel_iv_type, R.mipmap.icon_travel_hotel);
                }
                break;

            // Tour card: tints the arrow with the theme color, then fills status, title, start
            // date, remarks and top date.
            case 2:
                ((ImageView) helper.getView(R.id.one_key_travel_has_route_tour_iv_arrow)).setColorFilter(mContext.getResources().getColor(R.color.appTheme));
                helper.setText(R.id.one_key_travel_has_route_tour_tv_state, item.getJourneyStatusStr());
                helper.setText(R.id.one_key_travel_has_route_tour_tv_title, item.getProductName());
                helper.setText(R.id.one_key_travel_has_route_tour_tv_start_date, "出发日期：" + DateUtil.dateFormatForMMdd(item.getStartDate()));
                // A null remarks field is replaced by fixed placeholder text; an empty string is
                // shown as is.
                helper.setText(R.id.act_one_key_travel_tv_tour_content, item.getOrderDes() == null ? "暂无备注信息" : item.getOrderDes());
                helper.setText(R.id.one_key_travel_has_route_tour_tv_top_date, DateUtil.dateFormatForMMAndDD(item.getStartDate()) + " " + DateUtil.dateWeek(item.getStartDate()));
                if (helper.getAdapterPosition() == 0) {
                    helper.getView(R.id.one_key_travel_has_route_tour_iv_header).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.one_key_travel_has_route_tour_iv_header).setVisibility(View.INVISIBLE);
                }
                if (helper.getAdapterPosition() == getData().size() - 2) {
                    helper.getView(R.id.one_key_travel_has_route_tour_iv_footer).setVisibility(View.VISIBLE);
                } else {
                    // Unlike the hotel and ticket cards, a tour row that is not last hides its
                    // footer with GONE, so its space collapses.
                    helper.getView(R.id.one_key_travel_has_route_tour_iv_footer).setVisibility(View.GONE);
                }
                break;
            // Ticket card: follows the same header and footer rule as the other cards, with a use
            // date in place of a stay range.
            case 3:
                ((ImageView) helper.getView(R.id.one_key_travel_has_route_tour_iv_arrow)).setColorFilter(mContext.getResources().getColor(R.color.appTheme));
                helper.setText(R.id.one_key_travel_has_route_ticket_tv_top_date, DateUtil.dateFormatForMMAndDD(item.getStartDate()) + " " + DateUtil.dateWeek(item.getStartDate()));
                helper.setText(R.id.one_key_travel_has_route_ticket_tv_title, item.getProductName());
                helper.setText(R.id.one_key_travel_has_route_ticket_tv_state, item.getJourneyStatusStr());
                helper.setText(R.id.one_key_travel_has_route_ticket_tv_use_date, "使用时间：" + DateUtil.dateFormatForMMdd(item.getStartDate()));
                // Null remarks fall back to a placeholder whose wording differs slightly from the
                // tour card's.
                helper.setText(R.id.one_key_travel_has_route_ticket_tv_address, item.getOrderDes() == null ? "暂无备注内容" : item.getOrderDes());
                if (helper.getAdapterPosition() == 0) {
                    helper.getView(R.id.one_key_travel_has_route_ticket_iv_header).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.one_key_travel_has_route_ticket_iv_header).setVisibility(View.INVISIBLE);
                }
                if (helper.getAdapterPosition() == getData().size() - 2) {
                    helper.getView(R.id.one_key_travel_has_route_ticket_iv_footer).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.one_key_travel_has_route_ticket_iv_footer).setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
