/*
 * Checks the pinyin and time-formatting helpers with fixed values, and checks the AppService
 * Retrofit interface against a MockWebServer. For AppService, the test verifies the request paths,
 * methods and token header it sends and the JSON it parses.
 */
package com.mirilin.footprint;

import com.mirilin.footprint.api.AppService;
import com.mirilin.footprint.bean.DianZanBean;
import com.mirilin.footprint.bean.VideoOneTypeResponse;
import com.mirilin.footprint.utils.SetTimeUtil;
import com.mirilin.footprint.utils.StringUtilsTest;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.*;

/** Pinyin and time helpers, and the video/like API through Retrofit. */
public class HelpersTest {

    @Test
    public void pinyinAndTimeHelpers() {
        // toPinyin gives lower-case syllables, toFirstChar gives the first letter, and toChar
        // gives one initial per Chinese character while keeping other characters such as "-A1".
        assertEquals("beijing", StringUtilsTest.toPinyin("北京"));
        assertEquals("b", StringUtilsTest.toFirstChar("北京"));
        assertEquals("bj-A1", StringUtilsTest.toChar("北京-A1"));
        // A character with no pinyin, such as full-width punctuation, is kept as it is.
        assertEquals("beijing，é", StringUtilsTest.toPinyin("北京，é"));
        assertEquals("bj，", StringUtilsTest.toChar("北京，"));
        // When the first character has no pinyin, it is returned unchanged.
        assertEquals("，", StringUtilsTest.toFirstChar("，北京"));
        // 3661000 ms is 1 h 1 min 1 s. convertAMillis shows only the last two parts, "01:01".
        assertEquals("01:01:01", SetTimeUtil.convertMillis(3661000));
        assertEquals("01:01", SetTimeUtil.convertAMillis(3661000));
        // getDuration takes seconds: 3725 s is 1 h 2 min 5 s.
        assertEquals("01:02:05", SetTimeUtil.getDuration(3725));
    }

    @Test
    public void appServiceSendsItsQueriesAndParsesAnswers() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer answers in queue order, so the three bodies match the three calls below.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":7,\"title\":\"小星星\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"已点赞\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"已取消\"}"));
        AppService api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create(AppService.class);

        VideoOneTypeResponse home = api.getHomeData(3, 2).execute().body();
        assertEquals("小星星", home.getData().get(0).getTitle());
        // Most query parameters are fixed by the interface. Only category_id 3 and page_index 2
        // come from the arguments.
        assertEquals("/api/video/list?app_id=piano&order_by=1&page_size=10&video_type=0&category_id=3&page_index=2",
                server.takeRequest().getPath());

        assertEquals("已点赞", api.toDianZan("tk", 7).execute().body().getMsg());
        RecordedRequest like = server.takeRequest();
        // Like and cancel use the same PUT path and differ only in type, 0 or 1. The token goes in
        // a header, not the query.
        assertEquals("PUT /api/collect/update?app_id=piano&type=0&video_id=7", like.getMethod() + " " + like.getPath());
        assertEquals("tk", like.getHeader("token"));

        DianZanBean cancel = api.cancelDianZan("tk", 7).execute().body();
        assertEquals("已取消", cancel.getMsg());
        RecordedRequest unlike = server.takeRequest();
        assertEquals("PUT /api/collect/update?app_id=piano&type=1&video_id=7", unlike.getMethod() + " " + unlike.getPath());
        assertEquals("tk", unlike.getHeader("token"));
        server.shutdown();
    }
}
