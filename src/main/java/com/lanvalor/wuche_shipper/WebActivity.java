package com.lanvalor.wuche_shipper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * 功能：网页（协议等），extras "title" 与 "url"
 */
public class WebActivity extends WCBaseActivity {

    @Override
    protected int getContentViewX() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        // Both extras come from the caller, such as SplashActivity's openWeb.
        appBar(getIntent().getStringExtra("title"));
        WebView web_view = (WebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of leaving for a browser.
        web_view.setWebViewClient(new WebViewClient());
        // The URL is loaded exactly as the caller gave it.
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
