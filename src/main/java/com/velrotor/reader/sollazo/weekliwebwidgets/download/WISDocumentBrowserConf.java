/*
 * Parcelable carrying one flag for the document viewer; the flag is written as a single byte and
 * read back from the same place.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the document viewer opens a product; it travels in the viewer's intent and saved state.
 */
public class WISDocumentBrowserConf implements Parcelable {

    /**
     * When true, the viewer loads the stored copy if one exists for the id; the activity test
     * shows that it loads the URL otherwise.
     */
    private boolean loadOfflineDocumentOnOpenDocumentViewer;

    public WISDocumentBrowserConf() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; any nonzero byte counts as true.
     */
    protected WISDocumentBrowserConf(Parcel in) {
        loadOfflineDocumentOnOpenDocumentViewer = in.readByte() != 0;
    }

    public boolean isLoadOfflineDocumentOnOpenDocumentViewer() {
        return loadOfflineDocumentOnOpenDocumentViewer;
    }

    public void setLoadOfflineDocumentOnOpenDocumentViewer(boolean loadOfflineDocumentOnOpenDocumentViewer) {
        this.loadOfflineDocumentOnOpenDocumentViewer = loadOfflineDocumentOnOpenDocumentViewer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 1 for true, 0 for false.
        dest.writeByte((byte) (loadOfflineDocumentOnOpenDocumentViewer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this to rebuild the conf from an intent extra or saved state.
     */
    public static final Creator<WISDocumentBrowserConf> CREATOR = new Creator<WISDocumentBrowserConf>() {
        @Override
        public WISDocumentBrowserConf createFromParcel(Parcel in) {
            return new WISDocumentBrowserConf(in);
        }

        @Override
        public WISDocumentBrowserConf[] newArray(int size) {
            return new WISDocumentBrowserConf[size];
        }
    };
}
