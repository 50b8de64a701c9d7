/*
 * Binds four views of a ShareFacebookDialog from a source view into the dialog's fields at
 * construction, and clears them again on unbind. A missing view or one of the wrong type makes the
 * lookup throw. unbind may run only once.
 */
package com.sollaren.mobskin.earn;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollaren.skinlion.android.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class ShareFacebookDialog_ViewBinding implements Unbinder {
  private ShareFacebookDialog target;

  public ShareFacebookDialog_ViewBinding(ShareFacebookDialog target, View source) {
    this.target = target;

    // The quoted field names appear in the exception thrown when a view is missing or has another
    // type.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", Button.class);
    // The text id comes from butterknife's R class, which carries the app's ids; each lookup still
    // fails at bind time if this dialog's layout lacks the view.
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    ShareFacebookDialog target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the local copy is what the field clearing below
    // works on.
    this.target = null;

    target.shareButton = null;
    target.text = null;
    target.content = null;
    target.progressBar = null;
  }
}
