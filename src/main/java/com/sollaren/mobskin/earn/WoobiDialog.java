/*
 * Dialog subclass with only a protected, argument-free constructor.
 */
package com.sollaren.mobskin.earn;

import android.app.Dialog;

public class WoobiDialog extends Dialog {
    protected WoobiDialog() {
        super(null);
    }
}
