/** Stand-in for the Baidu map SDK's PoiInfo: one place of a search result, with the fields the app reads. */
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
}
