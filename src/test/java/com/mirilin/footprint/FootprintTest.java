/*
 * Robolectric tests of the footprint page of MainActivity, of FootprintActivity's full list, and
 * of FootPrintDao's counting and ordering queries. Each test starts from reset() and inserts rows
 * straight through the DAO. UI checks wait for views or rows to appear and read them on the main
 * thread through the TestSupport helpers.
 */
package com.mirilin.footprint;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirilin.footprint.activity.FootprintActivity;
import com.mirilin.footprint.db.dao.FootPrintDao;
import com.mirilin.footprint.info.FootprintInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mirilin.footprint.TestSupport.*;
import static org.junit.Assert.*;

/** The footprint overview (main page 1), the full list, and the queries behind them. */
@RunWith(RobolectricTestRunner.class)
public class FootprintTest {
    private FootPrintDao dao;

    @Before
    public void setUp() {
        reset();
        // The same database the app's screens read, so rows inserted here show on them.
        dao = App.getApp().getDatabase().footPrintDao();
    }

    private void saveThree() {
        // The last argument orders the rows: 3000, 2000 and 1000 give newest first as 颐和园, 外滩, 故宫.
        // Two in 北京 and one in 上海 make two cities.
        dao.insert(new FootprintInfo("故宫", "景山前街4号", "北京", 1000));
        dao.insert(new FootprintInfo("外滩", "中山东一路", "上海", 2000));
        dao.insert(new FootprintInfo("颐和园", "新建宫门路19号", "北京", 3000));
    }

    /** MainActivity once ViewPager2 has laid out its first page (page 1). */
    private MainActivity main() {
        MainActivity a = start(MainActivity.class);
        // nullTips can be found only once page 1's view exists.
        waitUntil(() -> a.findViewById(R.id.nullTips) != null);
        return a;
    }

    /** The texts of the cells with the given id, in list order, once the list shows count of them. */
    private static List<String> cells(Activity a, int list, int cell, int count) {
        RecyclerView rv = a.findViewById(list);
        // Rows are read only when the list holds exactly count children, so the texts come from
        // the filled list.
        waitUntil(() -> rv.getChildCount() == count);
        return onMain(() -> {
            List<String> out = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                out.add(((TextView) rv.getChildAt(i).findViewById(cell)).getText().toString());
            }
            return out;
        });
    }

    private static void page(MainActivity a, int item) {
        // Moving between pages goes through the bottom bar, as a user would.
        onMain(() -> ((BottomNavigationView) a.findViewById(R.id.bottom_view)).setSelectedItemId(item));
    }

    @Test
    public void overviewShowsTipsThenCountsNewestFirstAfterReturning() {
        MainActivity a = main();
        assertEquals(View.VISIBLE, (int) onMain(() -> a.findViewById(R.id.nullTips).getVisibility()));
        assertEquals(View.GONE, (int) onMain(() -> a.findViewById(R.id.footprint).getVisibility()));

        // Saved while the user is on the home page; shown when page 1 resumes.
        page(a, R.id.shouye);
        // Saved while page 1 is not showing, so the rows can only appear through page 1 refreshing
        // when it comes back.
        saveThree();
        page(a, R.id.jiangtang);
        waitUntil(() -> a.findViewById(R.id.footprint).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, (int) onMain(() -> a.findViewById(R.id.nullTips).getVisibility()));
        assertEquals("3个", onMain(() -> ((TextView) a.findViewById(R.id.footprintCount)).getText().toString()));
        // 北京 counts once although it has two rows.
        assertEquals("2个", onMain(() -> ((TextView) a.findViewById(R.id.CityCount)).getText().toString()));
        assertEquals(Arrays.asList("颐和园", "外滩", "故宫"), cells(a, R.id.gv_one, R.id.item_name, 3));
        assertEquals(Arrays.asList("北京", "上海"), cells(a, R.id.gv_two, R.id.item_city_name, 2));
    }

    @Test
    public void listScreenShowsEveryFootprintNewestFirstAndBackCloses() {
        saveThree();
        MainActivity a = main();
        // The list screen is opened by an intent, which is then started by hand from the recorded
        // intent.
        onMain(() -> a.findViewById(R.id.toFootprint).performClick());
        Intent next = nextStarted();
        assertEquals(FootprintActivity.class.getName(), next.getComponent().getClassName());
        FootprintActivity list = start(next);
        assertEquals(Arrays.asList("颐和园", "外滩", "故宫"), cells(list, R.id.gv_one, R.id.item_name, 3));
        onMain(() -> list.findViewById(R.id.back).performClick());
        assertTrue(list.isFinishing());
    }

    @Test
    public void queriesOrderByTimeOrSavingAndCountKnownCities() {
        saveThree();
        // A row with no city, the smallest time value and the last saving.
        dao.insert(new FootprintInfo("无名", "", null, 500));
        assertEquals(4, dao.queryCount());
        // The null city is counted in the total but not among the cities.
        assertEquals(2, dao.queryCityCount());
        assertEquals(Arrays.asList("北京", "上海"), dao.queryCity());
        // queryByData puts the smallest time value (500) first, while queryAll keeps the row last,
        // in saving order.
        assertEquals("无名", dao.queryByData().get(0).getName());
        assertEquals("无名", dao.queryAll().get(3).getName());
    }
}
