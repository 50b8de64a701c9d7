/*
 * Shows the support screen: a help text with clickable links and three buttons, one going back,
 * one opening a social page and one starting an e-mail. onCreate sets the layout, binds the views,
 * then fills the text and attaches the listeners. Both setup steps read the bound fields, so they
 * must come after the bind.
 */
package com.sollaren.mobskin.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.AppComponent;
import com.sollaren.mobskin.BaseActivity;
import com.sollaren.mobskin.user.UserManager;
import com.sollaren.skinlion.android.R;

public class SupportActivity extends BaseActivity {

    @BindView(R.id.helpText)
    TextView helpText;

    @BindView(R.id.facebook_button)
    TextView facebookButton;

    @BindView(R.id.email_button)
    TextView emailButton;

    @BindView(R.id.backButton)
    LinearLayout backButton;

    /**
     * Written by SupportActivityInjector.injectUser.
     */
    UserManager user;

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.injectSupportActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);

        setupHelpText();

        setupClickListeners();
    }

    private void setupHelpText() {
        // The link movement method makes the anchors in the HTML string respond to taps; without
        // it the links render but do nothing.
        helpText.setMovementMethod(LinkMovementMethod.getInstance());
        helpText.setText(Html.fromHtml(getString(R.string.support_text_2)));
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // the catch below then opens the web page instead of the app's deep link.
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    //Checks if FB is even installed.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://web.facebook.com/examplepage"));
                } catch (Exception e) {
                    // Any exception, not only a missing package, lands here and opens the plain
                    // web address.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://web.facebook.com/examplepage"));
                }
                startActivity(intent);
            }
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/html");
                // The current time in milliseconds is appended, so two messages sent from this
                // screen get different subjects.
                intent.putExtra(Intent.EXTRA_SUBJECT, "EXAMPLE SUPPORT: " + System.currentTimeMillis());
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(""));
                // The chooser lets the user pick a mail app on every tap instead of going straight
                // to a default one.
                startActivity(Intent.createChooser(intent, "Send e-mail"));
            }
        });
    }
}
