/*
 * Shared singleton that shows a stored publication in a web view.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.services;

import android.app.Activity;
import android.webkit.WebView;

public class WISPublicationService extends WISProductServices {

    private static final WISPublicationService INSTANCE = new WISPublicationService();

    public static WISPublicationService getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the stored publication of that id, if there is one.
     */
    public void documentWebView(Activity activity, WebView webView, int identifier) {
        // The cast expects the publication store to hold WISPublicationDocument values; a null
        // result means nothing loads.
        WISPublicationDocument document = (WISPublicationDocument) getProductDocument(activity, WISDefinitions.ProductType.WISProductTypePublication).get(identifier);
        if (document != null) {
            // File access lets the web view open the stored local html.
            webView.getSettings().setAllowFileAccess(true);
            webView.loadUrl(document.getHtmlLocation());
        }
    }
}
