/*
 * Exercises RechangeActivity against mockwebserver answers. setUp serves two products, and each
 * test adds the user, order and config answers it needs before starting the screen. Checks go
 * through the helpers below, which read views on the main thread and wait for cards, toasts and
 * requests, and through Robolectric's records of started activities. Requests must be checked in
 * the order the server received them, since sent() consumes every request it passes over.
 */
package com.mirilin.footprint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.mirilin.footprint.currentActivity.AutoActivity;
import com.mirilin.footprint.currentActivity.CommentActivity;
import com.mirilin.footprint.currentActivity.RechangeActivity;
import com.mirilin.footprint.utils.ResponseUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static com.mirilin.footprint.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The VIP screen, its products, pay choice, orders, login and linked pages. */
@RunWith(RobolectricTestRunner.class)
public class VipTest extends WithServer {

    @Before
    public void setUp() throws Exception {
        // Two products: p1 at card 0, with price 30 and sale price 18.8; and p2 at card 1, with
        // sale price and singleAmount both 15 and signType 1.
        answers.put("/product/list", ok("[{\"productId\":\"p1\",\"productName\":\"年卡\",\"price\":\"30\",\"salePrice\":\"18.8\",\"signType\":0},"
                + "{\"productId\":\"p2\",\"price\":\"20\",\"salePrice\":\"15\",\"singleAmount\":\"15\",\"signType\":1}]"));
        // Static flags stay set across tests, so tearDown puts both back to false for other test
        // classes.
        InitPayConfig.ALI_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = true;
    }

    @After
    public void tearDown() throws Exception {
        InitPayConfig.ALI_INIT_FLAG = InitPayConfig.WX_INIT_FLAG = false;
    }

    private static String shown(Activity a, int id) {
        // Fails with ClassCastException if the id is not a TextView.
        return onMain(() -> ((TextView) a.findViewById(id)).getText().toString());
    }

    private static void tap(Activity a, int id) {
        onMain(() -> a.findViewById(id).performClick());
    }

    private static View card(Activity a, int position) {
        RecyclerView cards = a.findViewById(R.id.rechage_rec_view);
        // Waits for the RecyclerView to bind a holder at that position, which happens only once
        // the product list answer has been shown.
        waitUntil(() -> cards.findViewHolderForAdapterPosition(position) != null);
        return onMain(() -> cards.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void toast(String text) {
        // Looks only at the latest toast, so a later toast with other text hides an earlier match.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Checks that the next request to path holds each of the parts. */
    private void sent(String path, String... parts) throws InterruptedException {
        // Each takeRequest waits up to 10 seconds. Requests to other paths are taken and dropped,
        // so a later sent() cannot find them, and a 10-second gap with no request fails the test.
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (path.equals(r.getPath())) {
                String body = r.getBody().readUtf8();
                for (String part : parts) {
                    // The whole body is the failure message; parts are plain substrings such as
                    // "payType":2, so spacing in the JSON matters.
                    assertTrue(body, body.contains(part));
                }
                return;
            }
        }
        fail("no request to " + path);
    }

    @Test
    public void vipSeesDaysAndOrdersTheChosenPlan() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // Ends 241 hours from now in China time, which is ten days and one hour; the spare hour
        // keeps the remaining count at 10 while the test runs.
        String end = format.format(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(10 * 24 + 1));
        answers.put("/user/info", ok("{\"userName\":\"小明\",\"userType\":\"1\",\"endDate\":\"" + end + "\"}"));
        // maxNum 10 and useNum 3 leave 7, the value cube must reach, and id 42 becomes funcId.
        answers.put("/user/function", ok("{\"id\":42,\"maxNum\":10,\"useNum\":3}"));
        answers.put("/order/create", ok("{\"prepayid\":\"pp\"}"));
        // Set before the screen starts, so the order request carries token t1.
        ResponseUtils.setUserToken("t1");
        RechangeActivity a = start(RechangeActivity.class);

        // Waited for because the user function answer arrives after the screen has started.
        waitUntil(() -> SPUtils.getInstance().getLong("cube", -1) == 7);
        assertEquals(42, SPUtils.getInstance().getLong("funcId"));
        assertEquals("小明", shown(a, R.id.rechage_user_name));
        assertEquals("会员到期时间还剩10天", shown(a, R.id.rechage_vip_desc));

        View first = card(a, 0);
        // Card text is name, sale price, then list price; the discount checked below is 30 − 18.8
        // = 11.2.
        assertEquals("年卡 | ¥18.8 | ¥30 | ", onMain(() -> text(first)));
        assertEquals("¥18.8", shown(a, R.id.pay_price));
        assertEquals("已优惠 ¥11.2", shown(a, R.id.pay_discount));

        // The monthly plan: Alipay only, with the renewal terms and their link.
        View monthly = card(a, 1);
        onMain(() -> monthly.performClick());
        assertEquals(View.GONE, (int) onMain(() -> a.findViewById(R.id.rechage_wxpay_btn).getVisibility()));
        // p2 has singleAmount and salePrice both 15, so 15.0 here does not tell which field the
        // text uses.
        assertTrue(onMain(() -> text(a.findViewById(R.id.autos))).startsWith("体验结束后15.0元/月"));
        tap(a, R.id.to_auto);
        assertEquals(AutoActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(a, R.id.pay_confirm_btn);
        // With the agreement box unticked, confirm shows this toast.
        toast("请勾选隐私政策和用户协议");
        onMain(() -> ((CheckBox) a.findViewById(R.id.box)).setChecked(true));
        tap(a, R.id.pay_confirm_btn);
        // payType 2 goes with the Alipay-only plan p2; the prepayid answer then ends in the
        // pay-failed toast.
        sent("/order/create", "\"payType\":2", "\"productId\":\"p2\"", "\"token\":\"t1\"");
        toast("支付失败");

        // Another plan selects WeChat again; an mwebUrl answer pays in the web page.
        answers.put("/order/create", ok("{\"mwebUrl\":\"https://pay.test/h5\",\"outTradeNo\":\"o1\"}"));
        onMain(() -> first.performClick());
        assertEquals(View.VISIBLE, (int) onMain(() -> a.findViewById(R.id.rechage_wxpay_btn).getVisibility()));
        tap(a, R.id.pay_confirm_btn);
        sent("/order/create", "\"payType\":1", "\"productId\":\"p1\"");
        // peek leaves the started activity queued for the get on the next line.
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult().requestCode == 2184);
        ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PayWebBaseActivity.class.getName(), pay.intent.getComponent().getClassName());
        // The mwebUrl from the order answer is passed as the url extra.
        assertEquals("https://pay.test/h5", pay.intent.getStringExtra("url"));
    }

    @Test
    public void guestLogsInAtConfirmAndServerRefusalShowsItsMessage() {
        answers.put("/user/info", ok("{\"userName\":\"小红\",\"userType\":\"0\"}"));
        answers.put("/order/create", "{\"code\":\"1\",\"msg\":\"商品已下架\"}");
        RechangeActivity a = start(RechangeActivity.class);
        // This test sets no token, so the name field shows the login label even though /user/info
        // has a user name.
        assertEquals("登录/注册", shown(a, R.id.rechage_user_name));
        // Waiting for card 0 makes sure the products are shown before confirm is tapped.
        card(a, 0);

        tap(a, R.id.pay_confirm_btn);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), login.intent.getComponent().getClassName());
        // Confirm as a guest starts login for a result instead of sending an order.
        assertEquals(2457, login.requestCode);
        // receiveResult runs the screen's onActivityResult with RESULT_OK and resultKey t2, which
        // becomes the token and brings the user name in.
        onMain(() -> shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("resultKey", "t2")));
        assertEquals("t2", ResponseUtils.getUserToken());
        waitUntil(() -> "小红".equals(shown(a, R.id.rechage_user_name)));
        // userType 0 shows the general VIP description instead of a day count.
        assertEquals("专享服务 会员特权", shown(a, R.id.rechage_vip_desc));

        tap(a, R.id.pay_confirm_btn);
        // A refusal with code 1 shows the server's msg as the toast text.
        toast("商品已下架");
    }

    @Test
    public void noProductsFailsAndPolicyLinksOpenTheServersPages() throws Exception {
        answers.put("/product/list", ok("[]"));
        answers.put("/config", ok("[{\"configValue\":\"https://policy.test/privacy\"}]"));
        RechangeActivity a = start(RechangeActivity.class);
        // Waits until the screen has asked for the list, so confirm comes after the empty list was
        // requested.
        sent("/product/list");
        tap(a, R.id.pay_confirm_btn);
        toast("支付失败，请稍后重试");

        tap(a, R.id.ll_zc);
        // Robolectric only records the start, so the recorded intent is launched here to get the
        // page.
        CommentActivity page = start(nextStarted());
        // The page asks /config for the privacy URL, and the answer's configValue is what the
        // WebView must load.
        sent("/config", "\"keyword\":\"app.privacy.url\"");
        WebView web = page.findViewById(R.id.webView);
        waitUntil(() -> "https://policy.test/privacy".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("隐私政策", shown(page, R.id.title));
        tap(page, R.id.back);
        assertTrue(page.isFinishing());
    }
}
