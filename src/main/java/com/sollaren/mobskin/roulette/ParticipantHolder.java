/*
 * Holds the photo and name views of one participant row and fills them on bind. The name uses a
 * bold font when the participant's invitation code equals the code passed in, and the regular font
 * otherwise; both font paths come from string resources and are loaded from assets. The photo is
 * loaded with Picasso and drawn as a circle with a 1 dp accent-colored border, with a fixed image
 * address used when the participant has no photo.
 */
package com.sollaren.mobskin.roulette;

import com.squareup.picasso.Picasso;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.util.CircleBorderTransform;
import com.sollaren.mobskin.util.DensityUtils;
import com.sollaren.skinlion.android.R;

public class ParticipantHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_participant_photo)
    ImageView photo;

    @BindView(R.id.item_participant_name)
    TextView name;

    public ParticipantHolder(View itemView) {
        super(itemView);
        // Fills the two annotated view fields from the row view; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    public void bind(Participant item, String myInvitationCode) {
        name.setText(item.getName());

        // myInvitationCode is the receiver of equals, so it must not be null; a null code on the
        // item simply counts as no match.
        if (myInvitationCode.equals(item.getInvitationCode())) {
            name.setTypeface(Typeface.createFromAsset(name.getContext().getAssets(), name.getContext().getString(R.string.font_bold)));
        } else {
            name.setTypeface(Typeface.createFromAsset(name.getContext().getAssets(), name.getContext().getString(R.string.font)));
        }

        try {
            // Both a null and an empty photo string take the fallback branch.
            if (item.getPhoto() != null && !item.getPhoto().isEmpty()) {
                Picasso.with(itemView.getContext())
                        .load(item.getPhoto())
                        .transform(new CircleBorderTransform(DensityUtils.dpToPx(1.0F, itemView.getContext()), itemView.getResources().getColor(R.color.colorAccent)))
                        .into(photo);
            } else {
                Picasso.with(itemView.getContext())
                        .load("https://images.example/smile.png")
                        .transform(new CircleBorderTransform(DensityUtils.dpToPx(1.0F, itemView.getContext()), itemView.getResources().getColor(R.color.colorAccent)))
                        .into(photo);
            }
        } catch (Exception e) {
            // Only exceptions thrown while the request is being built land here; the trace is
            // printed and the name already set stays on screen.
            e.printStackTrace();
        }
    }

    /**
     * Holds nothing to release; the adapter calls it when the row detaches from the window.
     */
    public void unbind() {

    }

}
