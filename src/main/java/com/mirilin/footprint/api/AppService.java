/*
 * Declares Retrofit endpoints for paging through a video list and for setting or clearing a
 * collect entry for one video. The token travels as a header, and each returned Call sends nothing
 * until it is executed or enqueued.
 */
package com.mirilin.footprint.api;

import com.mirilin.footprint.bean.DianZanBean;
import com.mirilin.footprint.bean.VideoOneTypeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AppService {

    @GET("/api/video/list?app_id=piano&order_by=1&page_size=10&video_type=0")
    Call<VideoOneTypeResponse> getHomeData(@Query("category_id") int categoryId, @Query("page_index") int pageIndex);

    @Headers({"content-type: application/json"})
    @PUT("/api/collect/update?app_id=piano&type=0")
    Call<DianZanBean> toDianZan(@Header("token") String token, @Query("video_id") int videoId);

    /**
     * Differs from toDianZan only by type=1 and by lacking the explicit content-type header.
     */
    @PUT("/api/collect/update?app_id=piano&type=1")
    Call<DianZanBean> cancelDianZan(@Header("token") String token, @Query("video_id") int videoId);

}
