/*
 * Shows a list of offers in a RecyclerView. Each row gets the offer's title, category, description
 * and reward in app currency, and loads the offer photo with rounded corners. Tapping the row or
 * its button opens the offer link. The constructor pulls Picasso and UserManager from the
 * application's component, so the application must be a MobSkinApplication and injection is done
 * before any row binds. update swaps the list and redraws all rows; until it is called the list is
 * empty.
 */
package com.sollaren.mobskin.earn;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.mobskin.AppComponent;
import com.sollaren.mobskin.MobSkinApplication;
import com.sollaren.mobskin.earn.offers.FyberOffer;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.RoundedCornersTransformation;
import com.sollaren.skinlion.android.R;

import java.util.List;

public class EarnRewardsAdapter extends RecyclerView.Adapter<EarnOfferwallViewHolder> {

    Picasso picasso;
    UserManager user;

    private List<? extends FyberOffer> offers;
    private Context context;

    public EarnRewardsAdapter(Context context) {
        this.context = context;
        // Injection fills picasso and user here; onBindViewHolder relies on both being set.
        inject(((MobSkinApplication) context.getApplicationContext()).getAppComponent());
    }


    @Override
    public void onBindViewHolder(final EarnOfferwallViewHolder holder, int position) {
        final FyberOffer offer = offers.get(position);
        holder.itemName.setText(offer.getTitle());
        holder.itemCategory.setText(offer.getCategory());
        holder.itemDescription.setText(offer.getDescription() + " " + offer.getSubtitle());
        // Payout is scaled by the user's currency worth and truncated toward zero: payout 1.5 with
        // worth 3 gives 4.5, shown as +4.
        holder.itemGetButton.setText("+" + String.valueOf((int) (offer.getPayout() * user.getCurrencyWorth())));

        // One listener serves both the row and the button, so either tap starts the same
        // ACTION_VIEW intent for the offer link.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(offer.getLink()));
                context.startActivity(intent);
            }
        };
        holder.itemView.setOnClickListener(clickListener);
        holder.itemGetButton.setOnClickListener(clickListener);

        // centerCrop needs the 300 by 300 resize; corners are rounded after cropping, and the app
        // icon shows while the photo loads.
        picasso.load(offer.getPhoto())
                .placeholder(R.drawable.apk_icon)
                .centerCrop()
                .resize(300, 300)
                .transform(new RoundedCornersTransformation(20, 0))
                .into(holder.itemImage);
    }

    @Override
    public EarnOfferwallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_earn_offerwall_list, parent, false);

        return new EarnOfferwallViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first update, shows no rows.
        if (offers != null)
            return offers.size();
        return 0;
    }


    public void inject(AppComponent component) {
        component.injectEarnRewardsAdapter(this);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it appear only after another
     * notify.
     */
    public void update(List<? extends FyberOffer> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }


}
