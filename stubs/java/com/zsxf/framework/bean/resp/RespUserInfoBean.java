package com.zsxf.framework.bean.resp;

/** Stand-in for com.zsxf's RespUserInfoBean: the signed-in user as the app server answers it. */
public class RespUserInfoBean {
    private UserInfo data;

    public UserInfo getData() { return data; }

    public static class UserInfo {
        private String userName, avatar, userType, endDate;

        public String getUserName() { return userName; }
        public String getAvatar() { return avatar; }
        public String getUserType() { return userType; }
        public String getEndDate() { return endDate; }
    }
}
