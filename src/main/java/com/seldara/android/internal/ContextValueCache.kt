package com.seldara.android.internal

/**
 * Computes a value from the key of the first [get] and returns that value from then on.
 */
class ContextValueCache<V, K>(private val compute: (K) -> V) {
    private var value: V? = null
    private var computed = false

    @Synchronized
    fun get(key: K): V {
        if (!computed) {
            value = compute(key)
            computed = true
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
