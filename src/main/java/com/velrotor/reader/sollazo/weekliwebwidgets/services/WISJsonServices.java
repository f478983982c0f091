package com.velrotor.reader.sollazo.weekliwebwidgets.services;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes the stores' JSON files.
 */
public class WISJsonServices {

    private final static String TAG = WISJsonServices.class.getSimpleName();

    public static void saveData(String json, String path) {
        try {
            Files.write(new File(path).toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "Could not write " + path, e);
        }
    }

    /**
     * @return the file's text, or null when it is not there or can't be read
     */
    public static String getData(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "Could not read " + path, e);
            return null;
        }
    }
}
