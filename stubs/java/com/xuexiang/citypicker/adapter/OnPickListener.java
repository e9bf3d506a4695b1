/** Stand-in for XUI CityPicker's OnPickListener. */
package com.xuexiang.citypicker.adapter;

import com.xuexiang.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    /** Called when the picker shows, so the app can locate and report through listener. */
    void onLocate(OnLocationListener listener);

    void onCancel();
}
