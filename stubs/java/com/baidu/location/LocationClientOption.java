/** Stand-in for the Baidu location SDK's LocationClientOption: whether a fix should carry its address. */
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Not used by the stand-in (Geocoder answers are already current). */
    public void setNeedNewVersionRgc(boolean newVersionRgc) {
    }
}
