package com.anythink.splashad.api;

/** Stand-in for TopOn's ATSplashAdExtraInfo: details of a dismissed splash (never made here). */
public class ATSplashAdExtraInfo {
}
