package com.mirilin.footprint.bean;

/**
 * One day's entry of WeatherControllerBean.getData().
 */
public class DayWeather {
}
