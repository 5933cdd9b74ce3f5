/*
 * Fills home-page scenery cards with a title and a remote image loaded through ImageUtils, passing
 * the same default scenery picture for both fallback image arguments.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.HomeElementsEntity;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

/**
 * 首页美景美色适配器
 */
public class BeautifulSeasonAdapter extends BaseQuickAdapter<HomeElementsEntity.DataBean.BeautifulSeasonsListBean, BaseViewHolder> {

    public BeautifulSeasonAdapter(int layoutResId, List<HomeElementsEntity.DataBean.BeautifulSeasonsListBean> data) {
        super(layoutResId, data);
    }

    public BeautifulSeasonAdapter(List<HomeElementsEntity.DataBean.BeautifulSeasonsListBean> data) {
        super(data);
    }

    public BeautifulSeasonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeElementsEntity.DataBean.BeautifulSeasonsListBean item) {
        try {
            helper.setText(R.id.item_content_service_tv_text, item.getTitle());
            // The image view is cast from the holder's generic view. Binding errors are caught and
            // printed, so one malformed entry leaves its card partly filled while the rest of the
            // list still binds.
            ImageUtils.loadImageUrl(item.getOssUrl(), (ImageView) helper.getView(R.id.item_content_service_iv_image), R.mipmap.default_home_beautiful_season, R.mipmap.default_home_beautiful_season);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
