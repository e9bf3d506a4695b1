package com.zsxf.framework.bean;

/** Stand-in for com.zsxf's VideoInfoBean: only named as a list element type by BreathingModePopup. */
public class VideoInfoBean {
}
