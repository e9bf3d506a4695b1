/** Stand-in for XUI CityPicker's OnLocationListener: the app reports the located city through it. */
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.LocatedCity;

public interface OnLocationListener {
    void onLocationChanged(LocatedCity location, int locateState);
}
