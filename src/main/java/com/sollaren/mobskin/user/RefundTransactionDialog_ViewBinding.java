/*
 * Sets RefundTransactionDialog's itemTitle from the view with id itemTitle in the source view, and
 * nulls it again in unbind. A missing or mistyped view fails when the binding is built.
 */
package com.sollaren.mobskin.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollaren.skinlion.android.R;

public class RefundTransactionDialog_ViewBinding implements Unbinder {
    private RefundTransactionDialog target;

    public RefundTransactionDialog_ViewBinding(RefundTransactionDialog target, View source) {
        this.target = target;
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RefundTransactionDialog target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitle = null;
    }
}
