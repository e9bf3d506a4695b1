/** Stand-in for XUI CityPicker's LocatedCity: the located-city entry, whose pinyin is 定位城市. */
package com.xuexiang.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
