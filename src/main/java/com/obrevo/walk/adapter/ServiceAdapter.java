/*
 * Binds home-page main-function entries into tiles, each showing a title and an icon loaded from
 * its stored URL. The service default picture fills both fallback slots.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HomeElementsEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class ServiceAdapter extends BaseQuickAdapter<HomeElementsEntity.DataBean.MainFunListBean, BaseViewHolder> {


    public ServiceAdapter(int layoutResId, @Nullable List<HomeElementsEntity.DataBean.MainFunListBean> data) {
        super(layoutResId, data);
    }

    public ServiceAdapter(@Nullable List<HomeElementsEntity.DataBean.MainFunListBean> data) {
        super(data);
    }

    public ServiceAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Both views are rewritten on every bind, so a recycled tile never keeps the previous entry's
     * content.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeElementsEntity.DataBean.MainFunListBean item) {
        helper.setText(R.id.item_content_service_tv_text, item.getTitle());

        ImageUtils.loadImageUrl(item.getOssUrl(), (ImageView) helper.getView(R.id.item_content_service_iv_image),
                R.mipmap.default_service,
                R.mipmap.default_service);

    }


}
