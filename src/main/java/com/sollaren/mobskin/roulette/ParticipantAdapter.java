/*
 * Feeds a RecyclerView with Participant rows, each inflated from the participant item layout and
 * filled by ParticipantHolder. The constructor injects mUserManager through the application
 * component before any row binds, because every bind hands the current user's invite code to the
 * holder so it can mark that user's own row. update replaces the whole list and redraws every row,
 * and a row whose view leaves the window has its holder's unbind called.
 */
package com.sollaren.mobskin.roulette;

import com.google.gson.Gson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sollaren.mobskin.AppComponent;
import com.sollaren.mobskin.MobSkinApplication;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.skinlion.android.R;

import java.util.List;

public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantHolder> {
    private Context context;

    private List<Participant> items;

    private Gson gson = new Gson();

    /**
     * Set by the member injector while the constructor runs, and read on every bind.
     */
    UserManager mUserManager;

    public ParticipantAdapter(Context context) {
        this.context = context;
        // The cast requires the application object to be a MobSkinApplication; any other
        // Application class throws ClassCastException here.
        MobSkinApplication application = (MobSkinApplication) context.getApplicationContext();
        inject(application.getAppComponent());
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first update, yields zero rows instead of failing.
        return this.items != null ? this.items.size() : 0;
    }

    public void inject(AppComponent component) {
        component.injectParticipantAdapter(this);
    }

    public void update(List<Participant> participants) {
        this.items = participants;
        // A full refresh with no per-item diff, so every visible row binds again.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ParticipantHolder viewHolder, int position) {
        Participant item = this.items.get(position);
        viewHolder.bind(item, mUserManager.getUser().getInviteCode());
    }

    @Override
    public ParticipantHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_participant, viewGroup, false);

        return new ParticipantHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(ParticipantHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.unbind();
    }


}
