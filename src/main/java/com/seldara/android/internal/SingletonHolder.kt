package com.seldara.android.internal

/**
 * Holds one instance, made by [creator] from the argument of the first [get]; later arguments are
 * not used.
 */
open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun get(arg: A): T {
        // Fast path without a lock. Volatile makes an instance published by another thread visible
        // here.
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // The creator is dropped after its single use, so whatever it captured can be
                // collected.
                creator = null
            }
        }
    }
}
