/** Stand-in for the Baidu map SDK's PoiDetailSearchResult (never answered by the PoiSearch stand-in). */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
