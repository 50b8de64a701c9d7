/*
 * Holds the views of one transaction row in a RecyclerView: image, name, exterior, points, date,
 * status and two icon labels. They are bound by id when the holder is constructed.
 */
package com.sollaren.mobskin.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.skinlion.android.R;

public class UserTransactionViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.itemImage)
    ImageView itemImage;
    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.itemExterior)
    TextView itemExterior;
    /**
     * The itemCost field is bound to the itemPoints id.
     */
    @BindView(R.id.itemPoints)
    TextView itemCost;
    @BindView(R.id.itemDate)
    TextView itemDate;
    @BindView(R.id.itemStatus)
    TextView itemStatus;
    @BindView(R.id.itemCalendarIcon)
    TextView itemCalendarIcon;
    @BindView(R.id.itemPointsIcon)
    TextView itemPointsIcon;

    public UserTransactionViewHolder(View itemView) {
        super(itemView);

        // Binds against itemView, so every id above must exist in the row layout or construction
        // fails.
        ButterKnife.bind(this, itemView);
    }
}
