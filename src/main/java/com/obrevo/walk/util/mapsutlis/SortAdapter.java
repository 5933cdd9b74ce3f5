/*
 * List adapter over SortModel entries that builds each row in code: a header TextView above a name
 * TextView. A row shows its header only if it is the first entry with its initial, found by
 * getSectionForPosition and then getPositionForSection. This relies on the list being sorted so
 * that equal initials sit next to each other. getPositionForSection also lets an index bar jump to
 * the first row for a letter.
 */
package com.obrevo.walk.util.mapsutlis;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * 按首字母分组的城市列表，每组第一项上方显示字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    /**
     * The caller's list is held by reference; updateListView replaces it.
     */
    private List<SortModel> mList;

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void updateListView(List<SortModel> list) {
        this.mList = list;
        // Redraws the rows from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row view is built only once and then reused through the ViewHolder in its tag.
        // Padding is 12dp, and the header uses a third of that vertically.
        if (convertView == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.letter = new TextView(mContext);
            holder.letter.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.letter.setTextColor(Color.parseColor("#999999"));
            holder.letter.setPadding(padding, padding / 3, padding, padding / 3);
            holder.title = new TextView(mContext);
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.title.setPadding(padding, padding, padding, padding);
            layout.addView(holder.letter);
            layout.addView(holder.title);
            layout.setTag(holder);
            convertView = layout;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mList.get(position);
        // For example, with [B, B, C] entries, position 1 has section 'B', whose first row is 0,
        // so it gets no header; position 2 is the first 'C', so it shows "C".
        boolean first = position == getPositionForSection(getSectionForPosition(position));
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        // The header text is set even when the header is hidden, so a reused row is correct
        // whenever it is shown.
        holder.letter.setText(model.getSortLetters());
        holder.title.setText(model.getName());
        return convertView;
    }

    private static class ViewHolder {
        TextView letter;
        TextView title;
    }

    /**
     * @param section 首字母的char值
     * @return 该字母的第一项位置，没有时为-1
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first match, or -1 when no entry has that initial.
        // The initial is uppercased before comparing, so "b" matches section 'B'.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter; for example, "B" gives 66. Sort
        // letters must not be empty.
        return mList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
