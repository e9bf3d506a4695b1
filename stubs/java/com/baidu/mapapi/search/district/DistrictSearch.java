/** Stand-in for the Baidu map SDK's DistrictSearch: answers the asked city as a DistrictResult on the main thread. */
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

public class DistrictSearch {
    private OnGetDistricSearchResultListener listener;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still to come are dropped. */
    public void destroy() {
        listener = null;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        // Echoes the asked name with no lookup; the SDK's result also carries the district's
        // centre and boundary.
        final DistrictResult result = new DistrictResult(option.cityName);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetDistrictResult(result);
        });
        return true;
    }
}
