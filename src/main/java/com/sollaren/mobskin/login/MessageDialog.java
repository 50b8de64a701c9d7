/*
 * Shows a themed dialog with a message line and a status icon drawn from an icon font. The
 * constructor sets the layout, binds the two views and loads the typeface, so every method can use
 * the views right after construction.
 */
package com.sollaren.mobskin.login;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.util2.FontUtils;
import com.sollaren.skinlion.android.R;

public class MessageDialog extends Dialog {

    @BindView(butterknife.R.id.text)
    TextView message;

    @BindView(R.id.fix_icon)
    TextView icon;

    public MessageDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_message);
        ButterKnife.bind(this);
        icon.setTypeface(FontUtils.loadTypeface(getContext(), "fontawesome-webfont.ttf"));
    }

    /**
     * Besides rendering the HTML, this makes its links tappable; setMessage sets the string as
     * plain text.
     */
    public void showHtmlMessage(String message) {
        this.message.setMovementMethod(LinkMovementMethod.getInstance());
        this.message.setText(Html.fromHtml(message));
    }

    public void setMessage(String message) {
        this.message.setText(message);
    }

    /**
     * Only 0, 2 and 3 are handled, and any other value leaves the icon as it was. Only 2 touches
     * visibility, so a later call with 0 or 3 does not bring a hidden icon back.
     */
    public void setType(int state) {
        if (state == 0) {
            icon.setText(R.string.fa_ok);
            icon.setTextColor(getContext().getResources().getColor(R.color.green));
        } else if (state == 2) {
            icon.setVisibility(View.GONE);
        } else if (state == 3) {
            icon.setText(R.string.fa_info);
            icon.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
