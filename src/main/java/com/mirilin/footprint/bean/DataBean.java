/*
 * Holds one int image resource value, zero until set.
 */
package com.mirilin.footprint.bean;

public class DataBean {

    int imageRes;
    public int getImageRes() {
        return imageRes;
    }
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

}
