package com.obromex.multisim.a;

/**
 * Common base of the system-service wrappers in this package (ConnectivityService,
 * TelephonyService). Each subclass fetches and keeps its own manager; the base holds nothing.
 */
public abstract class a {
}
