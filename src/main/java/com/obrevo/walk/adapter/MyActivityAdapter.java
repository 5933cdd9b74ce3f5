/*
 * Binds a user's activity records into list rows: detail image, name, address, sign-up period and
 * participant count, each text with a fixed label. All binding sits in one try block, so a failure
 * partway leaves that row's remaining views as the recycled holder had them.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.MyActivityEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class MyActivityAdapter extends BaseQuickAdapter<MyActivityEntity.DataBean, BaseViewHolder> {
    public MyActivityAdapter(int layoutResId, List<MyActivityEntity.DataBean> data) {
        super(layoutResId, data);
    }

    public MyActivityAdapter(List<MyActivityEntity.DataBean> data) {
        super(data);
    }

    public MyActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyActivityEntity.DataBean item) {
        try {
            ImageUtils.loadImageUrl(
                    item.getDetailImg(),
                    (ImageView) helper.getView(R.id.item_my_activity_list_civ_image),
                    R.mipmap.default_home_banner,
                    R.mipmap.default_home_banner);

            helper.setText(R.id.item_my_activity_list_tv_title, item.getName());

            helper.setText(R.id.item_my_activity_list_tv_address, "活动地址：" + item.getAddr());

            // The period joins start and end around a fixed separator without reformatting; a null
            // end reads as the word null, since string concatenation does not throw.
            helper.setText(R.id.item_my_activity_list_tv_date, "报名时间：" + item.getStartDate() + " 至 " + item.getEndDate());

            helper.setText(R.id.item_my_activity_list_tv_part_in, "已有 " + item.getTotalNumber() + " 人参与");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
