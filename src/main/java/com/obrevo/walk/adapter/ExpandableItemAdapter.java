/*
 * Shows a two-level expandable list: region rows that expand or collapse to show their city rows.
 * Region taps toggle expansion through the library's expand and collapse, optionally closing every
 * other open region first. City taps report the city name and id to a registered listener. A long
 * press on a city removes it, and removes its region too once that region has no cities left.
 */
package com.obrevo.walk.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.NewDestinationEntity;
import com.obrevo.walk.nozzle.OnExpandItemClickListener;

import java.util.List;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Log tag used for region-click debug output.
     */
    private final static String TAG = ExpandableItemAdapter.class.getSimpleName();
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_PERSON = 2;
    /**
     * When true, opening one region first collapses every expanded region. It defaults to false,
     * so by default any number of regions can stay open.
     */
    private boolean isOnlyExpandOne=false;
    /**
     * May be null. City clicks are then ignored.
     */
    private OnExpandItemClickListener mOnExpandItemClickListener;


    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Only the level-0 and level-1 types get layouts, so every item passed in must report one
        // of these two types.
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        int pos;
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                pos=holder.getLayoutPosition()%3;
                final NewDestinationEntity.DataBean lv0 = (NewDestinationEntity.DataBean) item;
                holder.setText(R.id.title, lv0.getRegionName())
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.select_city_down_arrow : R.mipmap.select_city_right_arrow);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not captured at bind time, because
                        // expanding and collapsing shift rows after binding.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG,"大区"+pos);
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            // Example with no header: region A is open with cities at 1–3 and
                            // region B is at 4. Tapping B collapses A, which removes 3 rows. B
                            // moves to index 1, and expand(1) opens it.
                            if (isOnlyExpandOne){
                                // collapse every expanded region before expanding the tapped one
                                IExpandable entity=(IExpandable) getData().get(pos);
                                for (int i=getHeaderLayoutCount();i<getData().size();i++){
                                    IExpandable expandable=(IExpandable) getData().get(i);
                                    if (expandable.isExpanded()){
                                        collapse(i);
                                    }
                                }
                                // indexOf re-locates the tapped region after the collapses, and
                                // the header count is added to turn that data index into an
                                // adapter position.
                                expand(getData().indexOf(entity)+getHeaderLayoutCount());
                            }else {
                                // In the default mode, only the tapped region opens and others
                                // stay as they are.
                                expand(pos);
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final NewDestinationEntity.DataBean.CityListBean lv1 = (NewDestinationEntity.DataBean.CityListBean) item;
                // The valravel view is shown only for the item flagged as last index. Both branches
                // are set because holders are reused.
                if (lv1.isLastIndex()) {
                    holder.getView(R.id.valravel).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.valravel).setVisibility(View.GONE);
                }
                holder.setText(R.id.title, lv1.getCityName());
                // The listener receives the city's name and id. Nothing happens if no listener is
                // set.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnExpandItemClickListener != null) {
                            mOnExpandItemClickListener.onExpandItemClick(lv1.getCityName(), lv1.getCityId());
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // The parent position is looked up before removal, while the child still
                        // links to its region.
                        int parentPos = getParentPositionInAll(pos);
                        remove(pos);
                        // The parent check is skipped when no parent position is found. Otherwise
                        // the region is dropped once its last city has gone, e.g. long-pressing a
                        // region's only city removes both rows.
                        if (parentPos != RecyclerView.NO_POSITION) {
                            IExpandable parentItem = (IExpandable) getData().get(parentPos);
                            if (!hasSubItems(parentItem)) {
                                remove(parentPos);
                            }
                        }
                        // Returning true consumes the long press so a normal click does not also
                        // fire.
                        return true;
                    }
                });
                break;
        }
    }

    public boolean isOnlyExpandOne() {
        return isOnlyExpandOne;
    }

    public void setOnlyExpandOne(boolean onlyExpandOne) {
        isOnlyExpandOne = onlyExpandOne;
    }
    public void setOnItemMyClickListener(OnExpandItemClickListener onItemClickListener) {
        this.mOnExpandItemClickListener = onItemClickListener;
    }
}
