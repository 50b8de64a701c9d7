/*
 * Butter Knife binding for AppnextNativeAdView: the constructor looks up the required adImage
 * ImageView in the source view, and unbind checks the stored target first.
 */
package com.sollaren.mobskin.ads;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollaren.skinlion.android.R;

public class AppnextNativeAdView_ViewBinding implements Unbinder {
  private AppnextNativeAdView target;

  public AppnextNativeAdView_ViewBinding(AppnextNativeAdView target, View source) {
    // Butter Knife throws if the source has no R.id.adImage view or that view is not an ImageView,
    // naming the field in its message.
    ImageView adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
    // The view has no field to receive the binding, so construction always fails.
    throw null;
  }

  @Override
  public void unbind() {
    AppnextNativeAdView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
