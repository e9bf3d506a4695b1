package com.anythink.core.api;

/** Stand-in for TopOn's DeviceInfoCallback: receives the test-mode device description. */
public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
