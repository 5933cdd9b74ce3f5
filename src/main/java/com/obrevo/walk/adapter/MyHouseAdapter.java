/*
 * Binds MyActivityEntity records into rows that use the activity-list view ids: the detail image
 * from a URL, the name, the address with a fixed label, the sign-up period and the participant
 * count.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MyActivityEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class MyHouseAdapter extends BaseQuickAdapter<MyActivityEntity.DataBean, BaseViewHolder> {
    public MyHouseAdapter(int layoutResId, List<MyActivityEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public MyHouseAdapter(List<MyActivityEntity.DataBean> data) {
        super(data);
    }

    public MyHouseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivityEntity.DataBean item) {
        // The whole bind is wrapped, so any exception is printed and the rest of the row is
        // skipped, leaving those views as the recycled holder had them.
        try {
            ImageUtils.loadImageUrl(
                    item.getDetailImg(),
                    (ImageView) helper.getView(R.id.item_my_activity_list_civ_image),
                    R.mipmap.default_home_banner,
                    R.mipmap.default_home_banner);

            helper.setText(R.id.item_my_activity_list_tv_title, item.getName());

            helper.setText(R.id.item_my_activity_list_tv_address, "活动地址：" + item.getAddr());

            helper.setText(R.id.item_my_activity_list_tv_date, "报名时间：" + item.getStartDate() + " 至 " + item.getEndDate());

            // The count is concatenated into a fixed sentence, so a zero total still renders as an
            // ordinary sentence rather than being hidden.
            helper.setText(R.id.item_my_activity_list_tv_part_in, "已有 " + item.getTotalNumber() + " 人参与");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
