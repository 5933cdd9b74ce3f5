// Stand-in for PinnedHeader (com.tuacy.pinnedheader): PinnedHeaderAdapter.
package com.tuacy.pinnedheader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter telling which rows stick to the top of the list while the rows below them scroll.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedPosition(int position);
}
