/*
 * Binds quick-function buttons: a title, an icon and a red-dot count badge. It extends the
 * project's RecyclerViewBaseAdapter and fills each row through convertView.
 */
package com.obrevo.walk.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.CommunityAndFunctionEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;


public class HomeQuickFunctionAdapter extends RecyclerViewBaseAdapter<CommunityAndFunctionEntity.DataBean.BtnListBean, BaseViewHolder> {
    public HomeQuickFunctionAdapter(int layoutResId, @Nullable List<CommunityAndFunctionEntity.DataBean.BtnListBean> data) {
        super(layoutResId, data);
    }

    public HomeQuickFunctionAdapter(@Nullable List<CommunityAndFunctionEntity.DataBean.BtnListBean> data) {
        super(data);
    }

    public HomeQuickFunctionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    void convertView(@NonNull BaseViewHolder baseViewHolder, CommunityAndFunctionEntity.DataBean.BtnListBean item) {
        baseViewHolder.setText(R.id.item_new_home_quick_function_text, item.getTitle());
        ImageUtils.loadImageUrl(item.getOssUrl(), (ImageView) baseViewHolder.getView(R.id.item_new_home_quick_function_image), R.mipmap.default_service, R.mipmap.default_service);
        // The badge shows only for a count that parses to a positive integer: "3" shows 3, while
        // null, "0" or "-1" hide it. A non-numeric count such as "3+" makes parseInt throw; the
        // exception is caught and printed, and the badge keeps whatever visibility the recycled
        // view already had. The title and icon are set before the try, so they are bound either
        // way.
        try {
            if (item.getRedPointNum() == null
                    || Integer.parseInt(item.getRedPointNum()) <= 0) {
                baseViewHolder.getView(R.id.item_new_home_quick_function_alert).setVisibility(View.GONE);
            } else {
                baseViewHolder.setText(R.id.item_new_home_quick_function_alert, item.getRedPointNum());
                baseViewHolder.getView(R.id.item_new_home_quick_function_alert).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
