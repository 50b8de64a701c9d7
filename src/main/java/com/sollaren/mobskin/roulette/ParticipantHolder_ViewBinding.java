/*
 * Finds the participant row's name TextView and photo ImageView by id and stores them in the
 * holder's fields. unbind clears both fields and the link to the holder, and a second unbind
 * throws IllegalStateException, so each binding can be released once.
 */
package com.sollaren.mobskin.roulette;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollaren.skinlion.android.R;

public class ParticipantHolder_ViewBinding implements Unbinder {
  private ParticipantHolder target;

  @UiThread
  public ParticipantHolder_ViewBinding(ParticipantHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the view or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_participant_name, "field 'name'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.item_participant_photo, "field 'photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.name = null;
    target.photo = null;
  }
}
