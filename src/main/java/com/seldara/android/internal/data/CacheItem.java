package com.seldara.android.internal.data;

/** Body of ApiService's cacheCacheItem answer. Its JSON fields are unknown: nothing in the SDK reads them. */
public final class CacheItem {
}
