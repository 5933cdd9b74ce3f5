/*
 * Shows a fixed list of fifty text rows, each labeled with a title taken from the fragment's
 * arguments. onCreate reads the title, then onCreateView inflates the layout, fills mDatas and
 * attaches an inline adapter that binds each row's text from mDatas by position. The overridden
 * refresh hooks have empty bodies, and getScrollableView returns null.
 */
package com.obrevo.walk.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevo.walk.R;

import java.util.ArrayList;
import java.util.List;

//标签
public class TabFragment extends NewBaseFragment
{
    /**
     * Argument key read in onCreate to label every row.
     */
    public static final String TITLE = "title";
    /**
     * Kept when the fragment is created without arguments.
     */
    private String mTitle = "Defaut Value";
    private RecyclerView mRecyclerView;
    private List<String> mDatas = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Bundle.getString returns null for a missing key, and the rows would then read "null
            // -> 0" and so on.
            mTitle = getArguments().getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fifty rows, "title -> 0" to "title -> 49". mDatas is a field, so it is cleared
        // before every call to onCreateView fills it again.
        mDatas.clear();
        for (int i = 0; i < 50; i++)
        {
            mDatas.add(mTitle + " -> " + i);
        }
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>()
        {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                // ViewHolder is abstract, so an empty anonymous subclass is enough to wrap the
                // inflated row.
                return new RecyclerView.ViewHolder(item) {};
            }

            // Binds text1, the single TextView in the platform layout simple_list_item_1, to the
            // string at that position.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
            {
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(mDatas.get(position));
            }

            @Override
            public int getItemCount()
            {
                // Always 50 after onCreateView has filled the list.
                return mDatas.size();
            }
        });

        return view;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public View getScrollableView()
    {
        // Returns no view, so callers receive null when asking for this fragment's scrollable
        // view.
        return null;
    }
}
