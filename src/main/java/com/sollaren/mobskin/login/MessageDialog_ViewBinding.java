/*
 * Ties the dialog's message text and icon views to MessageDialog's fields and clears them on
 * unbind.
 */
package com.sollaren.mobskin.login;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    // The text id comes from the imported ButterKnife R, while the icon id is taken from the app's
    // R by its full name.
    target.message = Utils.findRequiredViewAsType(source, R.id.text, "field 'message'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.sollaren.skinlion.android.R.id.fix_icon, "field 'icon'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.icon = null;
  }
}
