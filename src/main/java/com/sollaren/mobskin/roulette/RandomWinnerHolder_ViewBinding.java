/*
 * Connects the eleven annotated view fields of RandomWinnerHolder to views found by id in the row
 * view. unbind sets all eleven back to null, together with its own link to the holder. A second
 * unbind throws IllegalStateException, so each binding can be released only once.
 */
package com.sollaren.mobskin.roulette;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollaren.skinlion.android.R;

public class RandomWinnerHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private RandomWinnerHolder target;

  /**
   * Annotated UiThread because it reads views from the view hierarchy and should be called on the
   * main thread.
   */
  @UiThread
  public RandomWinnerHolder_ViewBinding(RandomWinnerHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if its id is absent from the row or the view has
    // another class, so the inflated row must contain all eleven ids with matching view types.
    target.entryBet = Utils.findRequiredViewAsType(source, R.id.randomWinnerEntryBet, "field 'entryBet'", TextView.class);
    target.joinButton = Utils.findRequiredViewAsType(source, R.id.item_random_winner_join, "field 'joinButton'", Button.class);
    target.participantsText = Utils.findRequiredViewAsType(source, R.id.itemRandomWinnerParticipantsCount, "field 'participantsText'", TextView.class);
    target.pool = Utils.findRequiredViewAsType(source, R.id.randomWinnerPool, "field 'pool'", TextView.class);
    target.returnPercentage = Utils.findRequiredViewAsType(source, R.id.item_random_winner_return, "field 'returnPercentage'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.randomWinnerGameName, "field 'title'", TextView.class);
    target.endsIn = Utils.findRequiredViewAsType(source, R.id.item_random_winner_end_time, "field 'endsIn'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_random_winner_content, "field 'content'", LinearLayout.class);
    target.pointsIcon = Utils.findRequiredViewAsType(source, R.id.randomWinnerPointsIcon, "field 'pointsIcon'", TextView.class);
    target.entryBetPointsIcon = Utils.findRequiredViewAsType(source, R.id.randomWinnerEntryBetIcon, "field 'entryBetPointsIcon'", TextView.class);
    target.winChance = Utils.findRequiredViewAsType(source, R.id.randomWinnerWinChance, "field 'winChance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomWinnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the fields drops the holder's references to the row views after release.
    target.entryBet = null;
    target.joinButton = null;
    target.participantsText = null;
    target.pool = null;
    target.returnPercentage = null;
    target.title = null;
    target.endsIn = null;
    target.content = null;
    target.pointsIcon = null;
    target.entryBetPointsIcon = null;
    target.winChance = null;
  }
}
