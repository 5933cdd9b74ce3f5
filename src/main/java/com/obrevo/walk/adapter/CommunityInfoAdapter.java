/*
 * Lists community posts, each row showing a title, a creation date and a picture. The date text is
 * cut before its first "." and passed through DateUtil.dateFormatForYYMMDD; strings with no dot,
 * and null, are shown as they are.
 */
package com.obrevo.walk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.CommunityInfoEntity;
import com.obrevo.walk.util.DateUtil;
import com.obrevo.walk.util.ImageUtils;

import java.util.List;

public class CommunityInfoAdapter extends BaseQuickAdapter<CommunityInfoEntity.DataBean, BaseViewHolder> {
    public CommunityInfoAdapter(int layoutResId, List<CommunityInfoEntity.DataBean> data) {
        super(layoutResId, data);
    }


    public CommunityInfoAdapter(List<CommunityInfoEntity.DataBean> data) {
        super(data);
    }

    public CommunityInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityInfoEntity.DataBean item) {
        helper.setText(R.id.item_community_title, item.getTitle());
        // The null check comes first so contains is never called on null; e.g. "abc.0" sends "abc"
        // to the formatter.
        if (item.getCreateDateStr() != null && item.getCreateDateStr().contains(".")) {
            helper.setText(R.id.item_community_date,DateUtil.dateFormatForYYMMDD(item.getCreateDateStr().substring(0,item.getCreateDateStr().indexOf("."))));
        } else {
            helper.setText(R.id.item_community_date, item.getCreateDateStr());
        }
        // The default mall drawable is both the loading placeholder and the error fallback.
        ImageUtils.loadImageUrl(item.getPicPath(),(ImageView) helper.getView(R.id.item_community_image), R.mipmap.default_mall, R.mipmap.default_mall);

    }
}
