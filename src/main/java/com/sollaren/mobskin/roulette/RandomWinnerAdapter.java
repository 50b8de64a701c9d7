/*
 * Lists Roulette games in a RecyclerView. Each row is inflated from the roulette item layout and
 * filled by RandomWinnerHolder, which receives the game and the injected UserManager. The
 * constructor injects mUserManager through the application component before any row binds. Tapping
 * a row opens RandomWinnerActivity with the game's id under the "rouletteId" extra. update
 * replaces the list and redraws every row, and when a row leaves the window its holder's unbind
 * clears that row's subscriptions.
 */
package com.sollaren.mobskin.roulette;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.mobskin.AppComponent;
import com.sollaren.mobskin.MobSkinApplication;
import com.sollaren.mobskin.network.model.Roulette;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.skinlion.android.R;

import java.util.List;

public class RandomWinnerAdapter extends RecyclerView.Adapter<RandomWinnerHolder> {
    /**
     * Used to start RandomWinnerActivity from row clicks, so it has to be a Context that can start
     * activities.
     */
    private Context context;

    private List<Roulette> items;

    private Gson gson = new Gson();

    UserManager mUserManager;

    public RandomWinnerAdapter(Context context) {
        this.context = context;
        MobSkinApplication application = (MobSkinApplication) context.getApplicationContext();
        inject(application.getAppComponent());
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first update, yields zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    public void inject(AppComponent component) {
        component.injectRandomWinnerAdapter(this);
    }

    public void update(List<Roulette> roulettes) {
        this.items = roulettes;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RandomWinnerHolder viewHolder, int position) {
        // Final so the click listener below can capture this row's game.
        final Roulette item = this.items.get(position);
        viewHolder.bind(item, mUserManager);
        // A recycled view still carries the listener of its previous game, so a new listener is
        // set on every bind to point the click at the game bound now.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRandomWinnerActivity(item.getId());
            }
        });
    }

    @Override
    public RandomWinnerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_roulette, viewGroup, false);

        return new RandomWinnerHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(RandomWinnerHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.unbind();
    }

    private void startRandomWinnerActivity(Long rouletteId) {
        Intent intent = new Intent(context, RandomWinnerActivity.class);
        // Because the id is a boxed Long, Java picks the Serializable overload of putExtra rather
        // than the long one.
        intent.putExtra("rouletteId", rouletteId);
        context.startActivity(intent);
    }
}
