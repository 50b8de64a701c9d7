/*
 * Shows an info dialog with an icon font and an HTML warning text, and lets the user tick a box so
 * it stops appearing. The choice is written at once to the given preferences under one key.
 * shouldShowAgain reads that key back, defaulting to true, so callers can check it before showing
 * the dialog.
 */
package com.sollaren.mobskin.earn;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.util2.FontUtils;
import com.sollaren.skinlion.android.R;

public class TapjoyDialog extends Dialog {

    private SharedPreferences prefs;

    @BindView(R.id.info_icon)
    TextView icon;

    @BindView(butterknife.R.id.text)
    TextView message;

    @BindView(R.id.okButton)
    Button okButton;

    @BindView(R.id.showAgain)
    CheckBox showAgainCheckBox;

    @BindView(R.id.showAgainLayout)
    LinearLayout showAgainLayout;

    public TapjoyDialog(Context context, SharedPreferences prefs) {
        super(context);
        setContentView(R.layout.dialog_info);
        // Binding must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);
        this.prefs = prefs;

        icon.setTypeface(FontUtils.loadTypeface(getContext(), "fontawesome-webfont.ttf"));
        message.setText(Html.fromHtml(context.getString(R.string.earn_offerwall_warning)));

        showAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row toggles the box, which in turn fires the checked
                // listener below.
                showAgainCheckBox.performClick();
            }
        });

        showAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored flag is the inverse of the box: ticked means the dialog should not
                // show again.
                setShowInfo(!isChecked);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    protected void setShowInfo(boolean show) {
        // apply writes in the background, so this returns without waiting for the disk.
        prefs.edit().putBoolean("TAPJOY_INFO_DIALOG", show).apply();
    }

    public boolean shouldShowAgain() {
        return prefs.getBoolean("TAPJOY_INFO_DIALOG", true);
    }

}
