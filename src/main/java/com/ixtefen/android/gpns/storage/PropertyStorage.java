/*
 * Keeps string settings as one JSON object in a config file in the app folder; each get reads the
 * whole file, and each set reads, changes and rewrites it, so nothing is cached between calls.
 */
package com.ixtefen.android.gpns.storage;

import com.ixtefen.android.gpns.utility.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyStorage {
    private static String sdFolder = FileUtil.getAppFolderPath();
    private static final String CONFIG_FILE_NAME = "pushservice.config";
    
    public static String getProperty(String key) {
        final JSONObject config = readFile();
        // A missing key gives an empty string, the same result as a stored empty value.
        if(!config.has(key))
            return "";
        
        try{
            return config.getString(key);
        }catch(JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    private static JSONObject readFile(){
        return FileUtil.readFile(sdFolder, CONFIG_FILE_NAME);
    }
    
    private static void saveFile(JSONObject jsonObj){
        FileUtil.saveToFile(sdFolder, CONFIG_FILE_NAME, jsonObj.toString());
    }
    
    public static void setProperty(String key, String value){
        final JSONObject config = readFile();
        try{
            config.put(key, value);
        }catch(JSONException e) {
            e.printStackTrace();
        }
        
        // Runs even when put failed, so the file is rewritten with its earlier contents.
        saveFile(config);
    }
}
