/*
 * Robolectric tests that check three things. Properties are kept and the device-info cache merges
 * entries while storage is mounted. The generated device id is stable and can be read back through
 * LocalStorage; the last test leaves the storage state unset.
 */
package com.ixtefen.android.gpns;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Environment;

import com.ixtefen.android.gpns.storage.LocalStorage;
import com.ixtefen.android.gpns.storage.PropertyStorage;
import com.ixtefen.android.gpns.utility.DeviceInfoCache;
import com.ixtefen.android.gpns.utility.DeviceUtil;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void propertiesAreKeptInTheConfigFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PropertyStorage.setProperty("channel", "beta");
        assertEquals("beta", PropertyStorage.getProperty("channel"));
        // A name that was never set is expected to read as an empty string, not null.
        assertEquals("", PropertyStorage.getProperty("missing"));
    }

    @Test
    public void deviceInfoIsKeptInTheAppFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceInfoCache cache = DeviceInfoCache.getInstance();
        // Two saves and then removing model must leave only os, so save is expected to add to the
        // stored entries rather than replace them.
        cache.save(Collections.singletonMap("model", "x"));
        cache.save(Collections.singletonMap("os", "15"));
        cache.remove("model");
        assertEquals(Collections.singletonMap("os", "15"), cache.load());
        // DeviceUtil reuses an id already in the cache, or else saves a new one there. Either way,
        // the cache must then return that id as text.
        long id = DeviceUtil.generateDeviceId(context);
        assertEquals(String.valueOf(id), cache.getDeviceId(context));
        cache.clear();
        assertTrue(cache.load().isEmpty());
    }

    @Test
    public void deviceIdWithoutStorageIsGeneratedOnceInLocalStorage() {
        long id = DeviceUtil.generateDeviceId(context);
        assertTrue(id > 0);
        // The second call must reuse the first id, and LocalStorage must return that same id.
        assertEquals(id, DeviceUtil.generateDeviceId(context));
        assertEquals(id, LocalStorage.getDeviceId(context));
    }
}
