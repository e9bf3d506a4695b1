/** Stand-in for the Baidu map SDK's PoiCitySearchOption: the city, keyword and page of a place search. */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /** Not used by the stand-in: only the asked city is searched. */
    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        return this;
    }

    /** Not used by the stand-in. */
    public PoiCitySearchOption scope(int scope) {
        return this;
    }
}
