/*
 * Bean that Moshi maps a stored publication index to. It differs from a brochure in having online
 * dates in place of validity dates and in having no distributor.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.services;

import java.util.ArrayList;

/**
 * A stored publication, as kept in its type's index.json. Its pages and resources hold what a
 * brochure's do.
 */
public class WISPublicationDocument {

    /**
     * Identifier that documentWebView is given to find this publication.
     */
    private int id;
    private String title;
    /**
     * Online window bounds, kept as the JSON's strings.
     */
    private String onlineFrom;
    private String onlineTo;
    private int numberOfPages;
    private String coverImageURL;
    private String html;
    /**
     * What WISPublicationService.documentWebView loads into its web view.
     */
    private String htmlLocation;
    /**
     * Moshi needs PagesArrayListMoshiAdapter to handle this ArrayList field.
     */
    private ArrayList<Pages> pages;
    private ArrayList<Resources> resources;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getOnlineFrom() { return onlineFrom; }
    public void setOnlineFrom(String onlineFrom) { this.onlineFrom = onlineFrom; }
    public String getOnlineTo() { return onlineTo; }
    public void setOnlineTo(String onlineTo) { this.onlineTo = onlineTo; }
    public int getNumberOfPages() { return numberOfPages; }
    public void setNumberOfPages(int numberOfPages) { this.numberOfPages = numberOfPages; }
    public String getCoverImageURL() { return coverImageURL; }
    public void setCoverImageURL(String coverImageURL) { this.coverImageURL = coverImageURL; }
    public String getHtml() { return html; }
    public void setHtml(String html) { this.html = html; }
    public String getHtmlLocation() { return htmlLocation; }
    public void setHtmlLocation(String htmlLocation) { this.htmlLocation = htmlLocation; }
    public ArrayList<Pages> getPages() { return pages; }
    public void setPages(ArrayList<Pages> pages) { this.pages = pages; }
    public ArrayList<Resources> getResources() { return resources; }
    public void setResources(ArrayList<Resources> resources) { this.resources = resources; }

    /**
     * The subclasses add no fields, but give publication lists their own types, so the adapters
     * have separate methods for them.
     */
    public static class Pages extends WISBrochureDocument.Pages {
    }

    public static class Resources extends WISBrochureDocument.Resources {
    }
}
