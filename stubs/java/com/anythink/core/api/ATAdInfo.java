package com.anythink.core.api;

/** Stand-in for TopOn's ATAdInfo: details of a shown ad (never made here: no ad is ever shown). */
public class ATAdInfo {
}
