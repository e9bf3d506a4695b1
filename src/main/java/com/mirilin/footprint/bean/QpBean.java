/*
 * Serializable holder for one entry's text fields: name, alias, click count, detail URL,
 * difficulty and qpDd. Every field is kept as a string and exposed through a plain getter and
 * setter with no checks.
 */
package com.mirilin.footprint.bean;

import java.io.Serializable;

public class QpBean implements Serializable {

    /**
     * Leaves every field null; values are then filled in one by one through the setters.
     */
    public QpBean(){}

    /**
     * Parameter order differs from field declaration order, with href first and name second, so
     * callers pass (href, name, qpDd, alias, clicks, difNum).
     */
    public QpBean(String qpHref, String qpName, String qpDd, String qpAlias, String qpClickNumber, String difNum) {
        this.qpHref = qpHref;
        this.qpName = qpName;
        this.qpDd = qpDd;
        this.qpAlias = qpAlias;
        this.qpClickNumber = qpClickNumber;
        this.difNum = difNum;
    }
    private String qpName;  //名字
    private String qpAlias; //别名
    private String qpClickNumber;   //点击量
    private String qpHref;  //详细界面url
    private String qpDd;
    private String difNum;      //难度系数

    public String getQpName() {
        return qpName;
    }

    public void setQpName(String qpName) {
        this.qpName = qpName;
    }

    public String getQpAlias() {
        return qpAlias;
    }

    public void setQpAlias(String qpAlias) {
        this.qpAlias = qpAlias;
    }

    public String getQpClickNumber() {
        return qpClickNumber;
    }

    public void setQpClickNumber(String qpClickNumber) {
        this.qpClickNumber = qpClickNumber;
    }

    public String getQpHref() {
        return qpHref;
    }

    public void setQpHref(String qpHref) {
        this.qpHref = qpHref;
    }

    public String getQpDd() {
        return qpDd;
    }

    public void setQpDd(String qpDd) {
        this.qpDd = qpDd;
    }

    public String getDifNum() {
        return difNum;
    }

    public void setDifNum(String difNum) {
        this.difNum = difNum;
    }
}
