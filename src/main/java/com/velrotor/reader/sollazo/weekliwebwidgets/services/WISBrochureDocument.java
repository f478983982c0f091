/*
 * Getter and setter bean that Moshi reads from and writes to a stored brochure index. Its nested
 * Pages and Resources each describe one downloaded file by its remote url, its file name and its
 * local location. The publication document's nested types extend these two, so both documents
 * share one shape for pages and resources.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.services;

import java.util.ArrayList;

/**
 * A stored brochure, as kept in its type's index.json. A Java class: Moshi's reflective adapter
 * refuses Kotlin ones.
 */
public class WISBrochureDocument {

    /**
     * Identifier that the services look documents up by; the activity test stores a document with
     * 7 and finds none under 8.
     */
    private int id;
    private String title;
    /**
     * Validity bounds are kept as the JSON's strings and are never parsed here.
     */
    private String validFrom;
    private String validTo;
    private String onlineTo;
    /**
     * Taken from the JSON as given; it is not worked out from the size of pages.
     */
    private int numberOfPages;
    private String distributorName;
    private String coverImageURL;
    /**
     * Kept apart from htmlLocation, which is what documentWebView loads.
     */
    private String html;
    private String htmlLocation;
    /**
     * Moshi can read and write this ArrayList field only through PagesArrayListMoshiAdapter.
     */
    private ArrayList<Pages> pages;
    /**
     * Moshi can read and write this ArrayList field only through ResourcesArrayListMoshiAdapter.
     */
    private ArrayList<Resources> resources;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getValidFrom() { return validFrom; }
    public void setValidFrom(String validFrom) { this.validFrom = validFrom; }
    public String getValidTo() { return validTo; }
    public void setValidTo(String validTo) { this.validTo = validTo; }
    public String getOnlineTo() { return onlineTo; }
    public void setOnlineTo(String onlineTo) { this.onlineTo = onlineTo; }
    public int getNumberOfPages() { return numberOfPages; }
    public void setNumberOfPages(int numberOfPages) { this.numberOfPages = numberOfPages; }
    public String getDistributorName() { return distributorName; }
    public void setDistributorName(String distributorName) { this.distributorName = distributorName; }
    public String getCoverImageURL() { return coverImageURL; }
    public void setCoverImageURL(String coverImageURL) { this.coverImageURL = coverImageURL; }
    public String getHtml() { return html; }
    public void setHtml(String html) { this.html = html; }
    public String getHtmlLocation() { return htmlLocation; }
    public void setHtmlLocation(String htmlLocation) { this.htmlLocation = htmlLocation; }
    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in the document.
     */
    public ArrayList<Pages> getPages() { return pages; }
    public void setPages(ArrayList<Pages> pages) { this.pages = pages; }
    public ArrayList<Resources> getResources() { return resources; }
    public void setResources(ArrayList<Resources> resources) { this.resources = resources; }

    /**
     * A page image: its number, where it is fetched from and where it is stored.
     */
    public static class Pages {
        private int pageNum;
        private String url;
        private String fileName;
        /**
         * Where the page image is stored on the device, as opposed to url, where it is fetched
         * from.
         */
        private String imageLocal;

        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getFileName() { return fileName; }
        public void setFileName(String fileName) { this.fileName = fileName; }
        public String getImageLocal() { return imageLocal; }
        public void setImageLocal(String imageLocal) { this.imageLocal = imageLocal; }
    }

    /**
     * A file the html uses: where it is fetched from and where it is stored.
     */
    public static class Resources {
        private String url;
        private String fileName;
        /**
         * Local location of the resource, the stored counterpart of url.
         */
        private String urlLocal;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getFileName() { return fileName; }
        public void setFileName(String fileName) { this.fileName = fileName; }
        public String getUrlLocal() { return urlLocal; }
        public void setUrlLocal(String urlLocal) { this.urlLocal = urlLocal; }
    }
}
