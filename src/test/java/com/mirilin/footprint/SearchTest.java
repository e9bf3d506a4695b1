/*
 * Robolectric tests of the place-search dialog opened by SearchDialogUtil on a running
 * FootprintActivity, and of BreathingModePopup. A recording listener turns every callback into a
 * line in calls. Helpers type, tap and read views of the latest dialog on the main thread.
 * Location comes from a faked last fix and geocoder answer. The mock server supplies the trial-use
 * answer.
 */
package com.mirilin.footprint;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.district.DistrictResult;
import com.blankj.utilcode.util.SPUtils;
import com.mirilin.footprint.activity.FootprintActivity;
import com.mirilin.footprint.currentActivity.RechangeActivity;
import com.mirilin.footprint.dialog.BreathingModePopup;
import com.mirilin.footprint.utils.ResponseUtils;
import com.mirilin.footprint.utils.SearchDialogUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.*;


import static com.mirilin.footprint.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The place search dialog (SearchDialogUtil) on a running activity, and the place popup. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {
    /**
     * Synchronized because listener calls may arrive off the test thread.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private FootprintActivity activity;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        // The activity is only a host for the dialog and popup.
        activity = start(FootprintActivity.class);
    }

    /** Opens the dialog as the home page does, with a listener that records its calls. */
    private void show(String keyword) {
        onMain(() -> SearchDialogUtil.showSearchDialog(activity, activity, new SearchDialogUtil.searchListener() {
            public void getClick(DistrictResult r) { calls.add("district " + r.getCityName()); }
            public void click(PoiInfo p, int chosen) { calls.add("click " + p.name + " " + chosen); }
            public void getPoiInfo(PoiInfo p) { calls.add("poi " + p.city + " " + p.name); }
        }));
        // The dialog must be taken right after opening, since it is the latest one shown.
        dialog = ShadowDialog.getLatestDialog();
        type(keyword);
    }

    private void type(String keyword) {
        onMain(() -> ((EditText) dialog.findViewById(R.id.et_search)).setText(keyword));
    }

    private String shown(int id) {
        return onMain(() -> ((TextView) dialog.findViewById(id)).getText().toString());
    }

    private void tap(int id) {
        onMain(() -> dialog.findViewById(id).performClick());
    }

    private RecyclerView list() {
        return dialog.findViewById(R.id.breathView);
    }

    /** The footer's load-more; true when the layout still offered one. */
    private boolean loadMore() {
        SmartRefreshLayout layout = dialog.findViewById(R.id.swipe_refresh);
        // autoLoadMore returns false when the layout offers no more loading. The wait lets a
        // started load finish before counts are read.
        boolean started = onMain(() -> layout.autoLoadMore());
        waitUntil(() -> layout.getState() == RefreshState.None);
        return started;
    }

    private String title() {
        return onMain(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private void answer(int button) {
        onMain(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
    }

    /** The device's last fix, in the given city. */
    private void fix(String city) {
        Context app = App.getContext();
        // A last known GPS fix plus a geocoder answer whose locality is the given city.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", new Location("gps"));
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        shadowOf(LocationClient.geocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    private static SimpleDateFormat chinaTime() {
        // Same pattern and zone as the refusal time stored under "today".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return format;
    }

    @Test
    public void keywordSearchListsTenThenPagesUntilEmpty() {
        ResponseUtils.setCity("北京");
        show("");
        // With an empty keyword, the label shows the stored city.
        assertEquals("北京", shown(R.id.city));
        tap(R.id.tv_search);
        // An empty keyword searches nothing and only shows this toast.
        assertEquals("请输入您要搜索的城市", ShadowToast.getTextOfLatestToast());

        show("公园");
        tap(R.id.tv_search);
        assertEquals(10, list().getAdapter().getItemCount());
        // A successful search reports its first result with index 0 once.
        assertEquals(Arrays.asList("click 北海公园 0"), calls);
        assertTrue(loadMore());
        // The second page adds 3 rows to the first 10.
        assertEquals(13, list().getAdapter().getItemCount());
        assertTrue(loadMore());
        // The third load finds nothing and says so.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // Paging stops: the next load-more searches no more, and then none is offered.
        ShadowToast.reset();
        assertTrue(loadMore());
        assertFalse(loadMore());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(13, list().getAdapter().getItemCount());
        // Still only the first search's call: paging never reports results.
        assertEquals(1, calls.size());

        // A new keyword with results offers paging again; one with none clears the list.
        type("故宫");
        tap(R.id.tv_search);
        // A new keyword starts again from its first result and restores paging.
        assertEquals("click 故宫博物院 0", calls.get(1));
        assertTrue(loadMore());
        type("没有这个地方");
        tap(R.id.tv_search);
        // A keyword with no results empties the list.
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void rowTapAndItsAddControlHandThePlaceBackAndClose() {
        ResponseUtils.setCity("上海");
        // 0 stands for tapping the row itself. The other pass taps the row's add control.
        for (int control : new int[]{0, R.id.tvPoiAdd}) {
            show("公园");
            tap(R.id.tv_search);
            waitUntil(() -> list().findViewHolderForAdapterPosition(1) != null);
            onMain(() -> {
                View row = list().findViewHolderForAdapterPosition(1).itemView;
                (control == 0 ? row : row.findViewById(control)).performClick();
            });
            assertFalse(onMain(dialog::isShowing));
        }
        // Each search first reports 中山公园 at 0. A row tap reports 世纪公园 with its index 1, and the
        // add control hands the place over through getPoiInfo. Both close the dialog.
        assertEquals(Arrays.asList("click 中山公园 0", "click 世纪公园 1", "click 中山公园 0", "poi 上海 世纪公园"), calls);
    }

    @Test
    public void pickedCityIsStoredWithoutShiAndAnswersItsDistrict() {
        // Granted up front, so the picker can locate without asking.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        fix("广州市");
        ResponseUtils.setCity("北京");
        show("");
        tap(R.id.tvSearch);
        assertEquals("选择城市", title());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's first entry is the fix city, with its trailing 市.
        waitUntil(() -> "广州市".equals(picker.getListView().getAdapter().getItem(0)));
        onMain(() -> shadowOf(picker).clickOnItem(0));
        waitUntil(() -> calls.contains("district 广州市"));
        assertEquals("广州", ResponseUtils.getCity());
        // The picked city is answered as a district with 市, but stored and shown without it.
        assertEquals("广州", shown(R.id.tvSearch));
    }

    @Test
    public void locatePromptReturnsAfter48HoursAndGrantShowsTheFixCity() throws Exception {
        fix("广州市");
        show("");
        // With no permission granted, locating first asks.
        tap(R.id.positioning);
        assertEquals("权限获取", title());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("获取定位权限失败", ShadowToast.getTextOfLatestToast());
        // Refusing stores the refusal time in China time under "today".
        long refused = chinaTime().parse(SPUtils.getInstance().getString("today")).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - refused) < 60_000);
        // After refusing, the city picker opens instead.
        assertEquals("选择城市", title());

        for (int hours : new int[]{1, 49}) {
            SPUtils.getInstance().put("today", chinaTime().format(new Date(System.currentTimeMillis() - hours * 3600_000L)));
            tap(R.id.positioning);
            // Within 48 hours of a refusal, the picker opens directly. At 49 hours, the permission
            // prompt returns.
            assertEquals(hours < 48 ? "选择城市" : "权限获取", title());
        }
        answer(AlertDialog.BUTTON_POSITIVE);
        PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        shadowOf(App.getApp()).grantPermissions(ask.requestedPermissions);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every permission.
        int[] granted = new int[ask.requestedPermissions.length];
        onMain(() -> activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted));
        // After the grant, the fix city is answered as a district with 市 already removed.
        waitUntil(() -> calls.contains("district 广州"));
        assertEquals("广州", shown(R.id.city));
        assertEquals("广州", ResponseUtils.getCity());
        // A failed location carries no city and changes nothing.
        new SearchDialogUtil.MyLocationListener().onReceiveLocation(new BDLocation(0, 0, null, null));
        assertEquals("广州", ResponseUtils.getCity());
    }

    @Test
    public void addByNameNeedsBothFieldsThenVipTrialOrVipScreen() throws Exception {
        show("故宫");
        tap(R.id.tvAdd);
        // Adding needs a stored city first, and without one it shows the same toast as an empty
        // search.
        assertEquals("请输入您要搜索的城市", ShadowToast.getTextOfLatestToast());
        ResponseUtils.setCity("北京");
        show("");
        tap(R.id.tvAdd);
        // An empty name keeps the dialog open and reports nothing.
        assertTrue(onMain(dialog::isShowing));
        assertTrue(calls.isEmpty());

        ResponseUtils.setUserType("1");
        ResponseUtils.setExpiresDate("2999-01-01 00:00:00");
        show("故宫");
        tap(R.id.tvAdd);
        // A VIP adds directly: the place goes to getPoiInfo and the dialog closes.
        assertEquals(Arrays.asList("poi 北京 故宫"), calls);
        assertFalse(onMain(dialog::isShowing));

        ResponseUtils.setUserType("0");
        SPUtils.getInstance().put("cube", 2L);
        answers.put("/user/function/use", ok("null"));
        show("天坛");
        // A non-VIP sees the remaining trial uses, kept under "cube".
        assertEquals("体验次数剩余：2", shown(R.id.tvCube));
        tap(R.id.tvAdd);
        waitUntil(() -> calls.size() == 2);
        assertEquals("poi 北京 天坛", calls.get(1));
        assertEquals("/user/function/use", server.takeRequest().getPath());
        // A trial add reports the use to the server and lowers the count from 2 to 1.
        assertEquals(1, SPUtils.getInstance().getLong("cube"));

        SPUtils.getInstance().put("cube", 0L);
        show("天坛");
        tap(R.id.tvAdd);
        // With no trial uses left, adding opens the VIP screen and reports nothing.
        assertEquals(RechangeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, calls.size());
    }

    @Test
    public void placePopupShowsItsListAtMost70PercentOfTheScreen() {
        BreathingModePopup popup = onMain(() -> (BreathingModePopup) new BreathingModePopup(activity, activity).show());
        waitUntil(() -> popup.getHeight() > 0);
        assertEquals(0, ((RecyclerView) popup.findViewById(R.id.breathView)).getAdapter().getItemCount());
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        // The popup opens with an empty list, and its height is capped at 70% of the screen
        // height.
        assertTrue(popup.getHeight() + " of " + screen, popup.getHeight() <= screen * 0.7f);
        Dialog window = ShadowDialog.getLatestDialog();
        onMain(popup::dismiss);
        // Dismissing the popup closes its dialog window too.
        assertFalse(onMain(window::isShowing));
    }
}
