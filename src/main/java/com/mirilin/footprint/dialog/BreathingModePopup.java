/*
 * Shows a bottom sheet whose layout holds a search field, a search button and a list, and fills
 * the list through a map-search adapter once the popup is created. In onCreate, ButterKnife.bind
 * must run before initData, because initData uses the bound breathView. The sheet's height is
 * capped at seventy percent of the screen.
 */
package com.mirilin.footprint.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.mirilin.footprint.R;
import com.mirilin.footprint.adapter.MapSearchListAdapter;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BreathingModePopup extends BottomPopupView {

    private static final String TAG = "BreathingModePopup";

    private Context context;
    private Activity activity;
    private List<VideoInfoBean> breathList = new ArrayList<>();
    private MapSearchListAdapter adapter;

     @BindView(R.id.breathView)
     RecyclerView breathView;
    private List<PoiInfo> mAllPoi;

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    public BreathingModePopup(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills breathView, mEtSearch and mTvSearch from the inflated layout. Each lookup throws
        // if its id is missing, so the popup fails here rather than later in initData.
        ButterKnife.bind(this);
        initData();
        initListen();
    }

    private void initData() {
        // A span count of 1 lays the grid out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
        breathView.setLayoutManager(gridLayoutManager);
        // The adapter receives the host activity and the mAllPoi list as that field stands at this
        // point.
        adapter = new MapSearchListAdapter(activity, mAllPoi);
        breathView.setAdapter(adapter);
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "onDismiss");
        dismiss();
    }

    @Override
    protected int getMaxHeight() {
        // The cast truncates toward zero. For example, a 2000-pixel-tall screen gives 1400, and
        // 1001 pixels gives 700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    private void initListen() {

    }

    @Override
    protected int getImplLayoutId() {
        // This layout must contain breathView (a RecyclerView), et_search (an EditText) and
        // tv_search (a TextView).
        return R.layout.item_map_popup;
    }
}
