/*
 * Loads the bundled sollazoServices.json asset and turns the section for one product type into a
 * Brochure or Publication settings object. The constructor stores the activity, whose assets are
 * read, and the product type. getDocument then reads the asset, parses it and picks either the
 * "brochure" or the "publication" object. Only apiKey, hostName, widgetUrl and kioskUrl are filled
 * from the asset, while queryStringAttr, slotKey and region stay null unless their setters are
 * called. getProductURL in WISProductServices reads these values to build a widget or kiosk URL.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.services;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class WISProductTypeDocument {

    /**
     * Used only to reach the asset manager in getJSONFromAsset.
     */
    Activity activity;

    /**
     * Chooses which top-level JSON object getDocument reads.
     */
    private WISDefinitions.ProductType productType;


    public WISProductTypeDocument(Activity activity, WISDefinitions.ProductType productType) {
        this.activity = activity;
        this.productType = productType;
    }

    /**
     * Returns a Brochure or a Publication, or a bare Object when the asset cannot be read, a
     * required key is absent, or the product type matches neither case, so callers must check the
     * runtime type before casting.
     */
    public Object getDocument() {

        Object document = new Object();

        try {

            String jsonString = getJSONFromAsset();
            // A null string means the asset could not be opened or read, so the bare Object is
            // returned without parsing.
            if (jsonString == null) return document;

            JSONObject allData = new JSONObject(jsonString);


            switch (productType) {

                case WISProductTypeBrochure:
                    // brochure
                    document = setBrochuresData(allData.getJSONObject("brochure"));

                    break;
                case WISProductTypePublication:
                    // publication
                    document = setPublicationsData(allData.getJSONObject("publication"));
                    break;
                default:
                    break;

            }

        } catch (JSONException e) {
            // document is assigned only after a builder returns, so any parse failure leaves it as
            // the bare Object created above.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return document;
    }


    /*
     * ------------------- Private Methods --------------------------------------------------
     */

    private Brochure setBrochuresData(JSONObject bJObject) throws Exception {

        // getString throws when any of the four keys is missing, so the exception reaches
        // getDocument and a half-filled Brochure is never returned.
        Brochure brochure = new Brochure();

        brochure.setApiKey(bJObject.getString("apiKey"));
        brochure.setHostName(bJObject.getString("hostName"));

        brochure.setWidgetUrl(bJObject.getString("widgetUrl"));
        brochure.setKioskUrl(bJObject.getString("kioskUrl"));

        return brochure;
    }

    private Publication setPublicationsData(JSONObject pJObject) throws Exception {


        // Reads the same four keys as the brochure branch, taken from the "publication" object
        // instead.
        Publication publication = new Publication();

        publication.setApiKey(pJObject.getString("apiKey"));
        publication.setHostName(pJObject.getString("hostName"));
        publication.setWidgetUrl(pJObject.getString("widgetUrl"));
        publication.setKioskUrl(pJObject.getString("kioskUrl"));

        return publication;
    }

    private String getJSONFromAsset() {

        String json = null;

        try {

            // Reads the bundled sollazoServices.json and decodes it as UTF-8. It returns null when
            // the asset cannot be opened or read.
            InputStream is = activity.getAssets().open("sollazoServices.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    /**
     * A non-static inner class, so every instance needs an enclosing WISProductTypeDocument;
     * setPublicationsData creates it on this one. Its fields match Brochure one for one.
     */
    public class Publication {
        private String apiKey;
        private String hostName;
        /**
         * getProductURL appends this value after a trailing "&"; nothing in this class sets it
         * from the asset.
         */
        private String queryStringAttr;
        private String kioskUrl;
        private String widgetUrl;
        private String slotKey;
        private String region;

        public String getApiKey() {
            return apiKey;
        }

        public String getHostName() {
            return hostName;
        }

        public String getKioskUrl() {
            return kioskUrl;
        }

        public String getQueryStringAttr() {
            return queryStringAttr;
        }

        public String getRegion() {
            return region;
        }

        public String getSlotKey() {
            return slotKey;
        }

        public String getWidgetUrl() {
            return widgetUrl;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public void setKioskUrl(String kioskUrl) {
            this.kioskUrl = kioskUrl;
        }

        public void setQueryStringAttr(String queryStringAttr) {
            this.queryStringAttr = queryStringAttr;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setSlotKey(String slotKey) {
            this.slotKey = slotKey;
        }

        public void setWidgetUrl(String widgetUrl) {
            this.widgetUrl = widgetUrl;
        }
    }

    /**
     * Also a non-static inner class, holding the brochure settings that getProductURL combines
     * into "?region=…&slot=…&key=…&" followed by queryStringAttr.
     */
    public class Brochure {
        private String apiKey;
        private String hostName;
        private String queryStringAttr;
        private String kioskUrl;
        private String widgetUrl;
        private String slotKey;
        private String region;

        public String getApiKey() {
            return apiKey;
        }

        public String getHostName() {
            return hostName;
        }

        public String getKioskUrl() {
            return kioskUrl;
        }

        public String getQueryStringAttr() {
            return queryStringAttr;
        }

        public String getRegion() {
            return region;
        }

        public String getSlotKey() {
            return slotKey;
        }

        public String getWidgetUrl() {
            return widgetUrl;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public void setKioskUrl(String kioskUrl) {
            this.kioskUrl = kioskUrl;
        }

        public void setQueryStringAttr(String queryStringAttr) {
            this.queryStringAttr = queryStringAttr;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setSlotKey(String slotKey) {
            this.slotKey = slotKey;
        }

        public void setWidgetUrl(String widgetUrl) {
            this.widgetUrl = widgetUrl;
        }
    }
}
