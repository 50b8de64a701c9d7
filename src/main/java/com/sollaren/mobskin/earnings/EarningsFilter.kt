/*
 * A stateless flatMap step that keeps only the earnings whose provider Earning.isKnownProvider
 * accepts and emits them as one new list; every request reuses the shared instance.
 */
package com.sollaren.mobskin.earnings

import com.sollaren.mobskin.network.model.Earning
import rx.Observable
import rx.functions.Func1

// Keeps only the earnings whose type is supported
internal class EarningsFilter private constructor() : Func1<List<Earning>, Observable<ArrayList<Earning>>> {

    override fun call(earnings: List<Earning>): Observable<ArrayList<Earning>> {

        val filtered = ArrayList<Earning>()
        for (earning in earnings) {
            if (Earning.isKnownProvider(earning.getProvider())) {
                filtered.add(earning)
            }
        }

        // Emits exactly one list, possibly empty, then completes.
        return Observable.just(filtered)
    }

    companion object {
        val instance = EarningsFilter()
    }
}
