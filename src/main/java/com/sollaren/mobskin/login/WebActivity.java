/*
 * Shows one web page in a WebView, loading the address from the intent's "url" extra once the
 * layout is set.
 */
package com.sollaren.mobskin.login;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollaren.mobskin.AppComponent;
import com.sollaren.mobskin.BaseActivity;
import com.sollaren.skinlion.android.R;

/**
 * Shows the page whose address LoginActivity passes in the "url" extra (privacy policy, terms).
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Left empty: the activity takes nothing from the app component.
     */
    @Override
    protected void inject(AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding must follow setContentView, or the WebView field would stay null.
        ButterKnife.bind(this);

        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
