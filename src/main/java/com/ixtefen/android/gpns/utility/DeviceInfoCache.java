/*
 * Caches device facts as string pairs under one JSON key in a file in the app folder, and falls
 * back to LocalStorage for the device id when the app folder path is empty. load reads the nested
 * object into a map, and save loads, overlays the given entries and rewrites the file, so entries
 * only grow unless remove clears the file first. The single instance has no fields, so all state
 * lives in the file.
 */
package com.ixtefen.android.gpns.utility;

import android.content.Context;
import android.text.TextUtils;

import com.ixtefen.android.gpns.storage.LocalStorage;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Extra device info cache stored in a file in the app folder
 */
public class DeviceInfoCache {
    private static final String DEFAULT_INFO_FILE_NAME = "device.dat";
    private static final String DEVICE_ID_KEY = "generated_device_id";
    private static final String INFO_JSON_KEY = "msdk_info";
    private static DeviceInfoCache mInstance;

    public static DeviceInfoCache getInstance() {
        // Creates the shared instance once under the class lock.
        synchronized (DeviceInfoCache.class) {
            if (mInstance == null) {
                mInstance = new DeviceInfoCache();
            }
        }
        return mInstance;
    }

    private void saveToFile(String data) {
        if (!FileUtil.saveToFile(FileUtil.getAppFolderPath(), DEFAULT_INFO_FILE_NAME, data)) {
            AppLogger.d("save fail: " + FileUtil.getAppFolderPath() + File.separator + DEFAULT_INFO_FILE_NAME);
        }
    }

    public void clear() {
        FileUtil.deleteFile(FileUtil.getAppFolderPath() + File.separator + DEFAULT_INFO_FILE_NAME);
    }

    public String getDeviceId(Context context) {
        String deviceId = null;
        // An empty app folder path means there is no file to use, so the id comes from
        // LocalStorage as a long, and zero or negative becomes an empty string.
        if (TextUtils.isEmpty(FileUtil.getAppFolderPath())) {
            long devId = LocalStorage.getDeviceId(context);
            deviceId = devId > 0 ? String.valueOf(devId) : "";
        } else {
            Map<String, String> deviceInfo = load();
            if (deviceInfo != null) {
                // Null when the file has no generated id entry.
                deviceId = deviceInfo.get(DEVICE_ID_KEY);
            }
        }
        return deviceId;
    }

    public Map<String, String> load() {
        Map<String, String> deviceInfo = new HashMap<String, String>();
        final JSONObject entireJson = FileUtil.readFile(FileUtil.getAppFolderPath(), DEFAULT_INFO_FILE_NAME);
        try {
            // A missing or non-object info key throws here, leaving the returned map empty.
            JSONObject infoJson = entireJson.getJSONObject(INFO_JSON_KEY);
            Iterator<String> keys = infoJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                deviceInfo.put(key, infoJson.getString(key));
            }
        } catch (JSONException e) {
            AppLogger.e(e);
        }
        return deviceInfo;
    }

    public void remove(String key) {
        Map<String, String> deviceInfo = load();
        deviceInfo.remove(key);
        // save merges with the file, so the file is cleared first or the key would be written back.
        clear();
        save(deviceInfo);
    }

    public void save(Map<String, String> deviceInfo) {
        // Entries already in the file are kept, and any with the same key are overwritten by the
        // given map.
        Map<String, String> info = load();
        for (String key : deviceInfo.keySet()) {
            info.put(key, deviceInfo.get(key));
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(INFO_JSON_KEY, new JSONObject(info));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        saveToFile(jsonObject.toString());
    }

    public void saveDeviceId(Context context, String deviceId) {
        if (TextUtils.isEmpty(FileUtil.getAppFolderPath())) {
            // Long.parseLong throws NumberFormatException for a non-numeric id.
            LocalStorage.setDeviceId(context, Long.parseLong(deviceId));
        } else {
            Map<String, String> deviceInfo = load();
            deviceInfo.put(DEVICE_ID_KEY, deviceId);

            save(deviceInfo);
        }
    }
}
