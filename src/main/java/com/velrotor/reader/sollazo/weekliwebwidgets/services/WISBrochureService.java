package com.velrotor.reader.sollazo.weekliwebwidgets.services;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Loads brochure widgets into web views: widget() and kiosk() each start a new chain whose
 * execute() loads the product URL built from sollazoServices.json and the values set.
 */
public class WISBrochureService extends WISProductServices {

    private static final WISBrochureService INSTANCE = new WISBrochureService();

    private int authenticationType;

    public static WISBrochureService getInstance() {
        return INSTANCE;
    }

    public WISBrochureService widget() {
        return chain(WIDGET);
    }

    public WISBrochureService kiosk() {
        return chain(KIOSK);
    }

    private static WISBrochureService chain(int authenticationType) {
        WISBrochureService service = new WISBrochureService();
        service.authenticationType = authenticationType;
        service.productType = WISDefinitions.ProductType.WISProductTypeBrochure;
        // A chain that sets no slot key passes an empty one.
        service.slotKey = "";
        return service;
    }

    public WISBrochureService activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public WISBrochureService webView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public WISBrochureService slotKey(String slotKey) {
        this.slotKey = slotKey;
        return this;
    }

    public WISBrochureService attrFromQueryString(String queryStringAttr) {
        this.queryStringAttr = queryStringAttr;
        return this;
    }

    public WISBrochureService region(String region) {
        this.region = region;
        return this;
    }

    /**
     * Loads nothing when the settings can't be read.
     */
    public void execute() {
        Object document = new WISProductTypeDocument(activity, productType).getDocument();
        if (!(document instanceof WISProductTypeDocument.Brochure)) return;
        WISProductTypeDocument.Brochure brochure = (WISProductTypeDocument.Brochure) document;
        brochure.setRegion(region);
        brochure.setSlotKey(slotKey);
        brochure.setQueryStringAttr(queryStringAttr);
        webView.loadUrl(getProductURL(productType, brochure, authenticationType));
    }

    /**
     * Loads the stored brochure of that id, if there is one.
     */
    public void documentWebView(Activity activity, WebView webView, int identifier) {
        WISBrochureDocument document = (WISBrochureDocument) getProductDocument(activity, WISDefinitions.ProductType.WISProductTypeBrochure).get(identifier);
        if (document != null) {
            webView.getSettings().setAllowFileAccess(true);
            webView.loadUrl(document.getHtmlLocation());
        }
    }
}
