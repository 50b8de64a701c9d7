/*
 * Renders one roulette game row: entry bet, participant count, end condition, win chance, prize
 * pool after commission, return percentage and a "Game #id" title. The participants arrive as a
 * JSON string on the Roulette and are parsed with Gson only to count them. A non-zero maximum
 * participant count marks a game that ends when its queue fills; zero marks a timed game that ends
 * a set number of minutes after it was created. bind and unbind both clear the
 * CompositeSubscription, so a recycled holder carries nothing over from its previous game.
 */
package com.sollaren.mobskin.roulette;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.network.model.Roulette;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.mobskin.util2.DateFormatter;
import com.sollaren.mobskin.util2.FontUtils;
import com.sollaren.skinlion.android.R;

import java.lang.reflect.Type;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class RandomWinnerHolder extends RecyclerView.ViewHolder {
    /**
     * clear unsubscribes the current entries but keeps the object usable for new ones, which is
     * why it is reused across binds.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private Gson gson = new Gson();

    @BindView(R.id.randomWinnerEntryBet)
    TextView entryBet;

    @BindView(R.id.item_random_winner_join)
    Button joinButton;

    @BindView(R.id.itemRandomWinnerParticipantsCount)
    TextView participantsText;

    @BindView(R.id.randomWinnerPool)
    TextView pool;

    @BindView(R.id.item_random_winner_return)
    TextView returnPercentage;

    @BindView(R.id.randomWinnerGameName)
    TextView title;

    @BindView(R.id.item_random_winner_end_time)
    TextView endsIn;

    @BindView(R.id.item_random_winner_content)
    LinearLayout content;

    @BindView(R.id.randomWinnerPointsIcon)
    TextView pointsIcon;

    @BindView(R.id.randomWinnerEntryBetIcon)
    TextView entryBetPointsIcon;

    @BindView(R.id.randomWinnerWinChance)
    TextView winChance;

    public RandomWinnerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Roulette item, UserManager userManager) {
        compositeSubscription.clear();

        // The icon font is loaded on every bind for both icon views.
        pointsIcon.setTypeface(FontUtils.loadTypeface(itemView.getContext(), "fontawesome-webfont.ttf"));
        entryBetPointsIcon.setTypeface(FontUtils.loadTypeface(itemView.getContext(), "fontawesome-webfont.ttf"));

        entryBet.setText(String.valueOf(item.getEntryBet()));

        String participantsJson = item.getParticipants();
        // The anonymous TypeToken subclass keeps the generic List<Participant> type, which a plain
        // class literal would lose.
        Type type = new TypeToken<List<Participant>>() {}.getType();
        List<Participant> participants = gson.fromJson(participantsJson, type);

        // A null result from Gson, such as for a null participants string, counts as zero
        // participants.
        int participantsInRoulette = participants != null ? participants.size() : 0;

        // A queued game with a maximum of 4 and 2 joined shows "2/4", and its win chance comes
        // from the maximum, not from how many have joined so far.
        if (item.getMaxParticipants() != 0) {
            participantsText.setText(participantsInRoulette + "/" + item.getMaxParticipants());
            endsIn.setText(R.string.rw_ends_when_queue);
            // Rounded to the nearest percent: a max of 3 gives 33%, a max of 6 gives 17%.
            int winChanceInt = (int) Math.round(100D / item.getMaxParticipants());
            winChance.setText( String.valueOf(winChanceInt) + "%");
        } else {
            participantsText.setText("" + participantsInRoulette);
            // The end time is the creation time plus the duration in milliseconds: 30 minutes adds
            // 30 × 60 × 1000 = 1,800,000 ms, with the long literals keeping the product in long
            // arithmetic.
            endsIn.setText("Ends around " + DateFormatter.formatDateTime(item.getCreatedAt() +  (item.getDurationInMinutes() * 60L * 1000L)));
            if (participantsInRoulette != 0) {
                // A timed game with 3 joined shows 100 / 3 rounded, which is 33%.
                int winChanceInt = (int) Math.round(100D / participantsInRoulette);
                winChance.setText( String.valueOf(winChanceInt) + "%");
            } else {
                // An empty timed game shows 100%.
                winChance.setText("100%");
            }
        }

        // A queued game uses entry bet times maximum, the pool once full, so 10 × 5 = 50; a timed
        // game uses the pool the server reports.
        long roulettePool = (item.getMaxParticipants() == 0L ? item.getCurrentPool() : (item.getEntryBet() * item.getMaxParticipants()));
        // A pool of 50 with a 10 percent commission gives 50 × (90 / 100.0) = 45; the double
        // division keeps the fraction, and Math.round on a double returns a long.
        long rouletteAfterCommissionPrize = (long) Math.round(roulettePool * ((100L - userManager.getRandomWinnerCommissionPercentage()) / 100D));
        pool.setText(String.valueOf(rouletteAfterCommissionPrize));

        if (item.getReturnPercentage() != 0) {
            returnPercentage.setVisibility(View.VISIBLE);
            returnPercentage.setText("Return: " + item.getReturnPercentage() + "% of entry bet.");
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so the row layout does not shift
            // between games.
            returnPercentage.setVisibility(View.INVISIBLE);
        }

        title.setText("Game #" + item.getId());
    }

    public void unbind() {
        // Called by the adapter when the row leaves the window, so no subscription outlives the
        // visible row.
        compositeSubscription.clear();
    }
}
