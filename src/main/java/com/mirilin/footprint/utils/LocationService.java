/*
 * Wraps one LocationClient in a process-wide singleton. Every register, unregister, start and stop
 * goes through client(), which creates the client on first use and rebuilds it when the current
 * Application context differs from the one it was made for. The static start and stop pair a
 * listener change with starting or stopping the shared client, so stopping for one listener also
 * stops fixes for every other listener.
 */
package com.mirilin.footprint.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mirilin.footprint.App;
import com.xuexiang.citypicker.model.LocatedCity;

/**
 * 定位服务：one LocationClient for the app, asking for addresses so each fix carries its city.
 * init runs from App.getBaidu; start and stop fall back to the application context if it has not.
 */
public class LocationService {

    private static final LocationService INSTANCE = new LocationService();
    private LocationClient client;
    private Context context;

    private LocationService() {
    }

    public static LocationService get() {
        return INSTANCE;
    }

    /**
     * Synchronized so two calls cannot build clients at the same time; a later call replaces the
     * client, and listeners registered on the old client are not carried over.
     */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//需要地址信息
        option.setNeedNewVersionRgc(true);
        client.setLocOption(option);
    }

    private LocationClient client() {
        Context app = App.getContext();
        // A client made for an earlier Application context is replaced.
        if (client == null || (app != null && app != context)) init(app);
        return client;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client().registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client().unRegisterLocationListener(listener);
    }

    public static void start(BDAbstractLocationListener listener) {
        get().registerListener(listener);
        get().client().start();
    }

    public static void stop(BDAbstractLocationListener listener) {
        get().unregisterListener(listener);
        get().client().stop();
    }

    /** The city picker's located city for a fix: its city, province and city code. */
    public static LocatedCity onReceiveLocation(BDLocation location) {
        // Precondition: location must be non-null, since its getters are called without a check.
        return new LocatedCity(location.getCity(), location.getProvince(), location.getCityCode());
    }
}
