/*
 * Looks up the five child views of an offer row once, when the holder is made, so binding a
 * recycled row needs no further view searches.
 */
package com.sollaren.mobskin.earn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.skinlion.android.R;

/**
 * One offer row of item_earn_offerwall_list, filled by EarnRewardsAdapter.
 */
public class EarnOfferwallViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private, so code in this package reads and sets them directly.
     */
    TextView itemName;
    TextView itemCategory;
    TextView itemDescription;
    Button itemGetButton;
    ImageView itemImage;

    public EarnOfferwallViewHolder(View itemView) {
        super(itemView);
        itemName = itemView.findViewById(R.id.itemName);
        itemCategory = itemView.findViewById(R.id.itemCategory);
        itemDescription = itemView.findViewById(R.id.itemDescription);
        itemGetButton = itemView.findViewById(R.id.itemGetButton);
        itemImage = itemView.findViewById(R.id.itemImage);
    }
}
