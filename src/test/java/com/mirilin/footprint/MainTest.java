/*
 * Robolectric tests of MainActivity against WithServer's mock app server. They cover bottom-bar
 * paging and the exit dialog, saving a searched place from the home page, the me page's VIP and
 * login flows, and when an ad platform is requested. Server answers are set in answers by path.
 * Recorded requests are drained into seen, because each takeRequest removes them, so counts can
 * build up across waits.
 */
package com.mirilin.footprint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirilin.footprint.currentActivity.RechangeActivity;
import com.mirilin.footprint.frament.*;
import com.mirilin.footprint.utils.ResponseUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static com.mirilin.footprint.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** The main screen, its home page and its me page. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends WithServer {
    private final List<String> seen = new ArrayList<>();

    private MainActivity main() {
        MainActivity a = start(MainActivity.class);
        // ViewPager2 tags its fragments "f" plus the item id. The screen opens on page 1, so "f1"
        // shows the first page is attached.
        waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("f1") != null);
        return a;
    }

    /** Taps a bottom item as a user does; the page then shown, resumed. */
    private Fragment show(MainActivity a, int item) {
        ViewPager2 pager = onMain(() -> {
            // Clicks the bottom item's own view, which goes the same way as a user tap.
            a.findViewById(item).performClick();
            return a.<ViewPager2>findViewById(R.id.viewPager);
        });
        // The page is read only after scrolling stops, so the fragment found is the settled one.
        waitUntil(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        return onMain(() -> {
            Fragment page = a.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
            assertTrue(page.isResumed());
            return page;
        });
    }

    /** Requests for path so far; all are kept in seen as "path body". */
    private long requests(String path) {
        try {
            // A zero timeout returns null at once on an empty queue, so the loop takes only what
            // has arrived.
            for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
                seen.add(r.getPath() + " " + r.getBody().readUtf8());
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The path must be followed by a space, so a longer path with the same start doesn't
        // count.
        return seen.stream().filter(s -> s.startsWith(path + " ")).count();
    }

    @Test
    public void opensOnFootprintsBottomBarSwitchesPagesBackAsks() {
        MainActivity a = main();
        onMain(() -> {
            assertEquals(R.id.jiangtang, a.<BottomNavigationView>findViewById(R.id.bottom_view).getSelectedItemId());
            ViewPager2 pager = a.findViewById(R.id.viewPager);
            assertEquals(1, pager.getCurrentItem());
            // Swiping is off, so pages change only through the bottom bar.
            assertFalse(pager.isUserInputEnabled());
        });
        assertTrue(show(a, R.id.shouye) instanceof HomeFragment);
        assertTrue(show(a, R.id.me) instanceof MeFragment);
        assertTrue(show(a, R.id.jiangtang) instanceof FootprintFragment);

        onMain(a::onBackPressed);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and keeps the activity open.
        onMain(() -> ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertFalse(onMain(() -> ask.isShowing() || a.isFinishing()));

        onMain(a::onBackPressed);
        // Confirming ends the app. The helper's result must be 0, and the activity must be
        // finishing.
        assertEquals(0, (int) clickCatchingExit(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE));
        assertTrue(onMain(a::isFinishing));
    }

    @Test
    public void homeSavesPlacePickedInSearchAndFootprintPageShowsIt() {
        // A stored city lets the search run in 北京 without locating.
        ResponseUtils.setCity("北京");
        MainActivity a = main();
        Fragment home = show(a, R.id.shouye);
        onMain(() -> home.getView().findViewById(R.id.home_search).performClick());
        Dialog search = ShadowDialog.getLatestDialog();
        onMain(() -> {
            ((EditText) search.findViewById(R.id.et_search)).setText("故宫");
            search.findViewById(R.id.tv_search).performClick();
        });
        RecyclerView rows = onMain(() -> search.findViewById(R.id.breathView));
        waitUntil(() -> rows.getChildCount() > 0);
        // The home page itself also lists the first result's name and address.
        assertTrue(onMain(() -> text(home.getView())).endsWith("故宫博物院 | 北京市东城区景山前街4号 | "));
        onMain(() -> rows.getChildAt(0).findViewById(R.id.tvPoiAdd).performClick());
        assertEquals("已保存足迹", ShadowToast.getTextOfLatestToast());

        Fragment footprints = show(a, R.id.jiangtang);
        // The footprint page shows the header, a count of 1, and the saved place's name, address
        // and city.
        waitUntil(() -> text(footprints.getView()).startsWith("我的足迹  | 1个 | 查看全部 | 故宫博物院 | 北京市东城区景山前街4号 | 北京 | "));
    }

    /** A result for request r as a device gives it: pause, result, resume. */
    private void back(MainActivity a, IntentForResult r, Intent data) {
        onMain(() -> {
            inst().callActivityOnPause(a);
            shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
            // Resume runs through the activity's own performResume, so code that runs on resume
            // sees the result just given.
            ReflectionHelpers.callInstanceMethod(a, "performResume", from(boolean.class, false), from(String.class, ""));
        });
    }

    @Test
    public void mePageOpensVipAndLoginWhoseResultLoadsTheUser() {
        // Type "1" with a far end date makes the loaded user a VIP with days left.
        answers.put("/user/info", ok("{\"userName\":\"小明\",\"userType\":\"1\",\"endDate\":\"2099-01-01 00:00:00\"}"));
        MainActivity a = main();
        Fragment me = show(a, R.id.me);
        String guest = "登录/注册 | 开通会员 | ";
        assertEquals(guest, onMain(() -> text(me.getView())));
        onMain(() -> me.getView().findViewById(R.id.me_vip).performClick());
        assertEquals(RechangeActivity.class.getName(), nextStarted().getComponent().getClassName());
        onMain(() -> me.getView().findViewById(R.id.me_name).performClick());
        IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), login.intent.getComponent().getClassName());
        // The result below is matched to the login request by this code, 1638.
        assertEquals(1638, login.requestCode);

        // An answer with no data (as the stand-in login gives) or no token changes nothing.
        back(a, login, null);
        back(a, login, new Intent());
        assertEquals(guest, onMain(() -> text(me.getView())));
        assertFalse(ResponseUtils.isLogin());

        // The token travels in the resultKey extra. It is stored, and then the user is loaded.
        back(a, login, new Intent().putExtra("resultKey", "t1"));
        // The day count depends on today, so any number is accepted.
        waitUntil(() -> text(me.getView()).matches("小明 \\| 会员到期时间还剩\\d+天 \\| "));
        assertEquals("t1", ResponseUtils.getUserToken());
        waitUntil(() -> requests("/user/info") == 2); // the main screen's and the me page's
        // The user-info request body carries the new token.
        assertTrue(seen.toString().contains("\"token\":\"t1\""));

        // Back from the VIP screen, which marks a reload, while the server refuses: logged out.
        answers.remove("/user/info");
        ResponseUtils.updateLogin();
        back(a, login, null);
        // Without an answer the load fails, and a failed load logs out (see LoginUtils), so the
        // page returns to the guest text.
        waitUntil(() -> text(me.getView()).equals(guest));
    }

    @Test
    public void adAskedOnlyWithSwitchOnForNonVip() throws Exception {
        answers.put("/ad/platform", ok("{\"adPlatform\":\"toponad\",\"adAppId\":\"a1\",\"adKey\":\"k1\",\"adCodeId\":\"c1\"}"));
        ResponseUtils.setUserType("1");
        // On for a VIP, off, on after the VIP time: three device registrations, one ad request.
        for (String[] c : new String[][]{{"0", "2099"}, {"1", "2000"}, {"0", "2000"}}) {
            SPUtils.getInstance().put("app.ad.switch", c[0]);
            ResponseUtils.setExpiresDate(c[1] + "-01-01 00:00:00");
            main();
        }
        // Every start registers the device, so 3 registrations show that all starts ran.
        waitUntil(() -> requests("/device/add") == 3 && requests("/ad/platform") > 0);
        // The pause leaves time for any later ad request to arrive before the exact count of 1 is
        // checked.
        Thread.sleep(500);
        assertEquals(1, requests("/ad/platform"));
    }
}
