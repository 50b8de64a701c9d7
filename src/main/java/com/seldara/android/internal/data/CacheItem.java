package com.seldara.android.internal.data;

/** One item of ApiService's cache answer. Its JSON fields are unknown: nothing in the SDK reads them. */
public final class CacheItem {
}
