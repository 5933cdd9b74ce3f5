/*
 * Feeds a grid of picked image paths to a photo-picker screen, capped so that at most three tiles
 * appear. While there are fewer than three entries, a trailing "000" entry is kept in the list and
 * drawn as the take-photo tile with no delete icon. The constructor and setPicDatas both apply
 * this rule, and getView sizes each tile so three fit across the screen width. Deleting is left to
 * the caller through OnDeletePicListener, which receives the tapped position.
 */
package com.obrevo.walk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrevo.walk.R;
import com.obrevo.walk.util.ImageUtil;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * description: 选择图片的适配器
 */
public class ChoicePicAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * 图片
     */
    private List<String> datas;
    /**
     * Side length in pixels of each square tile, computed once in the constructor.
     */
    private final int imageSize;

    public ChoicePicAdapter(Context context, List<String> datas) {
        // Appends the placeholder to the caller's own list, since that same list object becomes
        // datas.
        if (datas.size() < 3) {
            datas.add("000");
        }
        this.mContext = context;
        this.datas = datas;
        int mSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
        // Screen width minus two outer margins and two 7dp gaps, split three ways; e.g. 1080px
        // wide at density 3 with dp_15 at 45px gives (1080 - 90 - 42) / 3 = 316.
        imageSize = (DensityUtil.getScreenWidth() - mSpacing * 2 - (dip2px(context, 7) * 2)) / 3;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPicDatas(List<String> datas) {
        // Adopts the new list, drops the first "000" it holds, then re-adds one only if fewer than
        // three entries remain, so three real paths yield three tiles and no placeholder.
        this.datas = datas;
        this.datas.remove("000");
        if (this.datas.size() < 3) {
            this.datas.add("000");
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_pic_choice_view, null);
            holder = new ViewHolder(convertView);
            // Size is set only when a row view is first inflated; recycled views already carry it.
            ViewGroup.LayoutParams layoutParams = holder.ivHeader.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Placeholder row: hide the delete icon and show the camera image instead of loading a
        // path.
        if (TextUtils.equals(datas.get(position), "000")) {
            holder.mIv_pic_choice_deletview_item.setVisibility(View.GONE);
            holder.ivHeader.setImageResource(R.mipmap.iv_takephoto);
        } else {
            holder.mIv_pic_choice_deletview_item.setVisibility(View.VISIBLE);
            ImageUtil.display(holder.ivHeader, datas.get(position));
        }
        // The listener is rebound on each call so it reports this call's position;
        // setOnDeletePicListener must have been called before any delete icon is clicked.
        holder.mIv_pic_choice_deletview_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDeletePicListener.deletePic(position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        ImageView ivHeader, mIv_pic_choice_deletview_item;

        ViewHolder(View view) {
            mIv_pic_choice_deletview_item = view.findViewById(R.id.iv_pic_choice_deletview_item);
            ivHeader = view.findViewById(R.id.iv_header);
        }
    }


    public interface OnDeletePicListener {
        //删除图片
        public void deletePic(int i);
    }

    private OnDeletePicListener mOnDeletePicListener;

    public void setOnDeletePicListener(OnDeletePicListener mOnDeletePicListener) {
        this.mOnDeletePicListener = mOnDeletePicListener;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating so the result rounds to nearest; e.g. 7dp at density 2.75 is
        // 19.25 + 0.5 = 19.75, giving 19.
        return (int) (dpValue * scale + 0.5f);
    }

}
