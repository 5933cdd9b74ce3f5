/*
 * Drives a RecyclerView of coin usage records with pinned month headers and a trailing load-more
 * footer. getItemViewType makes the last position the footer and splits the other positions by
 * each item's isTitle flag. onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. isPinnedPosition tells the pinned-header base which rows stick. The host supplies
 * records through setData or addData and moves the footer through setLoadState; once a footer bind
 * has recorded the end state, further setLoadState calls are ignored.
 */
package com.obrevo.walk.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tuacy.pinnedheader.PinnedHeaderAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.entity.RSCoinUseRecordEntity;

import java.util.List;

import org.xutils.x;

public class RSCoinRecordAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM_TITLE = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;
    private static final int VIEW_TYPE_ITEM_FOOTER = 2;
    /**
     * LOADING and LOADING_COMPLETE produce the same footer, the loading layout. Only LOADING_END
     * switches to the end layout.
     */
    public final int LOADING = 1;
    public final int LOADING_COMPLETE = 2;
    public final int LOADING_END = 3;
    private int loadState = LOADING;
    /**
     * Holds the state applied at the last footer bind. It starts at -1 so setLoadState works
     * before any footer has been bound.
     */
    private int lastLoadState = -1;
    private List<RSCoinUseRecordEntity.DataBean.ItemBean> mDataList;

    private OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener {
        void onClick(RSCoinUseRecordEntity.DataBean.ItemBean item);
    }

    public RSCoinRecordAdapter(List<RSCoinUseRecordEntity.DataBean.ItemBean> dataList) {
        mDataList = dataList;
    }

    /**
     * Leaves the list null, so getItemCount returns 0 and no footer is shown until setData
     * provides a list.
     */
    public RSCoinRecordAdapter() {
        this(null);
    }

    /**
     * Stores the caller's list itself without copying it and redraws every row.
     */
    public void setData(List<RSCoinUseRecordEntity.DataBean.ItemBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object already held. That requires an earlier non-null, mutable list,
     * and it also adds to the caller's list.
     */
    public void addData(List<RSCoinUseRecordEntity.DataBean.ItemBean> dataList) {
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the title and footer types are checked, so every other type inflates a content row.
        if (viewType == VIEW_TYPE_ITEM_TITLE) {
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rscoin_use_record_title, parent, false));
        } else if (viewType == VIEW_TYPE_ITEM_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_rscoin_use_record_load_more, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rscoin_use_record_content, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleHolder) {
            //标题部分
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.mTextTitle.setText(mDataList.get(position).getTrans_month());
        } else if (holder instanceof FootViewHolder) {
            //上拉刷新与加载
            FootViewHolder footHolder = (FootViewHolder) holder;
            // The state is recorded in lastLoadState during the bind. setLoadState reads that
            // value, so the end state becomes final only once the footer has actually been drawn
            // with it.
            switch (loadState) {
                case LOADING:
                    lastLoadState = LOADING;
                    footHolder.loadingLayout.setVisibility(View.VISIBLE);
                    footHolder.endLayout.setVisibility(View.GONE);
                    break;
                case LOADING_COMPLETE:
                    lastLoadState = LOADING_COMPLETE;
                    footHolder.loadingLayout.setVisibility(View.VISIBLE);
                    footHolder.endLayout.setVisibility(View.GONE);
                    break;
                case LOADING_END:
                    lastLoadState = LOADING_END;
                    footHolder.loadingLayout.setVisibility(View.GONE);
                    footHolder.endLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof ContentHolder) {
            //内容
            final ContentHolder contentHolder = (ContentHolder) holder;
            // The click listener captures the position at bind time and looks up the item when the
            // tap happens. A new listener replaces the old one on every bind.
            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(mDataList.get(position));
                    }
                }
            });
            //商户名
            contentHolder.mTVMerchantName.setText(mDataList.get(position).getType_name());
            //金额
            contentHolder.mTVConsumeAmount.setText(mDataList.get(position).getAmount());
            int status = mDataList.get(position).getStatus();
            // Statuses -9, -5, 15, 16 and 20 get the app theme color with the balance shown.
            // Status 21 gets red with the balance hidden. Every other status gets dark grey with
            // the balance shown. All three groups write the transaction date.
            if (status == -9 || status == -5 || status == 15 || status == 16 || status == 20) {
                contentHolder.mTVConsumeAmount.setTextColor(x.app().getResources().getColor(R.color.appTheme));
                contentHolder.mTVConsumeDate.setText(mDataList.get(position).getTrans_date());
                contentHolder.mTVBalance.setVisibility(View.VISIBLE);
            } else if (status == 21) {

                contentHolder.mTVConsumeAmount.setTextColor(Color.parseColor("#ff553e"));
                contentHolder.mTVConsumeDate.setText(mDataList.get(position).getTrans_date());
                contentHolder.mTVBalance.setVisibility(View.GONE);
            } else {
                contentHolder.mTVConsumeAmount.setTextColor(Color.parseColor("#2a2a2a"));
                contentHolder.mTVConsumeDate.setText(mDataList.get(position).getTrans_date());
                contentHolder.mTVBalance.setVisibility(View.VISIBLE);
            }
            // The balance text is written when the balance is non-null, with the prefix
            // "剩余总额：", and cleared otherwise.
            if (mDataList.get(position).getBalance()!=null){
                contentHolder.mTVBalance.setText("剩余总额：" + mDataList.get(position).getBalance());
            } else {
                contentHolder.mTVBalance.setText("");
            }

        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. For example 5 records give a count of 6 with the footer at
        // position 5. A null list gives 0, so no footer is shown either.
        return mDataList == null ? 0 : mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, so mDataList.get is never called with the footer position.
        // For example, with a count of 6, position 5 returns the footer type before any list
        // lookup.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_ITEM_FOOTER;
        }
        if (mDataList.get(position).isTitle()) {
            return VIEW_TYPE_ITEM_TITLE;
        } else {
            return VIEW_TYPE_ITEM_CONTENT;
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Only title rows are pinned; content rows and the footer scroll normally.
        if (getItemViewType(position) == VIEW_TYPE_ITEM_TITLE) {
            return true;
        } else {
            return false;
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {

        TextView mTextTitle;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.text_adapter_title_name);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {

        TextView mTVMerchantName;
        TextView mTVConsumeDate;
        TextView mTVConsumeAmount;
        TextView mTVBalance;

        ContentHolder(View itemView) {
            super(itemView);
            mTVMerchantName = itemView.findViewById(R.id.item_rscoin_use_record_content_name);
            mTVConsumeDate = itemView.findViewById(R.id.item_rscoin_use_record_content_date);
            mTVConsumeAmount = itemView.findViewById(R.id.item_rscoin_use_record_content_amount);
            mTVBalance = itemView.findViewById(R.id.item_rscoin_use_record_balance);
        }
    }

    /**
     * Keeps the two footer variants, and binding shows exactly one of them at a time.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        FootViewHolder(View itemView) {
            super(itemView);
            loadingLayout = itemView.findViewById(R.id.load_more_loading_view);
            endLayout = itemView.findViewById(R.id.load_more_load_end_view);
        }

        LinearLayout loadingLayout;
        FrameLayout endLayout;
    }

    /**
     * 点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setLoadState(int state) {
        // After a footer bind in LOADING_END, every later call does nothing, including one that
        // would restart loading. A LOADING_END passed before that bind still takes effect.
        if (lastLoadState != LOADING_END) {
            loadState = state;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
