/*
 * Binds a FAQ row's title and body views after inflation, and each toggle flips the body between
 * shown and removed from the layout.
 */
package com.privinex.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.sdk.core.R;

/**
 * A FAQ row: the title, and the body that a tap opens or closes.
 */
public class FAQView extends LinearLayout {
    private TextView title;
    private TextView body;

    public FAQView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are looked up only after inflation, so setContent, toggle and reset must not
        // be called before onFinishInflate has run.
        title = findViewById(R.id.faq_title);
        body = findViewById(R.id.faq_body);
    }

    public void setContent(String titleText, String bodyText) {
        title.setText(titleText);
        body.setText(bodyText);
    }

    public void toggle() {
        // GONE rather than INVISIBLE, so a closed body takes no space in the row.
        body.setVisibility(body.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Closes the body. */
    public void reset() {
        body.setVisibility(View.GONE);
    }
}
