package com.sollaren.mobskin.user;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.skinlion.android.R;

public class RefundTransactionDialog extends Dialog {

    @BindView(R.id.itemTitle)
    TextView itemTitle;

    public RefundTransactionDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_refund_transaction);
        ButterKnife.bind(this);
    }

    /**
     * Asks whether the exchange of the named item should be refunded; onConfirm runs only when
     * the refund button is tapped.
     */
    public void ask(String itemName, Runnable onConfirm) {
        itemTitle.setText(getContext().getString(R.string.refund_transaction_question, itemName));
        findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        findViewById(R.id.refundButton).setOnClickListener(v -> {
            dismiss();
            onConfirm.run();
        });
        show();
    }
}
