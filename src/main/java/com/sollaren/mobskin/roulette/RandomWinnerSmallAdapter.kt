/*
 * Adapter for the user's own games. UserManager is injected from the application component in
 * init, so it is set before any row is bound. The list is null until update is first called. Each
 * update swaps the whole list and redraws every row.
 */
package com.sollaren.mobskin.roulette

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinApplication
import com.sollaren.mobskin.network.model.Roulette
import com.sollaren.mobskin.user.UserManager
import com.sollaren.skinlion.android.R

import javax.inject.Inject

class RandomWinnerSmallAdapter(private val context: Context) : RecyclerView.Adapter<RandomWinnerSmallHolder>() {

    @Inject
    lateinit var mUserManager: UserManager
    private var items: List<Roulette>? = null

    init {
        val app = context.applicationContext as MobSkinApplication
        inject(app.appComponent)
    }

    fun inject(component: AppComponent) {
        component.injectRandomWinnerSmallAdapter(this)
    }

    override fun getItemCount(): Int {
        // With no list yet, the count is 0, so onBindViewHolder is not reached before the first
        // update.
        return items?.size ?: return 0
    }

    fun update(items: List<Roulette>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RandomWinnerSmallHolder, position: Int) {
        // Position is always below getItemCount, so items is non-null whenever this runs.
        val roulette = items!![position]

        holder.bind(roulette, mUserManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RandomWinnerSmallHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_random_winner_small, parent, false)
        return RandomWinnerSmallHolder(view)
    }

    override fun onViewDetachedFromWindow(holder: RandomWinnerSmallHolder) {
        super.onViewDetachedFromWindow(holder)
        // Clears the holder's subscriptions once its row leaves the window.
        holder.unbind()
    }
}
