/** Stand-in for XUI CityPicker's HotCity: a city listed among the hot cities, whose pinyin is 热门城市. */
package com.xuexiang.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
