package com.fenvivel.aichat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivel.aichat.R;

/**
 * Shows one web page (user agreement, privacy policy) inside the app. The title bar takes the
 * page's title; back steps back through the page history, then closes.
 */
public class WebUrlActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_TITLE = "showTitle";

    private WebView webView;

    /**
     * showTitle shows the title bar with its back button; without it the page fills the screen.
     */
    public static void start(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        // A dialog or application context has no task of its own to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        webView = findViewById(R.id.web_main);
        TextView tvTitle = findViewById(R.id.tv_title);
        View back = findViewById(R.id.back);

        int titleVisibility = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, true)
                ? View.VISIBLE : View.GONE;
        tvTitle.setVisibility(titleVisibility);
        back.setVisibility(titleVisibility);
        back.setOnClickListener(v -> finish());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
