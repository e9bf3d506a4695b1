/**
 * Stand-in for the Baidu map SDK's PoiSearch: searches the place data file (PlaceData) for places
 * of the asked city whose name or address holds the keyword, and answers a page of ten on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE = 10;
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still to come are dropped. */
    public void destroy() {
        listener = null;
    }

    /** Answers page pageNum (from 0) of the matches; a page past the last is empty. cityLimit and scope are not used. */
    public boolean searchInCity(PoiCitySearchOption option) {
        // Searches only the bundled place file by substring, where the SDK queries Baidu's online
        // service.
        List<PoiInfo> hits = new ArrayList<>();
        for (PoiInfo p : PlaceData.PLACES) {
            if (PlaceData.sameCity(p.city, option.city) && option.keyword != null
                    && (p.name.contains(option.keyword) || p.address.contains(option.keyword))) {
                hits.add(p);
            }
        }
        int from = Math.max(0, option.pageNum) * PAGE;
        List<PoiInfo> page = new ArrayList<>();
        for (int i = from; i < Math.min(hits.size(), from + PAGE); i++) {
            PoiInfo copy = new PoiInfo(); // callers may change what they get
            copy.name = hits.get(i).name;
            copy.address = hits.get(i).address;
            copy.city = hits.get(i).city;
            page.add(copy);
        }
        final PoiResult result = new PoiResult(page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }
}
