package com.velrotor.reader.sollazo.weekliwebwidgets.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.velrotor.reader.sollazo.weekliwebwidgets.activities.WISWebDocumentActivity;
import com.velrotor.reader.sollazo.weekliwebwidgets.download.WISDocumentBrowserConf;
import com.velrotor.reader.sollazo.weekliwebwidgets.download.WISDownloaderConf;
import com.velrotor.reader.sollazo.weekliwebwidgets.download.WISFilesDownloader;
import com.velrotor.reader.sollazo.weekliwebwidgets.moshi.PagesArrayListMoshiAdapter;
import com.velrotor.reader.sollazo.weekliwebwidgets.moshi.ResourcesArrayListMoshiAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that store each brochure or publication under filesDir/sollazo/<type>/<id>/,
 * holding index.html, a Pages and a Resources folder. A per-type index.json maps each product id
 * to its document.
 */
public class WISProductServices {

    private final static String TAG = WISProductServices.class.getSimpleName();
    private final static String RESOURCES_DIR = "Resources";
    private final static String IMAGES_DIR = "Pages";
    private final static String HTML_FILE = "index.html";

    /**
     * Authentication types accepted by getProductURL, choosing the widget URL or the kiosk URL.
     */
    protected static final int WIDGET = 1;
    protected static final int KIOSK = 2;

    protected WebView webView;
    protected Activity activity;
    protected String region;
    protected String slotKey;
    protected String queryStringAttr;
    protected WISDefinitions.ProductType productType;


    /**
     *
     * ------------------------------- URL related ----------------------------------------
     */

    /**
     *
     * The method below returns the url of a product (Publication or Brochure) per authentication type option (WIDGETS / KIOSK) for the webView
     *
     *
     * @param productType the product type of the to be rendered document (see {@link WISDefinitions.ProductType}).
     * @param configuration a {@link WISProductTypeDocument.Brochure} or {@link WISProductTypeDocument.Publication}, matching productType
     * @param authenticationType the authentication type of the to be rendered document, WIDGET or KIOSK
     * @return Url for the requested kind of service for the webView
     */
    public static String getProductURL(WISDefinitions.ProductType productType, Object configuration, int authenticationType) {

        // authenticationType must be WIDGET or KIOSK. Any other value leaves this null, and it is
        // concatenated as the text "null".
        String widgetKioskUrl = null;
        String productUrl = "";

        switch (productType){
            case WISProductTypeBrochure:
                // brochure

                WISProductTypeDocument.Brochure brochure = (WISProductTypeDocument.Brochure) configuration;

                if (authenticationType == WIDGET) widgetKioskUrl = brochure.getWidgetUrl();
                else if (authenticationType == KIOSK) widgetKioskUrl = brochure.getKioskUrl();
                // For example, base W, region R, slot S, key K and extra attributes A give
                // "W?region=R&slot=S&key=K&A". No part is URL-encoded.
                productUrl = widgetKioskUrl + "?region=" + brochure.getRegion() + "&slot=" + brochure.getSlotKey() + "&key=" + brochure.getApiKey() + "&" + brochure.getQueryStringAttr();

                break;

            case WISProductTypePublication:
                // publication

                WISProductTypeDocument.Publication publication = (WISProductTypeDocument.Publication) configuration;

                if (authenticationType == WIDGET) widgetKioskUrl = publication.getWidgetUrl();
                else if (authenticationType == KIOSK) widgetKioskUrl = publication.getKioskUrl();
                productUrl = widgetKioskUrl + "?region=" + publication.getRegion() + "&slot=" + publication.getSlotKey() + "&key=" + publication.getApiKey() + "&" + publication.getQueryStringAttr();
                break;

        }


        return productUrl;
    }

    /**
     * Checks whether the given string is a valid url.
     *
     * @param url the url to check
     * @return true if the url is valid
     */

    public static boolean isValidUrl(String url){
        return URLUtil.isValidUrl(url);
    }

    /**
     * Initiates a WISWebDocumentActivity to display a Publication/Brochure
     *
     *
     * @param activity the caller screen (activity)
     * @param brochureUrl url that you what to open the WISWebDocumentActivity to download a product
     * @param identifier it's the id of the brochure or publication that is to be downloaded
     * @param productType the product type take value that comes from WISDefinitions.ProductType
     * @param documentBrowserConf configuration (see {@link WISDocumentBrowserConf})
     */
    public static void startWebDocumentActivity(Activity activity, String brochureUrl, int identifier, int productType, WISDocumentBrowserConf documentBrowserConf) {

        // The extra keys below must match the ones WISWebDocumentActivity reads.
        Intent i = new Intent(activity, WISWebDocumentActivity.class);
        i.putExtra("brochureUrlTag", brochureUrl);
        i.putExtra("identifierTag", identifier);
        i.putExtra("productTypeTag", productType);
        i.putExtra("documentBrowserConf", documentBrowserConf);

        activity.startActivity(i);

    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     * @return base dir path
     */
    public static String getProductDir(Context context, WISDefinitions.ProductType productType) {

        String dir = null;
        switch (productType) {
            case WISProductTypeBrochure:
                dir = "brochure";
                break;
            case WISProductTypePublication:
                dir = "publication";
                break;
        }
        // Both product types map to their own subfolder under filesDir/sollazo.
        return context.getFilesDir().getPath() + "/sollazo/" + dir;

    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     * @param jsonDoc string json format
     * @return newProduct (Object form WISBrochureDocument || WISPublicationDocument(the object depends on productType))
     */
    public static Object saveGetNewProduct(Context context, WISDefinitions.ProductType productType, String jsonDoc) {

        // 1) get products document list
        HashMap<Integer, Object> productDocuments = getProductDocument(context, productType);

        // 2) default result when the product could not be saved
        Object newProduct = new Object();

        // 3) set product json
        Moshi moshi = new Moshi.Builder().add(new PagesArrayListMoshiAdapter()).add(new ResourcesArrayListMoshiAdapter()).build();
        ParameterizedType type = Types.newParameterizedType(Map.class, Integer.class, Object.class);
        JsonAdapter productsAdapter = moshi.adapter(type);

        // 4) set product type and create dir and save product in selected dir
        switch (productType) {
            case WISProductTypeBrochure:

                WISBrochureDocument brochureDocument = setBrochureDocument(context, productType, jsonDoc);
                if (brochureDocument != null) {
                    // The folder name is the product id, so saving an id that is already stored
                    // reuses its folder and replaces its index entry.
                    String htmlLocation = getProductDir(context, productType) + "/" + brochureDocument.getId();
                    // mkdirs also creates the id folder itself. It has to exist before index.html
                    // can be written into it on the next steps.
                    createDir(htmlLocation + "/" + IMAGES_DIR, productType);
                    createDir(htmlLocation + "/" + RESOURCES_DIR, productType);

                    // 5) create html file
                    if (saveStringToHtmlFile(htmlLocation, HTML_FILE, brochureDocument.getHtml())) {
                        Log.i("WISBrochureProduct", HTML_FILE + " was successfully created.");

                        // 6) clear html from brochures list
                        brochureDocument.setHtml("");

                        // 7) save data
                        productDocuments.put(brochureDocument.getId(), brochureDocument);
                        newProduct = brochureDocument;
                    }
                    else Log.e("WISBrochureProduct", HTML_FILE + " was not created.");
                }
                break;
            case WISProductTypePublication:

                WISPublicationDocument publicationDocument = setPublicationDocument(context, productType, jsonDoc);

                if (publicationDocument != null) {
                    String htmlLocation = getProductDir(context, productType) + "/" + publicationDocument.getId();
                    createDir(htmlLocation + "/" + IMAGES_DIR, productType);
                    createDir(htmlLocation + "/" + RESOURCES_DIR, productType);
                    // 5) create html file
                    if (saveStringToHtmlFile(htmlLocation, HTML_FILE, publicationDocument.getHtml())) {
                        Log.i("WISBrochureProduct", HTML_FILE + " was successfully created.");

                        // 6) clear html from publication list
                        publicationDocument.setHtml("");

                        // 7) save data
                        productDocuments.put(publicationDocument.getId(), publicationDocument);
                        newProduct = publicationDocument;
                    }
                    else Log.e("WISBrochureProduct", HTML_FILE + " was not created.");
                }
                break;
        }

        // The index is rewritten even when nothing was added, which then stores the map exactly as
        // it was read. Object values are written through the adapter of each value's runtime
        // class.
        String jsonDocument = productsAdapter.toJson(productDocuments);
        WISJsonServices.saveData(jsonDocument, getProductDir(context, productType) + "/index.json");

        // When parsing or writing fails, this is a bare Object rather than a document, so callers
        // must check its type before casting.
        return newProduct;
    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     * @param documentID id of the product
     */
    public static void deleteProduct(Context context, WISDefinitions.ProductType productType, int documentID) {

        HashMap<Integer, Object> productDocuments = getProductDocument(context, productType);

        // 3) set product json
        Moshi moshi = new Moshi.Builder().add(new PagesArrayListMoshiAdapter()).add(new ResourcesArrayListMoshiAdapter()).build();
        ParameterizedType type = Types.newParameterizedType(Map.class, Integer.class, Object.class);
        JsonAdapter productsAdapter = moshi.adapter(type);

        // 4) delete the product dir
        switch (productType) {
            case WISProductTypeBrochure:

                // Values are WISBrochureDocument here only because getProductDocument read them
                // with the brochure adapter.
                WISBrochureDocument brochureDocument = (WISBrochureDocument) productDocuments.get(documentID);

                if (brochureDocument != null) {
                    WISFilesDownloader.deleteDirectory(getProductDir(context, productType) + "/" + brochureDocument.getId());
                }

                break;
            case WISProductTypePublication:

                WISPublicationDocument publicationDocument = (WISPublicationDocument) productDocuments.get(documentID);
                if (publicationDocument != null) {
                    WISFilesDownloader.deleteDirectory(getProductDir(context, productType) + "/" + publicationDocument.getId());
                }

                break;
        }
        // Removing an id that is not stored leaves the map unchanged, but the index file is still
        // rewritten.
        productDocuments.remove(documentID);

        String jsonDocument = productsAdapter.toJson(productDocuments);
        WISJsonServices.saveData(jsonDocument, getProductDir(context, productType) + "/index.json");

    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     *
     * @return HashMap<Integer, Object> (key is the id of the product and the object is the Publication/Brochure (see above on WISBrochureDocument || WISPublicationDocument)
     */
    public static HashMap<Integer, Object> getProductDocument(Context context, WISDefinitions.ProductType productType) {

        Moshi moshi = new Moshi.Builder().add(new PagesArrayListMoshiAdapter()).add(new ResourcesArrayListMoshiAdapter()).build();

        ParameterizedType type = null;

        switch (productType) {
            case WISProductTypeBrochure:
                // A typed adapter per product type makes the values come back as concrete document
                // classes. deleteProduct and getUrls cast to those classes.
                type = Types.newParameterizedType(Map.class, Integer.class, WISBrochureDocument.class);
                break;
            case WISProductTypePublication:
                type = Types.newParameterizedType(Map.class, Integer.class, WISPublicationDocument.class);
                break;
        }

        JsonAdapter productsAdapter = null;

        if (type != null) {
            productsAdapter = moshi.adapter(type);
        }

        // 1) get products document list
        String jsonObject = WISJsonServices.getData(getProductDir(context, productType) + "/index.json");

        HashMap<Integer, Object> productDocuments = null;

        if (productsAdapter != null && jsonObject != null) {
            try {
                // Moshi returns its own Map implementation, so copy it into a HashMap
                Map<Integer, Object> storedDocuments = (Map<Integer, Object>) productsAdapter.fromJson(jsonObject);
                if (storedDocuments != null) productDocuments = new HashMap<>(storedDocuments);
            } catch (IOException e) {
                Log.d(TAG, e.getMessage());
            }
        }

        // 2) if nothing is stored yet, start with an empty products list
        if (productDocuments == null) productDocuments = new HashMap<>();

        return productDocuments;
    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     * @param documentID id of the product
     *
     * @return JSONObject (with Publications/Brochure Object)
     */
    public static JSONObject getJsonDocument(Context context, WISDefinitions.ProductType productType, int documentID) {


        // 1) get products document list
        Object model = getProductDocument(context, productType).get(documentID);

        //2) return data as json object
        JSONObject jsonObject = null;

        try {
            // Only brochures are converted, so a publication always gives an empty object. Null is
            // returned only when a put throws.
            jsonObject = convertToJson(model, productType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     *
     * @param document instance of Publications/Brochure Object
     * @param productType take value that comes from WISDefinitions.ProductType
     * @param context from application
     *
     * @return urls (it returns the urls that need to be downloaded in order to render a complete offline Publications/Brochure)
     */
    public static ArrayList<WISDownloaderConf> getUrls(Object document, WISDefinitions.ProductType productType, Context context) {

        ArrayList<WISDownloaderConf> urls = new ArrayList<>();
        // A null document yields an empty list, never null.
        if(document == null) return urls;

        String path = getProductDir(context, productType);
        WISDownloaderConf conf;
        String storageLocation;

        // check product type
        switch (productType) {
            case WISProductTypeBrochure:

                WISBrochureDocument bDocument = (WISBrochureDocument) document;

                // For example, id 42 gives .../sollazo/brochure/42/, so pages go to .../42/Pages/
                // and resources to .../42/Resources/. The trailing slash is part of the stored
                // location.
                storageLocation = path + "/" + bDocument.getId() + "/";

                for (WISBrochureDocument.Pages pages : bDocument.getPages()) {
                    conf = new WISDownloaderConf();
                    conf.setUrl(pages.getUrl());
                    conf.setStorageLocation(storageLocation + IMAGES_DIR + "/");
                    urls.add(conf);
                }

                for (WISBrochureDocument.Resources resources : bDocument.getResources()) {
                    conf = new WISDownloaderConf();
                    conf.setUrl(resources.getUrl());
                    conf.setStorageLocation(storageLocation + RESOURCES_DIR + "/");
                    urls.add(conf);
                }
                break;
            case WISProductTypePublication:

                WISPublicationDocument pDocument = (WISPublicationDocument) document;

                storageLocation = path + "/" + pDocument.getId() + "/";

                for (WISPublicationDocument.Pages pages : pDocument.getPages()) {
                    conf = new WISDownloaderConf();
                    conf.setUrl(pages.getUrl());
                    conf.setStorageLocation(storageLocation + IMAGES_DIR + "/");
                    urls.add(conf);
                }

                for (WISPublicationDocument.Resources resources : pDocument.getResources()) {
                    conf = new WISDownloaderConf();
                    conf.setUrl(resources.getUrl());
                    conf.setStorageLocation(storageLocation + RESOURCES_DIR + "/");
                    urls.add(conf);
                }
                break;
        }

        return urls;
    }

    /**
     *
     * @param path turns path into encoded base64 string
     * @return base 64 size string
     * @throws FileNotFoundException
     */
    public static String base64(String path) throws FileNotFoundException {
        // A null path or a file that does not exist returns null instead of throwing.
        if (path == null) return null;
        if (!new File(path).exists()) return null;

        InputStream inputStream = new FileInputStream(path);
        byte[] bytes;
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (inputStream) {
            for (int readNum; (readNum = inputStream.read(buffer)) != -1; ) {
                output.write(buffer, 0, readNum);
            }
        } catch (IOException e) {
            // A read error is only printed, and whatever was read before it is still encoded and
            // returned.
            e.printStackTrace();
        }

        bytes = output.toByteArray();
        // DEFAULT wraps the output with line breaks, so callers embedding it in a data URL get a
        // multi-line string.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     *
     * @param activity caller screen
     * @param url you what to open a Browser that is external from your Application
     */
    public static void openExternalWebBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Throws ActivityNotFoundException when no installed app can view the URL.
        activity.startActivity(intent);
    }

    /**
     *
     * @param activity caller screen
     * @param url it opens a Browser that is internal within your Application
     */
    public static void openInternalWebBrowser(Activity activity, String url) {


        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     *
     * @return list of all stored Publications/ Brochures (Usually this is an offline list of Publications/ Brochures)
     */
    protected static ArrayList<Object> offlineDocument(Context context, WISDefinitions.ProductType productType) {
        // Returns the stored documents of one type, in no guaranteed order.
        return getDocumentsList(getProductDocument(context, productType));
    }


    /*
     * ------------------- Private Methods --------------------------------------------------
     */

    /**
     * Creates an html file in a folder in files folder of the application
     *
     * @param path
     * @param filename
     * @param html
     * @return true if the file was written
     */
    private static boolean saveStringToHtmlFile(String path, String filename, String html) {

        // Stays false when the file cannot be opened or written, so the caller skips saving the
        // product.
        boolean result = false;

        File file = new File(path, filename);

        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // getBytes() uses the platform default charset, which is UTF-8 on Android. An existing
            // index.html is overwritten. The stream is closed on the error path too, and a failing
            // close below still counts as a failure.
            outputStream.write(html.getBytes());
            outputStream.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     *
     * @param model the stored document to convert (only brochures are converted)
     * @param productType take value that comes from WISDefinitions.ProductType
     * @return JSONObject
     * @throws JSONException
     */
    private static JSONObject convertToJson(Object model, WISDefinitions.ProductType productType) throws JSONException {

        JSONObject jsonObject = new JSONObject();


        switch (productType) {

            case WISProductTypeBrochure:
                WISBrochureDocument brochure = (WISBrochureDocument) model;

                if (brochure != null) {
                    jsonObject.put("id", brochure.getId());
                    jsonObject.put("title", brochure.getTitle());
                    jsonObject.put("validFrom", brochure.getValidFrom());
                    jsonObject.put("validTo", brochure.getValidTo());
                    jsonObject.put("onlineTo", brochure.getOnlineTo());
                    jsonObject.put("numberOfPages", brochure.getNumberOfPages());
                    jsonObject.put("distributorName", brochure.getDistributorName());
                    jsonObject.put("coverImageURL", brochure.getCoverImageURL());
                    jsonObject.put("pages", brochure.getPages());
                }
                break;
            default:
                break;
        }

        return jsonObject;
    }

    /**
     *
     * @param path
     * @param productType take value that comes from WISDefinitions.ProductType
     */
    private static void createDir(String path, WISDefinitions.ProductType productType) {

        File file = new File(path);
        // An existing folder is accepted as is. A folder that cannot be created is only logged,
        // and the later file write then fails.
        if (!file.exists() && !file.mkdirs())
            switch (productType) {
                case WISProductTypeBrochure:
                    Log.e("WISBrochureProduct", "Directory: " + path + " was not created.");
                    break;
                case WISProductTypePublication:
                    Log.e("WISPublicationProduct", "Directory: " + path + " was not created.");
                    break;
                default:
                    break;
            }
    }

    /**
     * Method to retrieve a clean file name from a url.
     *
     * @param url
     * @return Just a file name without url path or filter information.
     */
    private static String getFileNameUrl(String url) {
        String filename;
        int index;

        if ((url == null) || (url.length() == 0)) {
            return "";
        }

        // Cut everything after the question mark.
        index = url.lastIndexOf('?');
        if (index > 0) {
            url = url.substring(0, index);
        }

        // Find the last forward-slash.
        index = url.lastIndexOf(File.separatorChar);

        // Extract the last part of the url (the filename).
        if (index >= 0) {
            filename = url.substring(index + 1);
        } else {
            filename = url;
        }

        return filename;
    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     * @param jsonDoc string json format
     *
     * @return Brochure Product to be displayed within the application
     */
    private static WISBrochureDocument setBrochureDocument(Context context, WISDefinitions.ProductType productType, String jsonDoc) {

        WISBrochureDocument brochureDocument = null;
        try {

            JSONObject jsonData = new JSONObject(jsonDoc);

            brochureDocument = new WISBrochureDocument();

            brochureDocument.setId(jsonData.getInt("id"));
            brochureDocument.setTitle(jsonData.getString("title"));
            brochureDocument.setValidFrom(jsonData.getString("validFrom"));
            brochureDocument.setValidTo(jsonData.getString("validTo"));
            brochureDocument.setOnlineTo(jsonData.getString("onlineTo"));
            brochureDocument.setNumberOfPages(jsonData.getInt("numberOfPages"));
            brochureDocument.setDistributorName(jsonData.getString("distributorName"));
            brochureDocument.setCoverImageURL(jsonData.getString("coverImageURL"));
            brochureDocument.setHtml(jsonData.getString("html"));

            String htmlDir = getProductDir(context, productType) + "/" + brochureDocument.getId() + "/";
            // The file URL points at the index.html written later by saveGetNewProduct, in the
            // same id folder.
            String htmlFile = "file:///" + htmlDir + HTML_FILE;
            brochureDocument.setHtmlLocation(htmlFile);

            JSONArray pagesArray = jsonData.getJSONArray("pages");

            WISBrochureDocument.Pages pages;
            ArrayList<WISBrochureDocument.Pages> pagesList = new ArrayList<>();

            for (int i = 0; i < pagesArray.length(); i++) {

                pages = new WISBrochureDocument.Pages();

                pages.setPageNum(pagesArray.getJSONObject(i).getInt("page"));
                pages.setUrl(pagesArray.getJSONObject(i).getString("url"));
                pages.setFileName(pagesArray.getJSONObject(i).getString("fileName"));
                // Only the path is computed here. The image itself is fetched later through the
                // list built by getUrls.
                pages.setImageLocal(localFilePath(htmlDir + IMAGES_DIR, pages.getFileName()));

                pagesList.add(pages);
            }

            brochureDocument.setPages(pagesList);

            JSONArray resourcesArray = jsonData.getJSONArray("resources");

            WISBrochureDocument.Resources resources;
            ArrayList<WISBrochureDocument.Resources> resourcesList = new ArrayList<>();

            for (int i = 0; i < resourcesArray.length(); i++) {

                resources = new WISBrochureDocument.Resources();

                resources.setUrl(resourcesArray.getJSONObject(i).getString("url"));
                resources.setFileName(resourcesArray.getJSONObject(i).getString("fileName"));

                resources.setUrlLocal(localFilePath(htmlDir + RESOURCES_DIR, resources.getFileName()));

                resourcesList.add(resources);
            }

            brochureDocument.setResources(resourcesList);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return brochureDocument;
    }

    /**
     *
     * @param context from application
     * @param productType take value that comes from WISDefinitions.ProductType
     * @param jsonDoc string json format
     *
     * @return Publication Product to be displayed within the application
     */
    private static WISPublicationDocument setPublicationDocument(Context context, WISDefinitions.ProductType productType, String jsonDoc) {

        WISPublicationDocument publicationDocument = null;
        try {

            JSONObject jsonData = new JSONObject(jsonDoc);

            publicationDocument = new WISPublicationDocument();

            publicationDocument.setId(jsonData.getInt("id"));
            publicationDocument.setTitle(jsonData.getString("title"));
            publicationDocument.setOnlineFrom(jsonData.getString("onlineFrom"));
            publicationDocument.setOnlineTo(jsonData.getString("onlineTo"));
            publicationDocument.setNumberOfPages(jsonData.getInt("numberOfPages"));
            publicationDocument.setCoverImageURL(jsonData.getString("coverImageURL"));
            publicationDocument.setHtml(jsonData.getString("html"));

            String htmlDir = getProductDir(context, productType) + "/" + publicationDocument.getId() + "/";
            String htmlFile = "file:///" + htmlDir + HTML_FILE;
            publicationDocument.setHtmlLocation(htmlFile);

            JSONArray pagesArray = jsonData.getJSONArray("pages");

            WISPublicationDocument.Pages pages;
            ArrayList<WISPublicationDocument.Pages> pagesList = new ArrayList<>();

            for (int i = 0; i < pagesArray.length(); i++) {

                pages = new WISPublicationDocument.Pages();

                pages.setPageNum(pagesArray.getJSONObject(i).getInt("page"));
                pages.setUrl(pagesArray.getJSONObject(i).getString("url"));
                pages.setFileName(pagesArray.getJSONObject(i).getString("fileName"));
                pages.setImageLocal(localFilePath(htmlDir + IMAGES_DIR, pages.getFileName()));

                pagesList.add(pages);
            }

            publicationDocument.setPages(pagesList);

            JSONArray resourcesArray = jsonData.getJSONArray("resources");

            WISPublicationDocument.Resources resources;
            ArrayList<WISPublicationDocument.Resources> resourcesList = new ArrayList<>();

            for (int i = 0; i < resourcesArray.length(); i++) {

                resources = new WISPublicationDocument.Resources();

                resources.setUrl(resourcesArray.getJSONObject(i).getString("url"));
                resources.setFileName(resourcesArray.getJSONObject(i).getString("fileName"));
                resources.setUrlLocal(localFilePath(htmlDir + RESOURCES_DIR, resources.getFileName()));

                resourcesList.add(resources);
            }

            publicationDocument.setResources(resourcesList);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return publicationDocument;
    }

    /**
     * Builds the local path of a file inside the given directory.
     *
     * @param dir directory the file belongs to
     * @param fileName name of the file
     * @return local path of the file
     * @throws JSONException if the file name points outside the directory
     */
    private static String localFilePath(String dir, String fileName) throws JSONException {
        File base = new File(dir);
        try {
            String basePath = base.getCanonicalPath();
            // The name is resolved against the folder and must land strictly inside it. For
            // example, "../../x.jpg" under .../42/Pages escapes it, and "" or "." resolves to the
            // folder itself. Both are rejected, so a downloaded file can only be written under
            // this product's folder.
            if (!new File(base, fileName).getCanonicalPath().startsWith(basePath + File.separator)) {
                // A JSONException is thrown so that the parsers' existing catch turns the whole
                // document into null, and nothing is saved for it.
                throw new JSONException("Invalid file name: " + fileName);
            }
        } catch (IOException e) {
            throw new JSONException("Invalid file name: " + fileName);
        }
        // The check uses canonical paths, but the returned path is the uncanonicalised dir joined
        // with the name.
        return dir + "/" + fileName;
    }

    /**
     *
     * @param productHashMap (see {@link #getProductDocument})
     * @return List of download ready elements (either Publication or Brochure object)
     */
    private static ArrayList<Object> getDocumentsList(HashMap<Integer, Object> productHashMap) {

        ArrayList<Object> productList = new ArrayList<>();

        // The order follows HashMap iteration, which is neither by id nor by save order.
        for (Map.Entry<Integer, Object> brochure: productHashMap.entrySet()) {

            productList.add(brochure.getValue());
        }

        return productList;
    }

}
