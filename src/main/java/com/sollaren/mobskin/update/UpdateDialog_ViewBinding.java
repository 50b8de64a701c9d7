/*
 * Connects UpdateDialog's three view fields to views looked up by id in a source view, and clears
 * them again in unbind. Each lookup is required and typed, so a layout that lacks one of the ids,
 * or has the wrong view class, fails at construction instead of leaving a null field.
 */
package com.sollaren.mobskin.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollaren.skinlion.android.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'icon'", TextView.class);
    target.updateButton = Utils.findRequiredViewAsType(source, R.id.updateButton, "field 'updateButton'", Button.class);
    target.laterButton = Utils.findRequiredViewAsType(source, R.id.laterButton, "field 'laterButton'", Button.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.updateButton = null;
    target.laterButton = null;
  }
}
