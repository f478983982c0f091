/*
 * Deletes a folder tree depth first: each child goes before its parent, because File.delete
 * removes only empty folders.
 */
package com.velrotor.reader.sollazo.weekliwebwidgets.download;

import java.io.File;

public class WISFilesDownloader {

    /**
     * Removes the folder with all it holds.
     */
    public static void deleteDirectory(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
