/*
 * Shows a bottom-sheet dialog for searching points of interest by keyword within a chosen city,
 * and reports what the user picks through a searchListener. showSearchDialog builds the views, a
 * paged POI search, a district search and a location client, and stores them in static fields;
 * initListen then attaches the click handlers, and every later callback reads those fields, so
 * only the most recently shown dialog's state is held. A keyword search starts at page 0, and
 * later pages come from the load-more footer, with isNew, loadFlag and hasData deciding whether
 * results replace or extend the list. The city comes from a city picker, a device location fix or
 * the stored value, and setting it also runs a district search whose result goes to getClick.
 * Manually added entries are delivered directly for VIP users; other users spend one stored "cube"
 * use after a server call.
 */
package com.mirilin.footprint.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.just.agentweb.utils.AgentWebUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.citypicker.adapter.OnLocationListener;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.xaop.annotation.Permission;
import com.mirilin.footprint.R;
import com.mirilin.footprint.adapter.MapSearchListAdapter;
import com.mirilin.footprint.currentActivity.RechangeActivity;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUserFuction;
import com.zsxf.framework.request.RequestUserFuction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;

/**
 * All members are static, so showSearchDialog must run before any handler or search, because those
 * read the fields it assigns.
 */
public class SearchDialogUtil {

    /**
     * Never reassigned, so entries persist across dialog shows; the first-result pick and the item
     * handlers read entries from it by position, relying on it being the list the adapter was
     * built on.
     */
    private static List<PoiInfo> list = new ArrayList<>();
    private static PoiSearch mPoiSearch;
    private static DistrictSearch mDistrictSearch;
    /**
     * Page number sent as pageNum: set to 0 by a keyword search and incremented once per accepted
     * load-more.
     */
    private static int mLoadIndex;
    private static RecyclerView breathView;
    private static MapSearchListAdapter adapter;
    /**
     * loadFlag is false while a load-more page is pending, hasData is false after an empty page,
     * and isNew marks a fresh keyword search whose results replace the list instead of being
     * appended.
     */
    private static boolean loadFlag = true, hasData = true, isNew = true;
    private static RefreshLayout refreshLayout;
    private static EditText et_search;
    private static PoiInfo info;
    private static TextView tvSearch;
    private static TextView tvAdd;
    private static searchListener mSearchListener;
    /**
     * Replaced by a new client on every showSearchDialog, so it always refers to the latest
     * dialog's client.
     */
    public static LocationClient mLocationClient = null;
    /**
     * One shared listener instance, registered on each new client.
     */
    private static MyLocationListener myListener = new MyLocationListener();
    private static Activity mActivity;
    private static FragmentActivity mFragmentActivity;
    private static LinearLayout positioning;
    private static TextView mCity, tvCube;
    private static TextView tv_search;
    private static CheckBox mScopeCB;
    private static CheckBox mLimitCB;

    /**
     * Animation style handed to the city picker in getCity.
     */
    private static int anim = R.style.CityPickerAnimation;

    /**
     * context is used for the dialog, toasts and location client, activity for the city picker;
     * listener must be non-null because search, item and district callbacks call it without
     * checks.
     */
    public static void showSearchDialog(Activity context, FragmentActivity activity, searchListener listener) {
        mFragmentActivity = activity;
        mSearchListener = listener;
        mActivity = context;
        final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_map_popup, null);

        // A new client is created and registered on every show, but it is only started after
        // permission is granted in setPermission, and it is stopped when the dialog closes.
        mLocationClient = new LocationClient(mActivity);     //声明LocationClient类

        //注册监听函数
        mLocationClient.registerLocationListener(myListener);

        et_search = contentView.findViewById(R.id.et_search);
        tv_search = contentView.findViewById(R.id.tv_search);
        tvSearch = contentView.findViewById(R.id.tvSearch);
        tvAdd = contentView.findViewById(R.id.tvAdd);
        breathView = contentView.findViewById(R.id.breathView);
        refreshLayout = (RefreshLayout) contentView.findViewById(R.id.swipe_refresh);
        positioning = contentView.findViewById(R.id.positioning);
        mCity = contentView.findViewById(R.id.city);
        tvCube = contentView.findViewById(R.id.tvCube);
        // Non-VIP users see the remaining trial count stored under "cube", shown as 0 when nothing
        // is stored.
        if (ResponseUtils.isVipUser()) {
            tvCube.setVisibility(View.GONE);
        } else {
            tvCube.setVisibility(View.VISIBLE);
            tvCube.setText("体验次数剩余：" + SPUtils.getInstance().getLong("cube", 0));
        }
        // A stored city fills both labels; otherwise tvSearch shows the gray placeholder "省、市",
        // which the add button checks to refuse an entry without a real city.
        if (!StringUtils.isEmpty(ResponseUtils.getCity())) {
            mCity.setText(ResponseUtils.getCity());
            tvSearch.setText(ResponseUtils.getCity());
            tvSearch.setTextColor(Color.BLACK);
        } else {
            tvSearch.setText("省、市");
            tvSearch.setTextColor(Color.parseColor("#dcdcdc"));
        }


        // A one-column grid lays the results out as a plain vertical list.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 1);
        breathView.setLayoutManager(manager);
        adapter = new MapSearchListAdapter(mActivity, list);
        breathView.setAdapter(adapter);
        // Receives every POI search answer, both for new keyword searches and for load-more pages.
        OnGetPoiSearchResultListener onGetPoiSearchResultListener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // An empty page stops further paging until a search returns results again; an
                // empty new search also clears the previous keyword's results.
                if (poiResult.getAllPoi() == null || poiResult.getAllPoi().size() <= 0) {
                    Toast.makeText(mActivity, "没有更多数据", Toast.LENGTH_SHORT).show();
                    loadFlag = false;
                    hasData = false;
                    if (isNew) {
                        adapter.updateData(new ArrayList<>());
                    }
                } else {
                    // Results are applied on the UI thread because the adapter, footer and
                    // listener callback all touch views.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadFlag = true;
                            hasData = true;
                            refreshLayout.setNoMoreData(false);
                            if (isNew) {
                                // A fresh search replaces the list and automatically reports its
                                // first entry through click with 0, unlike a tapped item, which
                                // reports 1.
                                adapter.updateData(poiResult.getAllPoi());
                                info = list.get(0);
                                mSearchListener.click(info, 0);
                            } else {
                                // A later page is appended below the existing entries without
                                // changing the selection.
                                adapter.addData(poiResult.getAllPoi());

                            }
                        }
                    });

                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                // The detail and indoor answers are only logged; no search in this dialog requests
                // them.
                Log.d("eeeeee", "poiDetailSearchResult" + poiDetailSearchResult.toString());
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.d("eeeeee", "poiIndoorResult" + poiIndoorResult.toString());

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                Log.d("eeeeee", "poiDetailResult" + poiDetailResult.toString());
            }
        };
        // A new search object is created on each show and destroyed when that dialog closes.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearchResultListener);
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新
        refreshLayout.setOnLoadMoreListener(layout -> {
            // hasData goes false only after an empty page, and becomes true again (with the footer
            // reset) only when a later search returns results; loadFlag blocks a second page
            // request while one is still pending.
            if (hasData) {
                if (loadFlag) {
                    loadFlag = false;
                    mLoadIndex++;
                    isNew = false;
                    search();
                    // The footer animation ends after 1 s whether or not the page has arrived; the
                    // results callback adds the data whenever it comes.
                    layout.finishLoadMore(1000);
                } else {
                    layout.finishLoadMore(1000);
                }
            } else {
                // Ends loading with the no-more-data state so the footer stops offering further
                // pages until a search returns results again.
                layout.finishLoadMore(2000, true, true);
            }

        });

        // District searches run after a city is picked or located, and their result is passed
        // straight to the caller through getClick.
        mDistrictSearch = DistrictSearch.newInstance();
        mDistrictSearch.setOnDistrictSearchListener(new OnGetDistricSearchResultListener() {
            @Override
            public void onGetDistrictResult(DistrictResult districtResult) {
                listener.getClick(districtResult);
            }
        });
        bottomDialog.setContentView(contentView);

        // The params are read after setContentView has attached the view; the width is then forced
        // to the full screen width so the sheet spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        // This show's location client and searches are released when the dialog closes.
        bottomDialog.setOnDismissListener(dialog -> {
            mLocationClient.stop();
            mPoiSearch.destroy();
            mDistrictSearch.destroy();
        });
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Handlers are attached after show, and rely on the adapter and views created above in
        // this method.
        initListen(bottomDialog);
    }

    /**
     * Requests coarse and fine location; on grant it starts the client with address lookup enabled
     * so location fixes carry a city name for MyLocationListener.
     */
    @Permission(Manifest.permission_group.LOCATION)
    private static void setPermission(){
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)//请求粗略位置权限
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        LocationClientOption option = new LocationClientOption();
                        option.setIsNeedAddress(true);
                        option.setNeedNewVersionRgc(true);
                        mLocationClient.setLocOption(option);
                        mLocationClient.start();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A refusal that is not permanent records the current time under "today",
                        // which the city buttons read to decide whether and when to ask again.
                        if (!AgentWebUtils.hasPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) && !never) {
                            // Time is written in GMT+08 with the same pattern isTime parses, so
                            // the stored text can be read back there.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                            String date = sdf.format(new Date(System.currentTimeMillis()));
                            Toast.makeText(mActivity, "获取定位权限失败", Toast.LENGTH_SHORT).show();
                            SPUtils.getInstance().put("today", date);
                        }
                    }
                });
    }
    /**
     * Wires result taps, the search button, the add button and both city labels; each handler uses
     * the static fields set in showSearchDialog.
     */
    private static void initListen(Dialog bottomDialog) {
        adapter.setOnItemClickListener(new MapSearchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int isCheck) {
                // isCheck 1 delivers the entry through getPoiInfo; any other value reports it
                // through click with 1. The dialog closes either way.
                if (isCheck == 1) {
                    info = list.get(position);
                    mSearchListener.getPoiInfo(info);
                    bottomDialog.dismiss();
                } else {
                    info = list.get(position);
                    mSearchListener.click(info, 1);
                    bottomDialog.dismiss();
                }

            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new keyword search restarts at page 0 and sets isNew so the answer replaces
                // the list and its first entry is auto-selected.
                if (!StringUtils.isEmpty(et_search.getText().toString())) {
                    mLoadIndex = 0;
                    isNew = true;
                    search();
                } else {
                    Toast.makeText(mActivity, "请输入您要搜索的城市", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("eeeee", "eeeeeeeeeee");
                // Adding needs both a keyword and a real city; the placeholder text counts as no
                // city.
                if (StringUtils.isEmpty(et_search.getText().toString()) || StringUtils.equals("省、市", tvSearch.getText().toString())) {
                    Toast.makeText(mActivity, "请输入您要搜索的城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The entry carries only the city label and the typed name, with no coordinates or
                // other fields.
                PoiInfo info = new PoiInfo();
                info.city = tvSearch.getText().toString();
                info.name = et_search.getText().toString();

                if (ResponseUtils.isVipUser()) {
                    mSearchListener.getPoiInfo(info);
                } else {
                    // With 0 uses left the recharge screen opens and nothing is delivered;
                    // otherwise setCubeData delivers the entry only after the server accepts the
                    // use. The dialog closes in all three paths.
                    if (0 == SPUtils.getInstance().getLong("cube", 0)) {
                        mActivity.startActivity(new Intent(mActivity, RechangeActivity.class));

                    } else {
                        setCubeData(info);
                    }
                }
                bottomDialog.dismiss();
            }
        });
        positioning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: never refused before ("today" empty) and not granted asks, and
                // cancelling records the time and opens the picker; refused before and isTime true
                // asks again, and cancelling just opens the picker; all other cases open the
                // picker directly.
                if (SPUtils.getInstance().getString("today", "").equals("") && !XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    SelectDialog.show(mActivity, "权限获取", "是否运行应用访问您的位置数据，快速定位您所在位置？", "确定", (dialog, which) -> {
                        setPermission();
                    }, "取消", (dialog, which) -> {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                        String date = sdf.format(new Date(System.currentTimeMillis()));
                        Toast.makeText(mActivity, "获取定位权限失败", Toast.LENGTH_SHORT).show();
                        SPUtils.getInstance().put("today", date);
                        getCity();
                    }).setCanCancel(true);

                } else if (!XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) && isTime()) {
                    SelectDialog.show(mActivity, "权限获取", "是否运行应用访问您的位置数据，快速定位您所在位置？", "确定", (dialog, which) -> {
                        setPermission();
                    }, "取消", (dialog, which) -> {
                        getCity();
                    }).setCanCancel(true);
                } else {
                    getCity();
                }


            }
        });
        // Same permission-then-picker flow as the positioning row, so both entry points behave
        // alike.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance().getString("today", "").equals("") && !XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    SelectDialog.show(mActivity, "权限获取", "是否运行应用访问您的位置数据，快速定位您所在位置？", "确定", (dialog, which) -> {
                        setPermission();
                    }, "取消", (dialog, which) -> {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                        String date = sdf.format(new Date(System.currentTimeMillis()));
                        Toast.makeText(mActivity, "获取定位权限失败", Toast.LENGTH_SHORT).show();
                        SPUtils.getInstance().put("today", date);
                        getCity();
                    }).setCanCancel(true);

                } else if (!XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) && isTime()) {
                    SelectDialog.show(mActivity, "权限获取", "是否运行应用访问您的位置数据，快速定位您所在位置？", "确定", (dialog, which) -> {
                        setPermission();
                    }, "取消", (dialog, which) -> {
                        getCity();
                    }).setCanCancel(true);
                } else {
                    getCity();
                }
            }
        });
    }

    /**
     * Opens the city picker with no preset located or hot cities; a pick updates the stored and
     * shown city and starts a district search.
     */
    @Permission(Manifest.permission.ACCESS_COARSE_LOCATION)
    private static void getCity() {
        CityPicker.from(mFragmentActivity) //activity或fragment
                .enableAnimation(true)    //启用动画效果
                .setAnimationStyle(anim)  //设置自定义动画
                .setLocatedCity(null)     //APP自身已定位的城市
                .setHotCities(null)       //指定热门城市
                .setOnPickListener(new OnPickListener() {
                    // One location bridge per picker, shared by onLocate to feed its locate row
                    // and by onPick to stop the service.
                    OnBDLocationListener mListener=new OnBDLocationListener();
                    @Override
                    public void onPick(int position, City data) {
                        // Tapping the located-city row without permission only offers the
                        // permission prompt and returns, leaving the city unchanged; cancelling
                        // does nothing.
                        if (!XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) && "定位城市".equals(data.getPinyin())) {
                            SelectDialog.show(mActivity, "权限获取", "是否运行应用访问您的位置数据，快速定位您所在位置？", "确定", (dialog, which) -> {
                                setPermission();
                            }, "取消", (dialog, which) -> {

                            }).setCanCancel(true);
                            return;
                        }
                        // Example: "上海市" is stored and shown as "上海", but the district search
                        // receives the full "上海市"; replace removes every 市 in the name once it
                        // ends with one.
                        if (!StringUtils.isEmpty(data.getName())) {
                            //判断字符串是否以市结尾
                            ResponseUtils.setCity(data.getName().endsWith("市")?data.getName().replace("市",""):data.getName());
                            mCity.setText(data.getName().endsWith("市")?data.getName().replace("市",""):data.getName());
                            tvSearch.setText(data.getName().endsWith("市")?data.getName().replace("市",""):data.getName());
                            mDistrictSearch.searchDistrict(new DistrictSearchOption().cityName(data.getName()));
                        } else {
                            // An empty pick restores both labels from the stored city.
                            mCity.setText(ResponseUtils.getCity());
                            tvSearch.setText(ResponseUtils.getCity());
                        }
                        // Stops the location service for this picker's listener after any
                        // completed pick.
                        LocationService.stop(mListener);
                    }

                    @Override
                    public void onLocate(OnLocationListener listener) {
                        // Without permission the picker's locate request is left unanswered.
                        if (XXPermissions.isGranted(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            mListener.setOnLocationListener(listener);
                            LocationService.start(mListener);
                        }
                    }


                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    /**
     * Bridges a location fix to the city picker; it forwards only once a picker listener is set,
     * then unregisters itself from the service so later fixes are not delivered to it.
     */
    public static class OnBDLocationListener extends BDAbstractLocationListener {
        private OnLocationListener mOnLocationListener;

        public OnBDLocationListener setOnLocationListener(OnLocationListener listener) {
            mOnLocationListener = listener;
            return this;
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (mOnLocationListener != null) {
                mOnLocationListener.onLocationChanged(LocationService.onReceiveLocation(bdLocation), 132);
                //获取到定位数据后,务必释放监听,否则有内存泄漏风险
                LocationService.get().unregisterListener(this);
            }
        }
    }

    /**
     * 判断上次记录的时间与当前时间的时间差、超过48小时返回true 否则返回false
     */
    private static boolean isTime() {
        // Whole hours since the stored time decide the result: 49 h is 176,400,000 ms, giving 49 >
        // 48 and true, while 48 h 59 min also gives 48 and false. A parse failure ends in false.
        try {
            String date = SPUtils.getInstance().getString("today", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            //上次时间
            Date d = sdf.parse(date);
            Date current = new Date(System.currentTimeMillis());//获取当前时间
            long difference =  current.getTime() - d.getTime();
            if (date.equals("") || difference / 60 / 60 / 1000 > 48) {
                return true;
            } else {

                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void search() {
        String city = mCity.getText().toString();
        // The city label is preferred; tvSearch is only a fallback, and both are normally set
        // together by the picker and location fix.
        if (StringUtils.isEmpty(mCity.getText().toString())) {
            city = tvSearch.getText().toString();
        } else {
            city = mCity.getText().toString();
        }
        String keyword = et_search.getText().toString();

        // cityLimit(false) lets results from outside the named city be returned; pageNum follows
        // mLoadIndex, so load-more requests the next page of the same keyword.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(city) //必填
                .keyword(keyword) //必填
                .pageNum(mLoadIndex)
                .cityLimit(false)
                .scope(1));
    }

    /**
     * 定位SDK监听函数
     */
    public static class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed location carries no city and changes nothing. Same normalization as a
            // picked city: a trailing 市 is removed before storing and showing. Black replaces the
            // gray placeholder color.
            if (location.getCity() == null) {
                return;
            }
            String city = location.getCity().endsWith("市")?location.getCity().replace("市",""):location.getCity();
            ResponseUtils.setCity(city);
            mCity.setText(city);
            tvSearch.setText(city);
            tvSearch.setTextColor(Color.BLACK);
            // Unlike a picked city, the district search here receives the name with 市 already
            // removed.
            mDistrictSearch.searchDistrict(new DistrictSearchOption().cityName(city));
        }
    }

    /**
     * getClick receives district results; click reports an entry with isChosen 0 for the automatic
     * first result and 1 for a tapped item; getPoiInfo receives confirmed entries from a checked
     * item or the add button.
     */
    public interface searchListener {
        void getClick(DistrictResult districtResult);

        void click(PoiInfo info, int isChosen);

        void getPoiInfo(PoiInfo info);
    }
    /**
     * Reports one use of the function with the user token and stored funcId. On success the entry
     * is delivered; on a network error it is only logged, so nothing is delivered and the local
     * count stays unchanged.
     */
    private static void setCubeData(PoiInfo info) {
        try {
            ReqUserFuction reqUserFuction = new ReqUserFuction();
            reqUserFuction.setAppId("YOUR_APP_ID");//应用id
            reqUserFuction.setToken(ResponseUtils.getUserToken());
            reqUserFuction.setFuncId(SPUtils.getInstance().getLong("funcId"));
            reqUserFuction.setUseNum(1);
            RequestUserFuction.editUseNum(reqUserFuction, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d("SearchDialogUtil", "TAG" + " 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The local count drops only after the server answers, for example 3 becomes
                    // 2; the dialog is already closed by then, so the new value appears on the
                    // next show.
                    long cube = SPUtils.getInstance().getLong("cube") - 1;
                    SPUtils.getInstance().put("cube", cube);
                    mSearchListener.getPoiInfo(info);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
