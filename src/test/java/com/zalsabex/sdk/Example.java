/*
 * Runs the SDK end to end under Robolectric. It prints the device id, sends a set-tags request and
 * then a delete-tags request to the server named by zalsabex.server, and waits for each answer. It
 * then stores and reads back a property and builds a Facebook session.
 */
package com.zalsabex.sdk;

import android.content.Context;
import android.os.Environment;

import com.ixtefen.android.gpns.storage.PropertyStorage;
import com.ixtefen.android.gpns.utility.DeviceUtil;
import com.ixtefen.network.AsyncHttpClient;
import com.zalsabex.sdk.facebook.FBSession;
import com.zalsabex.sdk.request.DeleteTagRequest;
import com.zalsabex.sdk.request.SetTagRequest;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

// An app using the SDK, run against the push server stand-in.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Device id: " + DeviceUtil.generateDeviceId(context));
        // The semaphore starts with no permits and each callback releases one, so each tryAcquire
        // waits for that request's answer.
        Semaphore answered = new Semaphore(0);
        // Runs on the client's worker thread and prints the exception if there is one, otherwise
        // the JSON reply.
        AsyncHttpClient.JSONObjectCallback print = (e, result) -> {
            System.out.println("Push server: " + (e != null ? e : result));
            answered.release();
        };
        new SetTagRequest(context, "demo-app", "news,sport", "demo-key").send(print);
        // The result of tryAcquire is ignored, so after 10 seconds without an answer the run
        // simply goes on.
        answered.tryAcquire(10, TimeUnit.SECONDS);
        new DeleteTagRequest(context, "demo-app", "news", "demo-key").send(print);
        answered.tryAcquire(10, TimeUnit.SECONDS);
        PropertyStorage.setProperty("channel", "beta");
        System.out.println("Property channel: " + PropertyStorage.getProperty("channel"));
        System.out.println("Facebook session for app " + new FBSession("1234", context).get().getApplicationId());
    }
}
