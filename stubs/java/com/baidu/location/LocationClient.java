/**
 * Stand-in for the Baidu location SDK's LocationClient, working as the device does: start() takes
 * the newest last known fix of Android's LocationManager and, when the option asks for addresses, its
 * city and province from Android's Geocoder, and hands it once to the listeners on the main thread.
 * With no fix (or no city when addresses are asked for) it delivers nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private static Geocoder geocoder;
    private static Context geocoderContext;
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private int run;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        // Each call delivers at most once; Baidu's client keeps locating at the option's scan
        // interval until it is stopped.
        final int mine = ++run;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) fix = l;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider: no fix from it
            }
        }
        // No fix ends here without a callback, whereas Baidu's client still calls listeners with a
        // location whose type marks the failure.
        if (fix == null) return;
        String province = null, city = null;
        if (option.needAddress) {
            try {
                List<Address> found = geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    city = found.get(0).getLocality();
                    province = found.get(0).getAdminArea();
                }
            } catch (Exception e) {
                // no geocoder answer
            }
            if (city == null) return;
        }
        // Coordinates go out as Android gives them; Baidu's client converts them to the coordinate
        // type set in the option.
        final BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), province, city);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mine != run) return; // stopped or restarted since
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        run++;
    }

    /**
     * Stand-in only: the Geocoder that every client of this application asks, one per application
     * (tests reach it with Robolectric's shadowOf to give it addresses).
     */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.CHINA);
            geocoderContext = app;
        }
        return geocoder;
    }
}
