/*
 * Unbinder for a WoobiDialog. Construction looks up the required text view under butterknife's
 * text id, and that lookup throws if the source lacks it.
 */
package com.sollaren.mobskin.earn;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WoobiDialog_ViewBinding implements Unbinder {
  private WoobiDialog target;

  public WoobiDialog_ViewBinding(WoobiDialog target, View source) {
    TextView message = Utils.findRequiredViewAsType(source, R.id.text, "field 'message'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
