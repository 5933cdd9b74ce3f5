/*
 * Builds the picker's whole view in code and drives it from two copied lists, the hot cities and
 * all cities, which the inner CityAdapter turns into one flat row list on each filter call.
 * Callers set the lists, the listener and the animation style on the instance, then show it as a
 * dialog or add it to a container. The rows are filled once in onCreateView and again on every
 * change of the search text. One grid serves both the three-column hot-city cells and the
 * full-width rows, through a span lookup that asks the adapter for each row's type.
 */
package com.obrevo.valravel.mycitylistlibrary;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrevo.valravel.mycitylistlibrary.adapter.OnPickListener;
import com.obrevo.valravel.mycitylistlibrary.model.City;
import com.obrevo.valravel.mycitylistlibrary.model.HotCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * City picker: a search box over the hot cities (grid) and all cities (grouped by the first
 * letter of the pinyin). Search matches the name or the pinyin. A tapped city goes to the
 * OnPickListener; "取消" leaves the screen. Works embedded in a container or shown as a dialog.
 */
public class CityPickerDialogFragment extends DialogFragment {

    /**
     * Columns of the hot-city grid; full-width rows take all SPAN_COUNT spans.
     */
    private static final int SPAN_COUNT = 3;
    private static final String ARG_ENABLE_ANIM = "cp_enable_anim";

    /**
     * Both lists are copies, so later changes to the caller's lists are not seen; filter reads
     * these copies each time it runs.
     */
    private final List<HotCity> mHotCities = new ArrayList<>();
    private final List<City> mAllCities = new ArrayList<>();
    private OnPickListener mOnPickListener;
    private int mAnimationStyle;
    private CityAdapter mAdapter;

    /**
     * The flag goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment. The plain fields set through the setters are not kept that way.
     */
    public static CityPickerDialogFragment newInstance(boolean enableAnim) {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ENABLE_ANIM, enableAnim);
        fragment.setArguments(args);
        return fragment;
    }

    public void setHotCities(List<HotCity> hotCities) {
        mHotCities.clear();
        if (hotCities != null) {
            mHotCities.addAll(hotCities);
        }
    }

    public void setAllCities(List<City> allCities) {
        mAllCities.clear();
        if (allCities != null) {
            mAllCities.addAll(allCities);
        }
        // Sorting by section groups the cities by first letter, which filter needs so that it adds
        // one header per letter. Collections.sort is stable, so cities keep their given order
        // within a letter.
        Collections.sort(mAllCities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                return a.getSection().compareTo(b.getSection());
            }
        });
    }

    public void setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only when the fragment is shown as a dialog. It is then stretched to
        // full screen, and the animation is applied only when the arguments enable it and a
        // non-zero style was set.
        boolean enableAnim = getArguments() != null && getArguments().getBoolean(ARG_ENABLE_ANIM);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (enableAnim && mAnimationStyle != 0) {
                getDialog().getWindow().setWindowAnimations(mAnimationStyle);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root takes taps on its blank areas, so they stop here instead of falling
        // through to views behind it.
        root.setClickable(true);

        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(context, 10);
        searchBar.setPadding(padding, padding, padding, padding);
        EditText search = new EditText(context);
        search.setHint("输入城市名或拼音查询");
        search.setSingleLine(true);
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Zero width with weight 1 gives the field all the width left after the cancel label.
        searchBar.addView(search, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setPadding(padding, padding, 0, padding);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As a dialog the fragment removes itself; when embedded, it passes the step back
                // to the activity as a back press.
                if (getShowsDialog()) {
                    dismiss();
                } else {
                    requireActivity().onBackPressed();
                }
            }
        });
        searchBar.addView(cancel);
        root.addView(searchBar);

        RecyclerView list = new RecyclerView(context);
        mAdapter = new CityAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Hot cities take one column each, and headers and city rows take the full width.
                // Five hot cities therefore fill a row of three and a row of two.
                return mAdapter.getItemViewType(position) == CityAdapter.TYPE_HOT ? 1 : SPAN_COUNT;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(mAdapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a query of only spaces shows the full grouped list
                // again.
                mAdapter.filter(s.toString().trim());
            }
        });
        // First fill with the empty query, since no text change happens before the view is shown.
        mAdapter.filter("");
        return root;
    }

    /**
     * Converts dp to whole pixels by rounding; at density 2.0, 10 dp gives 20 px.
     */
    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    /**
     * Holds one flat list of rows whose class decides the row type: a String is a header or the
     * no-result message, a bare HotCity is a grid cell, and a CityRow is a full-width city.
     */
    private class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_HEADER = 0;
        static final int TYPE_HOT = 1;
        static final int TYPE_CITY = 2;

        private final List<Object> mRows = new ArrayList<>();

        /**
         * With an empty query the rows are the hot header and the hot cities, then each letter
         * header followed by its cities; sections A, A, B give "A", city, city, "B", city. Any
         * other query drops the headers and hot cities. It keeps cities whose name contains the
         * query as typed, or whose lower-cased pinyin starts with the lower-cased query, so "bei"
         * matches pinyin "beijing".
         */
        void filter(String query) {
            mRows.clear();
            if (query.isEmpty()) {
                if (!mHotCities.isEmpty()) {
                    mRows.add("热门城市");
                    mRows.addAll(mHotCities);
                }
                String section = null;
                for (City city : mAllCities) {
                    // A header is added whenever the section changes. This gives one header per
                    // letter only because setAllCities sorted the list.
                    if (!city.getSection().equals(section)) {
                        section = city.getSection();
                        mRows.add(section);
                    }
                    mRows.add(new CityRow(city));
                }
            } else {
                String lower = query.toLowerCase(Locale.ROOT);
                for (City city : mAllCities) {
                    String name = city.getName() == null ? "" : city.getName();
                    String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase(Locale.ROOT);
                    if (name.contains(query) || pinyin.startsWith(lower)) {
                        mRows.add(new CityRow(city));
                    }
                }
                // The message is a String row, so it is drawn and behaves as a header that cannot
                // be tapped.
                if (mRows.isEmpty()) {
                    mRows.add("没有找到相关城市");
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            Object row = mRows.get(position);
            if (row instanceof String) {
                return TYPE_HEADER;
            }
            // All-city entries are wrapped in CityRow, so only entries from the hot list get
            // TYPE_HOT, even when an all-city entry is itself a HotCity.
            return row instanceof HotCity ? TYPE_HOT : TYPE_CITY;
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            TextView text = new TextView(context);
            // Each row is one TextView styled by type. Headers get 6 dp vertical padding, 13 sp
            // text and a grey band; cities get 12 dp and 15 sp; hot cells are also centred in
            // their column.
            int padding = dp(context, viewType == TYPE_HEADER ? 6 : 12);
            text.setPadding(dp(context, 16), padding, dp(context, 16), padding);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewType == TYPE_HEADER ? 13 : 15);
            if (viewType == TYPE_HEADER) {
                text.setBackgroundColor(Color.parseColor("#F4F4F4"));
                text.setTextColor(Color.parseColor("#999999"));
            } else {
                text.setTextColor(Color.parseColor("#333333"));
            }
            if (viewType == TYPE_HOT) {
                text.setGravity(Gravity.CENTER);
            }
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            TextView text = (TextView) holder.itemView;
            if (row instanceof String) {
                text.setText((String) row);
                // A recycled view may still carry a city's listener from earlier use, so header
                // rows clear it.
                text.setOnClickListener(null);
                return;
            }
            final City city = row instanceof CityRow ? ((CityRow) row).city : (City) row;
            text.setText(city.getName());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPickListener != null) {
                        // The position is read at tap time and counts header rows. With three hot
                        // cities, the first city under letter A sits at 5: the hot header is 0,
                        // the hot cities 1 to 3 and "A" is 4.
                        mOnPickListener.onPick(holder.getAdapterPosition(), city);
                    }
                }
            });
        }
    }

    /**
     * An entry of the all-cities list, kept apart from the hot-city entries of the same class.
     */
    private static class CityRow {
        final City city;

        CityRow(City city) {
            this.city = city;
        }
    }
}
