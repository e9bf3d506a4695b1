/*
 * Holds a single private boolean flag that starts as false.
 */
package com.mirilin.footprint.bean;

public class XxBean {
        private boolean  xxShow;
}
