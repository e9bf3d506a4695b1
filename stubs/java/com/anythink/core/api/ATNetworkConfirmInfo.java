package com.anythink.core.api;

/** Stand-in for TopOn's ATNetworkConfirmInfo: download confirmation details (never made here). */
public class ATNetworkConfirmInfo {
}
