package com.seldara.android.internal

/**
 * Computes a value from the key of the first [get] and returns that value from then on.
 */
class ContextValueCache<V, K>(compute: (K) -> V) : SingletonHolder<V, K>(compute)
