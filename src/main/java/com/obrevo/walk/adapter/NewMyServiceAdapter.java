/*
 * Binds a grid or list of service entries, each with a name, an icon, a count badge and flags for
 * the over-date, new, renew and new-income markers. The icon comes from a local drawable id when
 * the item has one, and from a URL otherwise. All binding after the title runs inside one try
 * block.
 */
package com.obrevo.walk.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.NewMyServiceEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

import q.rorbin.badgeview.Badge;

public class NewMyServiceAdapter extends BaseQuickAdapter<NewMyServiceEntity, BaseViewHolder> {
    public NewMyServiceAdapter(int layoutResId, List<NewMyServiceEntity> data) {
        super(layoutResId, data);
    }

    public NewMyServiceAdapter(List<NewMyServiceEntity> data) {
        super(data);
    }

    public NewMyServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMyServiceEntity item) {
        helper.setText(R.id.item_new_my_service_tv_title, item.getName());
        // If any step here throws, the exception is printed and the remaining views of this row
        // keep whatever they showed before.
        try {
            // The count shows only when it is positive and isYouZan() is false. It is capped at
            // "99+", so 120 displays as 99+ and 7 as 7. When hidden, the view becomes INVISIBLE so
            // the row keeps its layout space.
            if (item.getBadageNumber() > 0 && !item.isYouZan()) {
                helper.getView(R.id.item_new_my_service_tv_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_new_my_service_tv_num, item.getBadageNumber() > 99 ? "99+" : (item.getBadageNumber() + ""));
            } else {
                helper.getView(R.id.item_new_my_service_tv_num).setVisibility(View.INVISIBLE);
            }

            if (item.isOverDate()){
                helper.getView(R.id.item_new_my_service_over_date).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.item_new_my_service_over_date).setVisibility(View.GONE);
            }
            // A nonzero drawable id wins over the URL. With id 0 the image loads from
            // getImageUrl(), using the default service picture for both fallbacks.
            if (item.getImageSrc() != 0) {
                helper.setImageResource(R.id.item_new_my_service_iv_image, item.getImageSrc());
            } else {
                ImageUtils.loadImageUrl(item.getImageUrl(), helper.getView(R.id.item_new_my_service_iv_image), R.mipmap.default_service, R.mipmap.default_service);
            }
            if (item.isNew()) {
                helper.getView(R.id.item_new_my_service_iv_new).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_new_my_service_iv_new).setVisibility(View.GONE);
            }
            if (item.isReNew()) {
                helper.getView(R.id.item_new_my_service_iv_re_new).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_new_my_service_iv_re_new).setVisibility(View.GONE);
            }
            if (item.isNewIncome()) {
                helper.getView(R.id.item_new_my_service_iv_new_income).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_new_my_service_iv_new_income).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    Badge badge;

}
