package com.privinex.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privinex.sdk.rest.model.Transaction;

import lib.sdk.core.R;

/**
 * An open offer of the history, whose credits have not arrived: its name and a button to report
 * the missing credits.
 */
public class OpenOfferView extends LinearLayout {
    /**
     * Public so the list owner can attach the report click. It is set only after inflation.
     */
    public Button reportButton;

    public OpenOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        reportButton = findViewById(R.id.report_button);
    }

    /**
     * Only the offer name is shown in this row.
     */
    public void setModel(Transaction transaction) {
        ((TextView) findViewById(R.id.open_offer_name)).setText(transaction.getOfferName());
    }
}
