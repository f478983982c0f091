/*
 * Adapter pairs that let Moshi write ArrayList resource fields as plain lists and read lists back
 * into new ArrayLists, for both brochure and publication documents.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.moshi;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISBrochureDocument;
import com.velrotor.reader.sollazo.weekliwebwidgets.services.WISPublicationDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Moshi has no adapter for ArrayList fields: the documents' resource lists go through List.
 */
public class ResourcesArrayListMoshiAdapter {

    @ToJson
    List<WISBrochureDocument.Resources> brochureResourcesToJson(ArrayList<WISBrochureDocument.Resources> resources) {
        // An ArrayList already is a List, so no conversion is needed to write it.
        return resources;
    }

    @FromJson
    ArrayList<WISBrochureDocument.Resources> brochureResourcesFromJson(List<WISBrochureDocument.Resources> resources) {
        // Copies the parsed list into a new ArrayList so it matches the field's declared type.
        return new ArrayList<>(resources);
    }

    @ToJson
    List<WISPublicationDocument.Resources> publicationResourcesToJson(ArrayList<WISPublicationDocument.Resources> resources) {
        return resources;
    }

    @FromJson
    ArrayList<WISPublicationDocument.Resources> publicationResourcesFromJson(List<WISPublicationDocument.Resources> resources) {
        return new ArrayList<>(resources);
    }
}
