/*
 * Fills a history row's name and credit views from a Transaction each time setModel is called.
 */
package com.privinex.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.sdk.rest.model.Transaction;

import lib.sdk.core.R;

/**
 * A completed offer of the history: its name and the credits it gave.
 */
public class TransactionView extends LinearLayout {

    public TransactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adjustment string is shown as it stands with a plus sign in front, so "50" shows as
     * "+50".
     */
    public void setModel(Transaction transaction) {
        ((TextView) findViewById(R.id.transaction_name)).setText(transaction.getOfferName());
        ((TextView) findViewById(R.id.transaction_value)).setText("+" + transaction.currencyAdjustment);
    }
}
