/*
 * Singleton builder: each setter stores its value on the one shared instance and returns that
 * instance, and start() loads the URL. The values stay set between uses, so a later chain sees
 * earlier settings unless it sets them again.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.webViews;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrotor.reader.sollazo.weekliwebwidgets.download.WISDocumentBrowserConf;

/**
 * Opens a product's online document in a web view; start() loads the URL set.
 */
public class WISWebDocumentBrowser {

    private static final WISWebDocumentBrowser INSTANCE = new WISWebDocumentBrowser();

    private Activity activity;
    private WebView webView;
    private WISDocumentBrowserConf documentBrowserConf;
    private String url;

    public static WISWebDocumentBrowser getInstance() {
        return INSTANCE;
    }

    public WISWebDocumentBrowser activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public WISWebDocumentBrowser webView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public WISWebDocumentBrowser documentBrowserConf(WISDocumentBrowserConf documentBrowserConf) {
        this.documentBrowserConf = documentBrowserConf;
        return this;
    }

    public WISWebDocumentBrowser url(String url) {
        this.url = url;
        return this;
    }

    /**
     * webView must be set before this call, or it fails when it reaches the null view.
     */
    public void start() {
        // Links open inside the web view, not in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
