/*
 * Reads and writes JSON text files in a gpns folder on external storage. When storage is not
 * mounted, getAppFolderPath returns an empty path. With an empty folder path, reads give an empty
 * object and writes return false without touching the disk.
 */
package com.ixtefen.android.gpns.utility;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class FileUtil {
    private static final String APP_FOLDER_NAME = "gpns";

    public static String getAppFolderPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return new File(Environment.getExternalStorageDirectory(), APP_FOLDER_NAME).getPath();
    }

    public static JSONObject readFile(String folder, String name) {
        try {
            if (!TextUtils.isEmpty(folder)) {
                return new JSONObject(new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // No file or no JSON in it: an empty object.
        }
        return new JSONObject();
    }

    public static boolean saveToFile(String folder, String name, String data) {
        if (TextUtils.isEmpty(folder)) {
            return false;
        }
        try {
            // mkdirs also creates missing parent folders. Its result is ignored, so a failure to
            // create them shows up as the write's exception.
            new File(folder).mkdirs();
            // Files.write truncates an existing file, so the data replaces its whole content.
            Files.write(new File(folder, name).toPath(), data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            AppLogger.e(e);
            return false;
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
