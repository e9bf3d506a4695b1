/** Stand-in for the Baidu location SDK's BDLocation: one fix with its province and city. */
package com.baidu.location;

import com.baidu.mapapi.search.core.PlaceData;

public class BDLocation {
    private final double latitude, longitude;
    private final String province, city;

    public BDLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** The city's code in the place data file, null for a city not in it. */
    public String getCityCode() {
        // Baidu's SDK gets this code with the fix instead.
        return PlaceData.code(city);
    }
}
