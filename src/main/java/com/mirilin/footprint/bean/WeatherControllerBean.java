/*
 * Plain data holder with seventeen string fields and a list of DayWeather entries, each with a
 * getter and setter that store or return the value unchanged. No field is validated or converted,
 * so numeric readings stay strings that callers must parse themselves. All fields start as null,
 * and a getter returns null until its setter has been called.
 */
package com.mirilin.footprint.bean;

import java.util.List;

/**
 * 天气实体类
 */
public class WeatherControllerBean {

    /**
     * currentwendu and wendu are distinct fields, each read and written only through its own
     * getter and setter.
     */
    private String currentwendu;
    private String week;
    private String zhiliang;
    private String citylogo;
    private String shidu;
    /**
     * shidu and shidus are separate fields with independent accessors, so setting one never
     * changes the other.
     */
    private String shidus;
    private String fengxiang;
    private String icon;
    private String wendu;
    private String ziwaixian;
    private String richu;
    private String kongqi;
    private String name;
    private String weather;
    private String riluo;
    private String tianqi;
    private String pm;
    /**
     * Per-day entries; this stays null until setData is called.
     */
    private List<DayWeather> data;

    public String getShidu() {
        return shidu;
    }

    public void setShidu(String shidu) {
        this.shidu = shidu;
    }

    public String getCurrentwendu() {
        return currentwendu;
    }

    public void setCurrentwendu(String currentwendu) {
        this.currentwendu = currentwendu;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Returns the stored list reference itself, so any change the caller makes to it also shows up
     * in this object.
     */
    public List<DayWeather> getData() {
        return data;
    }

    /**
     * Keeps the given reference without copying it, and null is accepted.
     */
    public void setData(List<DayWeather> data) {
        this.data = data;
    }

    public String getZhiliang() {
        return zhiliang;
    }

    public void setZhiliang(String zhiliang) {
        this.zhiliang = zhiliang;
    }

    public String getCitylogo() {
        return citylogo;
    }

    public void setCitylogo(String citylogo) {
        this.citylogo = citylogo;
    }

    public String getShidus() {
        return shidus;
    }

    public void setShidus(String shidus) {
        this.shidus = shidus;
    }

    public String getFengxiang() {
        return fengxiang;
    }

    public void setFengxiang(String fengxiang) {
        this.fengxiang = fengxiang;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWendu() {
        return wendu;
    }

    public void setWendu(String wendu) {
        this.wendu = wendu;
    }

    public String getZiwaixian() {
        return ziwaixian;
    }

    public void setZiwaixian(String ziwaixian) {
        this.ziwaixian = ziwaixian;
    }

    public String getRichu() {
        return richu;
    }

    public void setRichu(String richu) {
        this.richu = richu;
    }

    public String getKongqi() {
        return kongqi;
    }

    public void setKongqi(String kongqi) {
        this.kongqi = kongqi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getRiluo() {
        return riluo;
    }

    public void setRiluo(String riluo) {
        this.riluo = riluo;
    }

    public String getTianqi() {
        return tianqi;
    }

    public void setTianqi(String tianqi) {
        this.tianqi = tianqi;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

}
