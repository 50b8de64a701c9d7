/*
 * Fills one row of the user's games from a Roulette. It parses the participants JSON string into
 * Participant objects with Gson, then sets the count, the description, the name and the button
 * state. It also sets the prize after commission. Tapping the row or its button opens
 * RandomWinnerActivity for that game's id. Everything except the prize is set only when parsing
 * yields a list.
 */
package com.sollaren.mobskin.roulette

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.mobskin.network.model.Roulette
import com.sollaren.mobskin.ui.applyFontAwesome
import com.sollaren.mobskin.user.UserManager
import com.sollaren.skinlion.android.R

import rx.subscriptions.CompositeSubscription

class RandomWinnerSmallHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val compositeSubscription = CompositeSubscription()
    private val gson = Gson()

    init {
        ButterKnife.bind(this, itemView)
    }

    private fun startRandomWinnerActivity(rouletteId: Long?) {

        val context = itemView.context

        val intent = Intent(context, RandomWinnerActivity::class.java)
        // RandomWinnerActivity receives the game id under this key.
        intent.putExtra("rouletteId", rouletteId)
        itemView.context.startActivity(intent)
    }

    fun bind(roulette: Roulette, userManager: UserManager) {

        // Drops any subscriptions left from the previous roulette bound to this recycled holder.
        compositeSubscription.clear()
        itemView.findViewById<TextView>(ResourceIds.pointsIcon).applyFontAwesome()
        itemView.findViewById<TextView>(ResourceIds.usersIcon).applyFontAwesome()


        val jsonUsers = roulette.participants


        // The anonymous TypeToken subclass keeps the List<Participant> type at runtime, so Gson
        // builds Participant objects rather than generic maps. For a null or empty string,
        // fromJson returns null. The block below is then skipped and the row keeps its previous
        // texts and button.
        val participants = gson.fromJson<List<Participant>>(jsonUsers, object : TypeToken<List<Participant>>() {

        }.type)

        if (participants != null) {
            val size = participants.size

            // A non-zero maxParticipants shows a count against the cap. Otherwise the game is
            // timed and ends at createdAt plus duration minutes in milliseconds. For example, a
            // duration of 30 adds 1,800,000 ms.
            if (roulette.maxParticipants != 0L) {
                itemView.findViewById<TextView>(ResourceIds.itemParticipants).text = "$size/${roulette.maxParticipants}"
                itemView.findViewById<TextView>(ResourceIds.gameDescription).setText(R.string.rw_ends_when_queue)
            } else {
                val participantsView = itemView.findViewById<TextView>(ResourceIds.itemParticipants)
                participantsView.text = "" + size

                itemView.findViewById<TextView>(ResourceIds.gameDescription).text = "Ends around ${DateFormatter.formatDateTime(roulette.createdAt + (roulette.durationInMinutes * 60 * 1000))}"
            }

            itemView.findViewById<TextView>(ResourceIds.gameName).text = "Game #${roulette.id}"

            itemView.setOnClickListener {
                startRandomWinnerActivity(roulette.id)
            }
            val button = itemView.findViewById<Button>(ResourceIds.gameButton)

            button.setOnClickListener {
                startRandomWinnerActivity(roulette.id)
            }

            val user = userManager.user
            // This one invite code decides both the joined state and the winner state.
            val inviteCode = user.inviteCode

            // the parsed participants are searched for the current user's invite code
            val joined = participants.any { it.invitationCode == inviteCode }

            // A finished game shows winner or ended whatever the joined state. The user wins when
            // their invite code equals roulette.winner.
            if (!roulette.available) {
                if (user.inviteCode == roulette.winner) {
                    button.setText(R.string.rw_winner)
                    button.setBackgroundResource(R.drawable.state_finished)
                } else {
                    button.setText(R.string.rw_ended)
                    button.setBackgroundResource(R.drawable.state_canceled)
                }
            } else {
                if (joined) {
                    button.setText(R.string.rw_joined_in)
                    button.setBackgroundResource(R.drawable.state_pending)
                } else {
                    // A recycled row must not keep another game's joined, winner or ended state.
                    button.setText(R.string.rw_join)
                    button.setBackgroundResource(R.drawable.state_finished)
                }
            }


        }

        // A timed game pays its current pool. A capped game pays the entry bet times the cap. For
        // example, 50 × 10 = 500, and with a 5 percent commission, 500 × 0.95 = 475.0, which
        // rounds to 475.
        val prize = if (roulette.maxParticipants == 0L) roulette.currentPool else (roulette.entryBet * roulette.maxParticipants)

        val prizeToWin = Math.round(prize * ((100 - userManager.randomWinnerCommissionPercentage) / 100.0))

        itemView.findViewById<TextView>(ResourceIds.pointsToWin).text = "$prizeToWin"

    }

    fun unbind() {
        // Called by the adapter on detach, so this holder's subscriptions end with its row.
        compositeSubscription.clear()
    }
}
