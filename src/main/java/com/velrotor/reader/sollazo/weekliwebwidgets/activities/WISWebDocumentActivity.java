/*
 * Shows a brochure or publication in the activity's web view, either from a stored offline copy or
 * by loading its URL. onCreate reads url, identifier, product type and browser configuration from
 * the launching intent on first start, or from the saved bundle when the activity is recreated.
 * onSaveInstanceState writes the same keys back, so a rebuilt activity gets the same values. The
 * offline copy is used only when the product services map holds the identifier and the
 * configuration asks for offline loading; otherwise the document browser loads the URL.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velrotor.reader.sollazo.R;
import com.velrotor.reader.sollazo.weekliwebwidgets.download.WISDocumentBrowserConf;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISBrochureService;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISDefinitions;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISProductServices;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISPublicationService;
import com.velrotor.reader.sollazo.weekliwebwidgets.webViews.WISWebDocumentBrowser;

import java.util.HashMap;

public class WISWebDocumentActivity extends AppCompatActivity {
    /**
     * These keys are shared by the launching intent and the saved state bundle, so renaming one
     * breaks either launching or restoring.
     */
    public static final String BROCHURE_URL_TAG = "brochureUrlTag";
    public static final String IDENTIFIER_TAG = "identifierTag";
    public static final String PRODUCT_TYPE_TAG = "productTypeTag";
    public static final String DOCUMENT_BROWSER_CONF_TAG = "documentBrowserConf";

    private String url;
    private int identifier;
    private int productType;
    private WISDocumentBrowserConf documentConf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.activity_brochure_view);
        if (savedInstanceState == null) {
            this.url = getIntent().getStringExtra(BROCHURE_URL_TAG);
            // A missing identifier or product type reads as 0.
            this.identifier = getIntent().getIntExtra(IDENTIFIER_TAG, 0);
            this.productType = getIntent().getIntExtra(PRODUCT_TYPE_TAG, 0);
            this.documentConf = getIntent().getParcelableExtra(DOCUMENT_BROWSER_CONF_TAG);
        } else {
            this.url = savedInstanceState.getString(BROCHURE_URL_TAG);
            this.identifier = savedInstanceState.getInt(IDENTIFIER_TAG);
            this.productType = savedInstanceState.getInt(PRODUCT_TYPE_TAG);
            this.documentConf = savedInstanceState.getParcelable(DOCUMENT_BROWSER_CONF_TAG);
        }

        // Looks up the stored documents of this product type, keyed by identifier.
        HashMap<Integer, Object> products = WISProductServices.getProductDocument(this, WISDefinitions.ProductType.fromInt(this.productType));
        // Without a configuration, the offline path is never taken.
        boolean loadOfflineDocument = false;
        if (documentConf != null) {
            loadOfflineDocument = documentConf.isLoadOfflineDocumentOnOpenDocumentViewer();
        }
        // A stored document is not enough on its own; the configuration flag must also be set.
        // Product types other than brochure and publication fall to default and leave the web view
        // unloaded.
        if (products.containsKey(this.identifier) && loadOfflineDocument) {
            switch (WISDefinitions.ProductType.fromInt(this.productType)) {
                case WISProductTypeBrochure:
                    //open brochure
                    WISBrochureService.getInstance().documentWebView(this, findViewById(R.id.wvBrochureView), identifier);
                    break;
                case WISProductTypePublication:
                    //open publication
                    WISPublicationService.getInstance().documentWebView(this, findViewById(R.id.wvBrochureView), identifier);
                    break;
                default:
                    break;
            }
        } else {
            WISWebDocumentBrowser.getInstance().activity(this).webView(findViewById(R.id.wvBrochureView)).documentBrowserConf(this.documentConf).url(this.url).start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // url and documentConf are written only when set; on restore, a missing key reads back as
        // null.
        if (this.url != null) {
            state.putString(BROCHURE_URL_TAG, this.url);
        }
        state.putInt(IDENTIFIER_TAG, this.identifier);
        state.putInt(PRODUCT_TYPE_TAG, this.productType);
        if (this.documentConf != null) {
            state.putParcelable(DOCUMENT_BROWSER_CONF_TAG, this.documentConf);
        }
        super.onSaveInstanceState(state);
    }
}
