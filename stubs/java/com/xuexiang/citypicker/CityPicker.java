/**
 * Stand-in for XUI's CityPicker: show() lists in an Android list dialog the located-city entry
 * (pinyin 定位城市, shown as 定位城市 until a city is located), then any hot cities given, then the
 * cities of the place data file; it asks the listener to locate at once (onLocate) and updates the
 * first entry when told a city, reports a choice with onPick and a dismissal without one with onCancel.
 */
package com.xuexiang.citypicker;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.search.core.PlaceData;
import com.xuexiang.citypicker.adapter.OnPickListener;
import com.xuexiang.citypicker.model.City;
import com.xuexiang.citypicker.model.HotCity;
import com.xuexiang.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private final FragmentActivity activity;
    private boolean animate;
    private int animationStyle;
    private LocatedCity located;
    private List<HotCity> hotCities;
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        animate = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    /** The located city known beforehand; null shows the entry as 定位城市 with an empty name. */
    public CityPicker setLocatedCity(LocatedCity city) {
        located = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final List<City> cities = new ArrayList<>();
        cities.add(located != null ? located : new LocatedCity("", "", ""));
        if (hotCities != null) cities.addAll(hotCities);
        // A plain list, without the search box and letter index bar of the library's picker.
        for (String[] c : PlaceData.CITIES) cities.add(new City(c[0], c[1], c[2], c[3]));
        final List<String> labels = new ArrayList<>();
        for (City c : cities) labels.add(label(c));
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels);
        final boolean[] picked = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setAdapter(adapter, (d, which) -> {
                    picked[0] = true;
                    if (listener != null) listener.onPick(which, cities.get(which));
                })
                .create();
        dialog.setOnDismissListener(d -> {
            if (!picked[0] && listener != null) listener.onCancel();
        });
        if (animate && animationStyle != 0) dialog.getWindow().setWindowAnimations(animationStyle);
        dialog.show();
        if (listener != null) {
            listener.onLocate((city, state) -> {
                if (city == null) return;
                cities.set(0, city);
                labels.set(0, label(city));
                adapter.notifyDataSetChanged();
            });
        }
    }

    private static String label(City city) {
        return city instanceof LocatedCity && (city.getName() == null || city.getName().isEmpty()) ? "定位城市" : city.getName();
    }
}
