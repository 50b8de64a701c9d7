// Stand-in for the Google account chooser (Play services auth, not served here): the screen that
// Auth.GoogleSignInApi.getSignInIntent opens. It shows the account the run names (see
// GoogleSignInStandIn), lets the user type or change the e-mail and name, and returns RESULT_OK
// with that account named, or RESULT_CANCELED on Cancel/Back. Must be declared in the manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoogleSignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        title.setTextSize(20);
        layout.addView(title);

        final EditText email = new EditText(this);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(email);

        final EditText name = new EditText(this);
        name.setHint("Name");
        layout.addView(name);

        final GoogleSignInAccount named = GoogleSignInStandIn.namedAccount();
        if (named != null) {
            email.setText(named.getEmail());
            name.setText(named.getDisplayName());
        }

        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String typedEmail = email.getText().toString().trim();
            if (typedEmail.isEmpty()) {
                email.setError("Required");
                return;
            }
            String typedName = name.getText().toString().trim();
            if (named != null && typedEmail.equals(named.getEmail())) {
                GoogleSignInStandIn.setAccount(typedEmail, typedName.isEmpty() ? null : typedName,
                        named.getIdToken(), named.getServerAuthCode(),
                        named.getPhotoUrl() == null ? null : named.getPhotoUrl().toString());
            } else {
                // A newly typed e-mail gets a null id token and server auth code, though a real
                // sign-in returns those when the options request them.
                GoogleSignInStandIn.setAccount(typedEmail, typedName.isEmpty() ? null : typedName);
            }
            // The intent carries no account, unlike the real chooser's result;
            // getSignInResultFromIntent only needs it to be non-null.
            setResult(RESULT_OK, new Intent());
            finish();
        });
        layout.addView(signIn);

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(cancel);

        setContentView(layout);
    }
}
