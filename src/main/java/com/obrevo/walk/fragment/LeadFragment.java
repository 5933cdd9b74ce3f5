/*
 * Shows a guide pager of four full-screen images in a ViewPager. onCreateView calls init, which
 * inflates the layout, finds the pager, and builds one ImageView per resource id in imageIdArray.
 * Tapping the last image tells the host through NotifyActivityListener, then recycles every
 * image's bitmap and drops the view list. The host must call setNotifyActivityListener first;
 * until it does, the last-page tap does nothing.
 */
package com.obrevo.walk.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrevo.walk.R;
import com.obrevo.walk.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeadFragment extends Fragment {

    private List<ImageView> mViewList;
    private ViewPager mViewPager;
    /**
     * Its length sets both how many pages are built and how many views the close handler recycles.
     */
    private int[] imageIdArray;//图片资源

    /**
     * Set by the host through setNotifyActivityListener; while it is null, tapping the last page
     * is ignored.
     */
    private NotifyActivityListener mNotifyActivityListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, container);
    }

    private View init(LayoutInflater inflater, ViewGroup container) {
        View view = initView(inflater, container);
        initComponent(view);
        initViewPager();
        return view;
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lead, container, false);
    }

    private void initComponent(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.viewPager_welcome);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        //引导页图片资源
        imageIdArray = new int[]{R.mipmap.lead1, R.mipmap.lead2,R.mipmap.lead3,R.mipmap.lead4};

        mViewList = new ArrayList<>();
        // A single params object is shared by every page, so each image fills the pager in both
        // directions.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 创建布局管理

        // 循环创建图片
        for (int i : imageIdArray) {
            ImageView mImage = new ImageView(getActivity());
            mImage.setLayoutParams(mParams);
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImage.setImageResource(i);
            mViewList.add(mImage);
        }
        //点击最后一页关闭引导页
        mViewList.get(mViewList.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNotifyActivityListener != null) {
                    // The host is notified first, and only then are the bitmaps recycled and the
                    // list cleared and nulled.
                    mNotifyActivityListener.onCloseLeadFragment();
                    try {
                        // One view was created per id, so imageIdArray.length matches the list
                        // size. A second tap after the list is nulled throws inside this try and
                        // is caught.
                        for (int j = 0; j < imageIdArray.length; j++) {
                            recycleImageViewBitMap(mViewList.get(j));
                        }
                        mViewList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mViewList = null;
                }

            }
        });
        // The adapter is given the list object itself; setting the field to null later does not
        // change the adapter's own reference.
        mViewPager.setAdapter(new GuidePagerAdapter(mViewList));
    }

    public interface NotifyActivityListener {
        void onCloseLeadFragment();
    }

    /*释放图片内存*/
    private static void recycleImageViewBitMap(ImageView imageView) {
        if (imageView != null) {
            // The drawable is cast to BitmapDrawable, so a drawable of another type throws
            // ClassCastException, which the click handler catches.
            recycleBitMapDrawable((BitmapDrawable) imageView.getDrawable());
        }
    }


    /*释放图片内存*/
    private static void recycleBitMapDrawable(BitmapDrawable bmpDraw) {
        if (bmpDraw != null) {
            rceycleBitmap(bmpDraw.getBitmap());
        }
    }

    /*释放图片内存*/
    private static void rceycleBitmap(Bitmap bitmap) {
        // Already-recycled bitmaps are skipped, so repeated calls do not recycle the same bitmap
        // twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public void setNotifyActivityListener(NotifyActivityListener mNotifyActivityListener) {
        this.mNotifyActivityListener = mNotifyActivityListener;
    }
}
