/*
 * Adapter pairs that let Moshi write ArrayList page fields as plain lists and read lists back into
 * new ArrayLists, for both brochure and publication documents.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISBrochureDocument;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISPublicationDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Moshi has no adapter for ArrayList fields: the documents' page lists go through List.
 */
public class PagesArrayListMoshiAdapter {

    @ToJson
    List<WISBrochureDocument.Pages> brochurePagesToJson(ArrayList<WISBrochureDocument.Pages> pages) {
        // An ArrayList already is a List, so it is handed over as it is.
        return pages;
    }

    @FromJson
    ArrayList<WISBrochureDocument.Pages> brochurePagesFromJson(List<WISBrochureDocument.Pages> pages) {
        // Copies the parsed list into a new ArrayList so it fits the field type.
        return new ArrayList<>(pages);
    }

    @ToJson
    List<WISPublicationDocument.Pages> publicationPagesToJson(ArrayList<WISPublicationDocument.Pages> pages) {
        return pages;
    }

    @FromJson
    ArrayList<WISPublicationDocument.Pages> publicationPagesFromJson(List<WISPublicationDocument.Pages> pages) {
        return new ArrayList<>(pages);
    }
}
