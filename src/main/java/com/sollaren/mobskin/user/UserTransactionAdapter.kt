/*
 * RecyclerView adapter that lists a user's transactions. Each row shows cost, date, image, status,
 * name and exterior, and a tap opens the transaction screen. Picasso is injected from the
 * application's component during construction, so the context's application must be a
 * MobSkinApplication. The list stays empty until update supplies data, which then redraws every
 * row.
 */
package com.sollaren.mobskin.user

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sollaren.mobskin.AppComponent
import com.sollaren.mobskin.MobSkinApplication
import com.sollaren.mobskin.network.model.MobTransaction
import com.sollaren.mobskin.transactions.TransactionActivity
import com.sollaren.mobskin.util2.DateFormatter
import com.sollaren.mobskin.util2.FontUtils
import com.sollaren.skinlion.android.R
import com.squareup.picasso.Picasso
import javax.inject.Inject

class UserTransactionAdapter(private val context: Context) : RecyclerView.Adapter<UserTransactionViewHolder>() {

    @Inject
    lateinit var picasso: Picasso

    /**
     * Null until update is first called; getItemCount then reports zero, so no row is bound.
     */
    private var transactions: List<MobTransaction>? = null

    init {
        inject((context.applicationContext as MobSkinApplication).appComponent)
    }

    override fun onBindViewHolder(holder: UserTransactionViewHolder, position: Int) {
        // Rows exist only after update has set the list, so the non-null assertion holds here.
        val transaction = transactions!![position]

        holder.itemCost.text = transaction.getCost().toString()
        holder.itemDate.text = DateFormatter.formatDateTime(transaction.getDate())
        picasso.load(transaction.getItemImageUrl()).into(holder.itemImage)
        holder.itemStatus.setBackgroundResource(transaction.getStatusIcon())
        holder.itemName.text = transaction.getBaseName()
        holder.itemExterior.text = transaction.getExterior()

        // Both icon views use the FontAwesome font, which is loaded again on every bind.
        holder.itemCalendarIcon.typeface = FontUtils.loadTypeface(context, "fontawesome-webfont.ttf")
        holder.itemPointsIcon.typeface = FontUtils.loadTypeface(context, "fontawesome-webfont.ttf")

        holder.itemView.setOnClickListener {
            // The context must be an Activity; the row image is passed along with the transaction.
            TransactionActivity.start(context as Activity, holder.itemImage, transaction)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserTransactionViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction, parent, false)

        return UserTransactionViewHolder(v)
    }

    override fun getItemCount(): Int {
        return transactions?.size ?: 0
    }

    fun inject(component: AppComponent) {
        component.injectUserTransactionAdapter(this)
    }

    fun update(transactions: List<MobTransaction>) {
        this.transactions = transactions
        // Redraws the whole list rather than only the changed rows.
        notifyDataSetChanged()
    }
}
