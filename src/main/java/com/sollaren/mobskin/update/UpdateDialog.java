/*
 * Shows a modal prompt that offers to open the app's store listing. Update starts a view intent
 * for the URL from UpdateChecker.getStoreUrl and then closes the dialog; Later only closes it. The
 * views are bound and the listeners attached in the constructor, so a new instance is ready to
 * show at once.
 */
package com.sollaren.mobskin.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.util2.FontUtils;
import com.sollaren.skinlion.android.R;

public class UpdateDialog extends Dialog {

    @BindView(R.id.download_icon)
    TextView icon;
    @BindView(R.id.updateButton)
    Button updateButton;
    @BindView(R.id.laterButton)
    Button laterButton;

    public UpdateDialog(Context context) {
        super(context);
        // The layout must be set before ButterKnife.bind. Binding looks up download_icon,
        // updateButton and laterButton in this content and fails if any of them is missing.
        setContentView(R.layout.dialog_update);

        // bind the view
        ButterKnife.bind(this);

        // label icon with font awesome
        icon.setTypeface(FontUtils.loadTypeface(getContext(), "fontawesome-webfont.ttf"));

        // take user to play store
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getStoreUrl builds the listing URL from this context's package name, so the link
                // follows the installed application id.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(UpdateChecker.getStoreUrl(getContext())));
                getContext().startActivity(browserIntent);

                // The dialog is dismissed after the activity is started, so the prompt is gone
                // when the user comes back.
                dismiss();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
