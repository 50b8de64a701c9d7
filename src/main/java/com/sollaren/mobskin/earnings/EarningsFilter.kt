package com.sollaren.mobskin.earnings

import com.sollaren.mobskin.network.errors.Earning
import y1.c
import y1.m.f

// Keeps only the earnings whose type is supported
internal class EarningsFilter<T, R> private constructor() : f<List<Earning>, c<ArrayList<Earning>>> {

    /**
     * Order is kept. An empty input, or one with no supported type, gives an empty list rather
     * than an error.
     */
    override fun call(earnings: List<Earning>): c<ArrayList<Earning>> {

        val filtered = ArrayList<Earning>()
        for (earning in earnings) {
            if (Earning.isSupported(earning.type)) {
                filtered.add(earning)
            }
        }

        return c.r(filtered)
    }

    companion object {
        /**
         * One shared instance; it keeps no state between calls.
         */
        val instance = EarningsFilter<Any, Any>()
    }
}
