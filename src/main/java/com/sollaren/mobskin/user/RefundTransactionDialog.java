package com.sollaren.mobskin.user;

import android.app.Dialog;

public class RefundTransactionDialog extends Dialog {

    protected RefundTransactionDialog() {
        super(null);
    }
}
