/*
 * Binds one hotel room type into a list row: an image, a title, a discounted or plain price, and
 * then one of two layouts chosen by isOneToOne(), either a bookable layout with badges and
 * generated labels or a browse-only layout that shows the item's own labels. The title's line
 * limit comes from an AppJsonEntity read from SPUtil and cached in a field for later rows. Every
 * view that gets toggled is set both ways on each convert call, so a recycled row keeps no state
 * from an earlier item. Clicks on the order button, the more icon and the title area are
 * registered as child clicks, which the host handles through the adapter.
 */
package com.obrevo.walk.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.AppJsonEntity;
import com.obrevo.walk.entity.NewDestinationHotelTypeListEntity;
import com.obrevo.walk.util.ImageUtils;
import com.obrevo.walk.util.SPUtil;
import com.obrevo.walk.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class NewDestinationHotelTypeListAdapter extends BaseQuickAdapter<NewDestinationHotelTypeListEntity.DataBean.ListBean, BaseViewHolder> {
    public NewDestinationHotelTypeListAdapter(int layoutResId, List<NewDestinationHotelTypeListEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public NewDestinationHotelTypeListAdapter(List<NewDestinationHotelTypeListEntity.DataBean.ListBean> data) {
        super(data);
    }

    public NewDestinationHotelTypeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDestinationHotelTypeListEntity.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.item_new_destination_hotel_type_iv_image);
        ImageUtils.loadImageUrl(item.getPic(), imageView, R.mipmap.default_mall, R.mipmap.default_mall);

        TextView tv_title = helper.getView(R.id.item_new_destination_hotel_type_tv_title);
        tv_title.setText(item.getRoomName());
        // The settings are fetched only while the cached field is null. If SPUtil yields null, the
        // title keeps its layout defaults and the next row tries again. Any exception here is
        // printed and binding goes on with the price.
        try {
            if (appJsonEntity == null) {
                appJsonEntity = SPUtil.getAppJson(x.app());
                if (appJsonEntity != null) {
                    // A configured limit above 1 also shrinks the text to 14sp so the extra lines
                    // fit. A limit of 1 or less falls back to a single line, so 0 still gives one
                    // line.
                    if (appJsonEntity.getMaxLines() > 1) {
                        tv_title.setTextSize(14);
                        tv_title.setMaxLines(appJsonEntity.getMaxLines());
                    } else {
                        tv_title.setMaxLines(1);
                    }
                }
            } else {
                if (appJsonEntity.getMaxLines() > 1) {
                    tv_title.setTextSize(14);
                    tv_title.setMaxLines(appJsonEntity.getMaxLines());
                } else {
                    tv_title.setMaxLines(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A discount counts only when StringUtil.greaterThanZero accepts it. In that case the
        // discount block and the old price show and the plain price hides. A null or non-positive
        // discount shows only the plain price: for example, discount "0" with price "299" shows
        // just ¥299.
        if (item.getDiscountPrice() != null && StringUtil.greaterThanZero(item.getDiscountPrice())) {
            helper.setText(R.id.item_new_destination_hotel_tv_discount_price, "¥" + item.getDiscountPrice());
            helper.getView(R.id.item_new_destination_hotel_type_tv_price).setVisibility(View.GONE);
            helper.setText(R.id.item_new_destination_hotel_type_tv_before_price, "¥" + item.getPrice());
            helper.getView(R.id.item_new_destination_hotel_ll_discount_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_new_destination_hotel_type_tv_before_price).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_new_destination_hotel_ll_discount_price).setVisibility(View.GONE);
            helper.getView(R.id.item_new_destination_hotel_type_tv_before_price).setVisibility(View.GONE);
            helper.getView(R.id.item_new_destination_hotel_type_tv_price).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_new_destination_hotel_type_tv_price, "¥" + item.getPrice());
        }
        TextView tv_before_price = helper.getView(R.id.item_new_destination_hotel_type_tv_before_price);
        // The strike-through is applied on every bind, even while the old price is hidden, so the
        // view is already styled whenever a later item shows a discount.
        tv_before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        helper.addOnClickListener(R.id.item_new_destination_hotel_type_tv_order);
        helper.addOnClickListener(R.id.item_new_destination_hotel_type_iv_more);
        helper.addOnClickListener(R.id.item_new_destination_hotel_type_rl_title);
        TextView tv_newDestinationHotel_typelabel = helper.getView(R.id.item_new_destination_hotel_type_tv_room_label);
        // Only this branch offers the order button and the badges. The else branch makes the order
        // button INVISIBLE rather than GONE, which keeps its space, and hides every badge.
        if (item.isOneToOne()) {
            helper.getView(R.id.item_new_destination_hotel_type_tv_order).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_new_destination_hotel_type_iv_more).setVisibility(View.GONE);
            helper.getView(R.id.item_new_destination_hotel_type_iv_right).setVisibility(View.VISIBLE);
            // Only a booking value of exactly 1 makes the order button clickable. Any other value
            // greys the button out and disables it, so no child click is delivered.
            if (1 == item.getBooking()) {
                helper.getView(R.id.item_new_destination_hotel_type_tv_order).setBackgroundResource(R.drawable.au_round_background);
                helper.getView(R.id.item_new_destination_hotel_type_tv_order).setClickable(true);
                helper.getView(R.id.item_new_destination_hotel_type_tv_order).setEnabled(true);
            } else {
                helper.getView(R.id.item_new_destination_hotel_type_tv_order).setBackgroundResource(R.drawable.grey_round_background);
                helper.getView(R.id.item_new_destination_hotel_type_tv_order).setClickable(false);
                helper.getView(R.id.item_new_destination_hotel_type_tv_order).setEnabled(false);
            }
            // For the support-right and coin badges, a flag value of 0 means show. The multi-day
            // badge below shows only for 1.
            if (item.getIsRsRights() == 0) {
                helper.getView(R.id.item_new_destination_hotel_type_tv_support_right).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_new_destination_hotel_type_tv_support_right).setVisibility(View.GONE);
            }
            // getDecRsCount() is expected to be a numeric string. A null, empty or non-numeric
            // value hides the reduction label.
            if (isPositiveNumber(item.getDecRsCount())) {
                helper.getView(R.id.item_new_destination_hotel_type_tv_rs_coin_reduction).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_new_destination_hotel_type_tv_rs_coin_reduction).setVisibility(View.GONE);
            }
            if (item.getIsRs() == 0) {
                helper.getView(R.id.item_new_destination_hotel_type_tv_rs_coin).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_new_destination_hotel_type_tv_rs_coin).setVisibility(View.GONE);
            }
            if (item.getIsMoreDaysReduce() == 1) {
                helper.getView(R.id.item_new_destination_hotel_type_tv_multi_day_dec).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_new_destination_hotel_type_tv_multi_day_dec).setVisibility(View.GONE);
            }

            // These labels are built from the item's own fields: the meal count, the cancel rule
            // (isBack 0 is free cancellation) and the guest limit when it is positive. That makes
            // at most three labels, so the four-label cap never trims them. For example, 2 meals,
            // isBack 1 and 3 persons give "2份早餐 | 不可取消 | 宜居3人".
            List<String> list = new ArrayList<>();
            if (item.getMealsNum() > 0) {
                list.add(item.getMealsNum() + "份早餐");
            } else {
                list.add("无早餐");
            }
            if (item.getIsBack() == 0) {
                list.add("免费取消");
            } else {
                list.add("不可取消");
            }

            if (item.getMaxPersonNum() > 0) {
                list.add("宜居" + item.getMaxPersonNum() + "人");
            }
            String labels = getRoomLabels(list);
            tv_newDestinationHotel_typelabel.setText(labels);
        } else {
            helper.getView(R.id.item_new_destination_hotel_type_tv_order).setVisibility(View.INVISIBLE);
            helper.getView(R.id.item_new_destination_hotel_type_iv_more).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_new_destination_hotel_type_iv_right).setVisibility(View.GONE);
            helper.getView(R.id.item_new_destination_hotel_type_tv_rs_coin_reduction).setVisibility(View.GONE);
            helper.getView(R.id.item_new_destination_hotel_type_tv_support_right).setVisibility(View.GONE);
            helper.getView(R.id.item_new_destination_hotel_type_tv_multi_day_dec).setVisibility(View.GONE);
            helper.getView(R.id.item_new_destination_hotel_type_tv_rs_coin).setVisibility(View.GONE);
            // The browse-only layout shows the server-provided room labels instead, cut to the
            // first four.
            tv_newDestinationHotel_typelabel.setText(getRoomLabels(item.getRoomLable()));
        }
    }

    /**
     * True only for a parseable number above zero. Null short-circuits before parsing and a parse
     * failure returns false, so "0", "-1", "" and "abc" all give false while "5.5" gives true.
     */
    private boolean isPositiveNumber(String value) {
        try {
            return value != null && Double.parseDouble(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Joins at most four room labels, separated by " | ".
     */
    private String getRoomLabels(List<String> roomLables) {
        // A null or empty list yields an empty string. The separator follows every label except
        // the one at index num - 1, so the result never ends in a separator: five labels a to e
        // give "a | b | c | d".
        StringBuilder stringBuilder = new StringBuilder();
        if (roomLables != null) {
            int num = roomLables.size() > 4 ? 4 : roomLables.size();
            for (int i = 0; i < num; i++) {
                if (i == num - 1) {
                    stringBuilder.append(roomLables.get(i));
                } else {
                    stringBuilder.append(roomLables.get(i)).append(" | ");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Cached app settings, filled by the first convert call that gets a non-null value from SPUtil
     * and then reused by every later row of this adapter.
     */
    AppJsonEntity appJsonEntity;
}
