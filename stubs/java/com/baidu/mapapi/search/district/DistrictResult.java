/** Stand-in for the Baidu map SDK's DistrictResult: the district found for a city. */
package com.baidu.mapapi.search.district;

public class DistrictResult {
    private final String cityName;

    public DistrictResult(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
