/**
 * Stand-in helper with no counterpart in the Baidu map SDK: the place data that the search and
 * city picker stand-ins answer from, read once from the class-path file baidu/places.txt
 * ("@city|province|pinyin|code" starts a city, each following "name|address" line is a place in it).
 */
package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceData {
    /** Cities in file order, each {name, province, pinyin, code}. */
    public static final List<String[]> CITIES;
    public static final List<PoiInfo> PLACES;

    static {
        List<String[]> cities = new ArrayList<>();
        List<PoiInfo> places = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PlaceData.class.getClassLoader().getResourceAsStream("baidu/places.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("@")) {
                    cities.add(line.substring(1).split("\\|"));
                } else {
                    String[] f = line.split("\\|");
                    PoiInfo p = new PoiInfo();
                    p.name = f[0];
                    p.address = f[1];
                    p.city = cities.get(cities.size() - 1)[0];
                    places.add(p);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read baidu/places.txt", e);
        }
        CITIES = Collections.unmodifiableList(cities);
        PLACES = Collections.unmodifiableList(places);
    }

    private PlaceData() {
    }

    /** The same city, with or without a trailing 市 on either name. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && strip(a).equals(strip(b));
    }

    /** The code of a city of the data file, null for any other city. */
    public static String code(String city) {
        for (String[] c : CITIES) if (sameCity(c[0], city)) return c[3];
        return null;
    }

    private static String strip(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
