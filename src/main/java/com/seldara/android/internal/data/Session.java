package com.seldara.android.internal.data;

/** Body of ApiService's session answer. Its JSON fields are unknown: nothing in the SDK reads them. */
public final class Session {
}
