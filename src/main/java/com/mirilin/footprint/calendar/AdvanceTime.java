/*
 * Named advance durations counted in minutes, from 5 up to ONE_WEEK, which is 7*24*60 = 10080.
 */
package com.mirilin.footprint.calendar;

public class AdvanceTime {
	
	public static final int FIVE_MINUTES = 5;
	public static final int FIFTEEN_MINUTES = 15;
	public static final int THIRTY_MINUTES = 30;
	public static final int ONE_HOUR = 60;
	public static final int TWO_HOUR = 2*60;
	public static final int ONE_DAY = 24*60;
	public static final int TWO_DAY = 2*24*60;
	public static final int ONE_WEEK = 7*24*60;

}
