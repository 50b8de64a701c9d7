/*
 * Fills one non-placeholder ranked row: a place label built from the adapter position, the name,
 * the points and a circular bordered avatar loaded with Picasso. The trophy and points icons get
 * the icon font on every bind. The trophy is visible only for the first three positions.
 */
package com.sollaren.mobskin.feed

import com.squareup.picasso.Picasso
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.ResourceIds
import com.sollaren.mobskin.util.DensityUtils
import com.sollaren.mobskin.util2.FontUtils
import com.sollaren.mobskin.util.CircleBorderTransform
import com.sollaren.skinlion.android.R

class EarningUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(earningUser: EarningUser, position: Int) {
        val context = itemView.context

        val ribbonText = itemView.findViewById<TextView>(ResourceIds.trophyIcon)
        ribbonText.typeface = FontUtils.loadTypeface(context, "fontawesome-webfont.ttf")

        val pointsIcon = itemView.findViewById<TextView>(ResourceIds.randomWinnerPointsIcon)
        pointsIcon.typeface = FontUtils.loadTypeface(context, "fontawesome-webfont.ttf")

        val place = itemView.findViewById<TextView>(ResourceIds.userPlace)
        // Position is zero-based, so position 0 shows "#1" followed by the place string.
        place.text = ("#" + (position + 1)) + " " + context.getString(R.string.place)
        val title = itemView.findViewById<TextView>(ResourceIds.userName)
        title.text = earningUser.name

        try {
            // A null or empty photo falls back to a fixed default image; in both cases the border
            // is 1dp converted to pixels and drawn in the accent colour.
            if (earningUser.photo != null && earningUser.photo!!.isNotEmpty()) {
                Picasso.with(context)
                    .load(earningUser.photo!!)
                    .transform(CircleBorderTransform(DensityUtils.dpToPx(1f, context), itemView.resources.getColor(R.color.colorAccent)))
                    .into(itemView.findViewById<android.widget.ImageView>(ResourceIds.userImage))
            } else {
                Picasso.with(context)
                    .load("https://images.example/smile.png")
                    .transform(CircleBorderTransform(DensityUtils.dpToPx(1f, context), itemView.resources.getColor(R.color.colorAccent)))
                    .into(itemView.findViewById<android.widget.ImageView>(ResourceIds.userImage))
            }
        } catch (e: Exception) {
            // Exceptions thrown while setting up the image load are only printed, so the points
            // and trophy below are still set.
            e.printStackTrace()
        }

        val points = itemView.findViewById<TextView>(ResourceIds.earningValue)
        points.text = earningUser.points.toString()
        // Rows are recycled, so visibility is set both ways: positions 0 to 2 show the trophy and
        // position 3 onward hides it.
        ribbonText.visibility = if (position >= 3) View.GONE else View.VISIBLE
    }
}
