/*
 * Shows a hotel's info screen: a WebView loads a bundled weather page, and a RecyclerView lists
 * community info items fetched for one hotel. The host passes the hotel through setHotelId, and
 * mHotelId is then read by doBusiness and by the "more" click, so it must be set before either
 * runs, or null is sent. doBusiness requests the list with "5" as its last argument, and onSuccess
 * sends request code 172 to the parser. An errcode other than 10000 or an empty list hides the
 * title row, while the "more" button opens the full list activity for the same hotel.
 */
package com.obrevo.walk.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrevo.walk.R;
import com.obrevo.walk.activity.OneKeyTravelCommunityInfoListActivity;
import com.obrevo.walk.adapter.CommunityInfoAdapter;
import com.obrevo.walk.entity.CommunityInfoEntity;
import com.obrevo.walk.http.DataInterface;
import com.obrevo.walk.http.HttpCenter;
import com.obrevo.walk.util.JsonParserUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店信息
 */
@ContentView(R.layout.fragment_one_key_travel_info)
public class OneKeyTravelInfoServiceFragment extends BaseFragment implements HttpCenter.XCallBack, View.OnClickListener {

    @ViewInject(R.id.one_key_travel_info_rv_list)
    private RecyclerView mRVCommunityInfo;
    @ViewInject(R.id.frag_one_key_travel_info_more)
    private TextView mTVMoreInfo;

    @ViewInject(R.id.webview)
    private WebView mWebView;
    /**
     * Set only by setHotelId; null until then.
     */
    private String mHotelId;
    @ViewInject(R.id.frag_one_key_travel_info_title)
    private RelativeLayout mRLInfoTitle;


    @Override
    public void onSuccess(String result, int requestCode) {
        // Responses with any other request code are ignored.
        if (requestCode == 172) {
            parseOneKeyTravelCommunityInfo(result);
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    /**
     * Failures are ignored, so the title row stays visible and the list stays empty.
     */
    @Override
    public void onError(Throwable ex, int requestCode) {

    }

    public void setHotelId(String hotelId) {
        this.mHotelId = hotelId;
    }

    @Override
    protected void doInit() {
        initWebView();
        initListener();
    }

    private void initListener() {
        mTVMoreInfo.setOnClickListener(this);
    }

    private void initWebView() {
        // JavaScript and DOM storage are switched on for the bundled asset page loaded at the end
        // of this method.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);//视图转换到整个屏幕大小
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setScrollbarFadingEnabled(true);
        //开启 DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setSaveFormData(false);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持地理位置，默认false
        mWebView.getSettings().setGeolocationEnabled(true);
        //文字缩放比例
        mWebView.getSettings().setTextZoom(Integer.valueOf(100));
        mWebView.setWebChromeClient(new WebChromeClient());
        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A plain WebViewClient makes links load inside this WebView instead of handing them to an
        // outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("file:///android_asset/weather.html");
    }

    @Override
    protected void doBusiness() {
        // The hotel id and "5" go to the request as they are; the result comes back to onSuccess
        // with this fragment as callback.
        DataInterface.getOneKeyTravelCommunityInfoList(this, mHotelId, "5");
    }


    private void parseOneKeyTravelCommunityInfo(String result) {
        try {
            CommunityInfoEntity communityInfoEntity = JsonParserUtil.getSingleBean(result, CommunityInfoEntity.class);
            // A null data list makes size() throw; the catch block only prints it, so the title
            // row stays visible.
            if (communityInfoEntity.getErrcode() == 10000 &&
                    communityInfoEntity.getData().size() > 0) {
                CommunityInfoAdapter communityInfoAdapter = new CommunityInfoAdapter(R.layout.item_community_info, communityInfoEntity.getData());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                // With nested scrolling off, the list scrolls along with its scrolling parent
                // rather than by itself.
                mRVCommunityInfo.setNestedScrollingEnabled(false);
                mRVCommunityInfo.setLayoutManager(linearLayoutManager);
                mRVCommunityInfo.setAdapter(communityInfoAdapter);

                // Item clicks are received but nothing happens.
                communityInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });

            } else {
                // Only the title row is hidden; the empty RecyclerView keeps whatever adapter it
                // had.
                mRLInfoTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_one_key_travel_info_more://社区信息
                // Passes the same mHotelId that doBusiness used, so the full list matches the
                // short one.
                Intent intent = new Intent(getActivity(), OneKeyTravelCommunityInfoListActivity.class);
                intent.putExtra("hotelId",mHotelId);
                startActivity(intent);
                break;
        }
    }
}
