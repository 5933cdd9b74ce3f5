// Stand-in for Marqueen (com.gongwen.marqueen): util.OnItemClickListener.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V itemView, E data, int position);
}
