package com.zsxf.framework.bean;

import java.util.List;

/** Stand-in for com.zsxf's ConfigBean: the app server's answer to a config-key request. */
public class ConfigBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String configKey, configValue, adType, payType, remark;

        public String getConfigKey() { return configKey; }
        public String getConfigValue() { return configValue; }
        public String getAdType() { return adType; }
        public String getPayType() { return payType; }
        public String getRemark() { return remark; }
    }
}
