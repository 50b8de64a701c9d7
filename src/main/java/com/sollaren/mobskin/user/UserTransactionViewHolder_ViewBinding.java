/*
 * Assigns the eight view fields of a UserTransactionViewHolder through id lookups in a source
 * view, and resets them in unbind. Each lookup is required and typed, so a missing id or a view of
 * another class fails at construction with a message naming the field. unbind may run once: the
 * target reference is dropped first, so a repeat call is detected.
 */
package com.sollaren.mobskin.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollaren.skinlion.android.R;

public class UserTransactionViewHolder_ViewBinding implements Unbinder {
  private UserTransactionViewHolder target;

  public UserTransactionViewHolder_ViewBinding(UserTransactionViewHolder target, View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.itemName, "field 'itemName'", TextView.class);
    target.itemExterior = Utils.findRequiredViewAsType(source, R.id.itemExterior, "field 'itemExterior'", TextView.class);
    // The itemCost field takes the view with id itemPoints, and the error message names the field,
    // not the id.
    target.itemCost = Utils.findRequiredViewAsType(source, R.id.itemPoints, "field 'itemCost'", TextView.class);
    target.itemDate = Utils.findRequiredViewAsType(source, R.id.itemDate, "field 'itemDate'", TextView.class);
    target.itemStatus = Utils.findRequiredViewAsType(source, R.id.itemStatus, "field 'itemStatus'", TextView.class);
    target.itemCalendarIcon = Utils.findRequiredViewAsType(source, R.id.itemCalendarIcon, "field 'itemCalendarIcon'", TextView.class);
    target.itemPointsIcon = Utils.findRequiredViewAsType(source, R.id.itemPointsIcon, "field 'itemPointsIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    UserTransactionViewHolder target = this.target;
    // The second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views, even while the holder itself
    // stays reachable.
    target.itemImage = null;
    target.itemName = null;
    target.itemExterior = null;
    target.itemCost = null;
    target.itemDate = null;
    target.itemStatus = null;
    target.itemCalendarIcon = null;
    target.itemPointsIcon = null;
  }
}
