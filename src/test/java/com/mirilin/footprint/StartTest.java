/*
 * Drives the app's start-up under Robolectric against a mockwebserver that answers from the
 * answers map. Each test launches StarActivity, answers or inspects its consent dialog, then waits
 * for the app to ask for MainActivity and checks what the server's answers left in SPUtils
 * preferences. WithServer clears preferences and starts a fresh server before every test, so
 * consent and config never carry over between tests. The last two tests check the Application's
 * own set-up rather than a screen.
 */
package com.mirilin.footprint;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.mirilin.footprint.currentActivity.StarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;


import static com.mirilin.footprint.TestSupport.*;
import static org.junit.Assert.*;

/** The launcher's consent dialog, start-up, the ad switch and the Application. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithServer {

    /** Launches the manifest's launcher activity as Android would and answers the consent dialog if it asks. */
    private StarActivity launch(int button) {
        // Counted before starting so that only a dialog shown by this launch is answered; on the
        // second launch of the agree test the count stays the same and nothing is clicked.
        int shown = ShadowAlertDialog.getShownDialogs().size();
        Intent intent = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
        StarActivity star = start(intent);
        System.out.println("StarActivity: " + onMain(() -> text(star.getWindow().getDecorView())));
        if (ShadowAlertDialog.getShownDialogs().size() > shown) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("Consent dialog: " + onMain(() -> text(dialog.getWindow().getDecorView())));
            // Clicked on the main thread through performClick, so the app's own button listener
            // runs as a user tap would.
            onMain(() -> dialog.getButton(button).performClick());
        }
        return star;
    }

    /**
     * Waits up to ten seconds for the app to ask for an activity, requires the first one to be
     * MainActivity, and returns its intent so that a test can start it.
     */
    private Intent mainStarted() {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> {
            // nextStarted removes each intent it returns from Robolectric's queue, so
            // compareAndSet keeps the first one found.
            next.compareAndSet(null, nextStarted());
            return next.get() != null;
        });
        assertEquals(MainActivity.class.getName(), next.get().getComponent().getClassName());
        return next.get();
    }

    @Test
    public void agreeStoresServerConfigAndOpensMainScreen() {
        answers.put("/config", ok("[{\"configValue\":\"1\",\"remark\":\"常用地点\",\"payType\":\"2\"}]"));
        launch(DialogInterface.BUTTON_POSITIVE);
        Intent main = mainStarted();
        SPUtils sp = SPUtils.getInstance();
        // The /config answer is the same body whatever key the app asks for, so every switch reads
        // the same configValue, 1.
        for (String key : new String[]{"app.ad.switch", "app.qq.group.switch", "app.frequently.switch",
                "app.wx.group.switch", "app.pay.preferential", "app.filing.switch"}) {
            assertEquals(key, "1", sp.getString(key));
        }
        assertEquals("2", sp.getString("app.pay.switch"));
        assertEquals("常用地点", sp.getString("frequently"));

        // The README's start command: the main screen that the launcher leads to.
        MainActivity activity = start(main);
        System.out.println("MainActivity: " + onMain(() -> text(activity.getWindow().getDecorView())));

        // Consent is remembered: the next start asks no more and goes on.
        int shown = ShadowAlertDialog.getShownDialogs().size();
        // Declining is passed here so that only remembered consent can lead on; the unchanged
        // dialog count below shows that no dialog came.
        launch(DialogInterface.BUTTON_NEGATIVE);
        mainStarted();
        assertEquals(shown, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void declineExitsTheApp() {
        start(StarActivity.class);
        // Pressed through clickCatchingExit because the decline listener calls System.exit; the
        // captured status must be 0, and no activity start or stored switch may follow.
        assertEquals(0, (int) clickCatchingExit(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE));
        assertNull(nextStarted());
        assertFalse(SPUtils.getInstance().contains("app.ad.switch"));
    }

    @Test
    public void adSwitchOnWithTopOnGetsNoAdAndGoesOn() {
        answers.put("/config", ok("[{\"configValue\":\"0\",\"adType\":\"\"}]"));
        answers.put("/ad/platform", ok("{\"adPlatform\":\"toponad\",\"adAppId\":\"a1\",\"adKey\":\"k1\",\"adCodeId\":\"c1\"}"));
        // ATSplashAd's loadAd always posts onNoAdError, so with the toponad platform there is no
        // ad to show and start-up must still reach MainActivity.
        StarActivity star = launch(DialogInterface.BUTTON_POSITIVE);
        mainStarted();
        assertEquals("csjad", SPUtils.getInstance().getString("app.ad.type"));
        assertEquals(View.GONE, (int) onMain(() -> star.findViewById(R.id.app_logo).getVisibility()));
    }

    @Test
    public void otherPlatformsFailedAnswersAndNoServerGoOn() throws Exception {
        answers.put("/config", ok("[{\"configValue\":\"0\"}]"));
        // Three answers for /ad/platform: a csjad platform, a refusal with code 1, and null, which
        // the dispatcher turns into a 404.
        String[] platform = {ok("{\"adPlatform\":\"csjad\",\"adCodeId\":\"c1\"}"), "{\"code\":\"1\",\"msg\":\"no\"}", null};
        for (String answer : platform) {
            answers.put("/ad/platform", answer);
            // Only the first launch in this test shows the consent dialog; later ones find no new
            // dialog, so the button goes unused.
            launch(DialogInterface.BUTTON_POSITIVE);
            mainStarted();
        }
        // With the server shut down, requests to its address fail to connect, and start-up must
        // still go on.
        server.shutdown();
        launch(DialogInterface.BUTTON_POSITIVE);
        mainStarted();
    }

    @Test
    public void applicationOpensDatabaseAndStoresChannel() {
        // Robolectric creates the App before each test, so this checks what App.onCreate did;
        // reset keeps app_channel_no, so the channel survives the preference clear.
        assertEquals(0, App.getApp().getDatabase().footPrintDao().queryCount());
        assertEquals("Umeng", SPUtils.getInstance().getString("app_channel_no"));
    }

    @Test
    public void uncaughtExceptionOnAnotherThreadIsLoggedAsError() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker");
        });
        worker.start();
        // An uncaught exception is handed to the handler on the dying thread itself, so once join
        // returns the log entry is already there.
        worker.join();
        assertTrue(ShadowLog.getLogsForTag(App.TAG).stream()
                .anyMatch(log -> log.type == Log.ERROR && log.throwable != null && "worker".equals(log.throwable.getMessage())));
    }
}
