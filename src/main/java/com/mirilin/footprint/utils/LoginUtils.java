/*
 * Fetches the signed-in user's profile from the app server with the stored token, then copies
 * name, avatar, type and VIP end date into ResponseUtils. The request is asynchronous. A failed
 * request logs the user out, while a refused answer or one with no data changes nothing. The
 * optional callback runs only after the stored data was updated or after that logout.
 */
package com.mirilin.footprint.utils;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;

import okhttp3.Call;

/**
 * Loads the signed-in user from the app server into ResponseUtils.
 */
public class LoginUtils {

    public static void getUserInfo() {
        getUserInfo(null);
    }

    /** onLoaded runs on the main thread after a successful load, and after a failed request has logged the user out. */
    public static void getUserInfo(Runnable onLoaded) {
        // Without a stored token nothing is sent and onLoaded is never called.
        if (!ResponseUtils.isLogin()) {
            return;
        }
        ReqUser reqUser = new ReqUser();
        reqUser.setToken(ResponseUtils.getUserToken());
        reqUser.setAppId("footprint");
        RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ResponseUtils.loginOut();
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                String realResponse = ResponseBaseUtils.getRealResponse(response);
                // A refused answer keeps the stored user as it was and skips onLoaded, unlike a
                // failed request, which logs out.
                if (!ResponseUtils.isSuccess(realResponse)) {
                    return;
                }
                // The profile is read from the data field of the checked answer, so the same
                // string must pass isSuccess first.
                RespUserInfoBean.UserInfo userInfo = new Gson().fromJson(realResponse, RespUserInfoBean.class).getData();
                if (userInfo == null) {
                    return;
                }
                ResponseUtils.setUserName(userInfo.getUserName());
                ResponseUtils.setUserAvatar(userInfo.getAvatar());
                ResponseUtils.setUserType(userInfo.getUserType());
                ResponseUtils.setExpiresDate(userInfo.getEndDate());
                // All four fields are stored before onLoaded runs, so the callback sees the new
                // user.
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }
}
