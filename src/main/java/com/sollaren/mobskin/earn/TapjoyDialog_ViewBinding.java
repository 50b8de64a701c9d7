/*
 * Binds the five views of a TapjoyDialog from a source view into its fields, and clears them on
 * unbind. The message view is found by the text id from butterknife's R class, while the other
 * four use the app's R ids. Any missing or mistyped view makes construction throw.
 */
package com.sollaren.mobskin.earn;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TapjoyDialog_ViewBinding implements Unbinder {
  private TapjoyDialog target;

  public TapjoyDialog_ViewBinding(TapjoyDialog target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.text, "field 'message'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, com.sollaren.skinlion.android.R.id.info_icon, "field 'icon'", TextView.class);
    target.showAgainCheckBox = Utils.findRequiredViewAsType(source, com.sollaren.skinlion.android.R.id.showAgain, "field 'showAgainCheckBox'", CheckBox.class);
    target.okButton = Utils.findRequiredViewAsType(source, com.sollaren.skinlion.android.R.id.okButton, "field 'okButton'", Button.class);
    target.showAgainLayout = Utils.findRequiredViewAsType(source, com.sollaren.skinlion.android.R.id.showAgainLayout, "field 'showAgainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TapjoyDialog target = this.target;
    // Unbinding twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.icon = null;
    target.showAgainCheckBox = null;
    target.okButton = null;
    target.showAgainLayout = null;
  }
}
