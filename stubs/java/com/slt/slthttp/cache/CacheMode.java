package com.slt.slthttp.cache;

/**
 * Replacement for the slthttp module's cache modes. The app only ever asks for NO_CACHE: every
 * request goes to the network and nothing is stored.
 */
public enum CacheMode {
    NO_CACHE
}
