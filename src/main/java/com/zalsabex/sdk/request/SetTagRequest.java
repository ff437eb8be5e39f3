/*
 * Sends a signed POST to the set-tag endpoint with the app id, current time, a nonce, the device
 * id and the tags. The request is built, signed with the app key, given an Authorization header
 * holding that signature, and then sent by the shared async client, which passes the JSON reply to
 * the callback.
 */
package com.zalsabex.sdk.request;

import android.content.Context;

import com.zalsabex.sdk.SDKConstants;
import com.zalsabex.sdk.helper.BBLogger;
import com.zalsabex.sdk.helper.Helper;
import com.zalsabex.sdk.helper.Security;
import com.ixtefen.android.gpns.utility.DeviceUtil;
import com.ixtefen.network.AsyncHttpClient;
import com.ixtefen.network.AsyncNetworkRequest;

import java.net.MalformedURLException;
import java.net.URL;

public class SetTagRequest {
    
    private String mAppId;
    private String mAppKey;
    private String mTags;
    private Context mContext;

    public SetTagRequest(Context context, String appID, String tags, String appKey) {
        this.mContext = context;
        this.mAppId = appID;
        this.mTags = tags;
        this.mAppKey = appKey;
    }
    
    private URL getUri() throws MalformedURLException {
        return new URL(SDKConstants.getSetTagUrl());
    }    
    
    public void send(AsyncHttpClient.JSONObjectCallback callback) {
        AsyncNetworkRequest.RequestBuilder builder = new AsyncNetworkRequest.RequestBuilder();
        
        try {
            // All parameters must be added before build, because the signature covers the built
            // request. Math.abs removes a minus sign from the generated device id.
            builder.setRequestMethod("POST")
                    .setUri(this.getUri())
                    .addHttpParam("app_id", this.mAppId)
                    .addHttpParam("timestamp", String.valueOf(Helper.getTimeNow()))
                    .addHttpParam("nonce", Helper.generateNonce())
                    .addHttpParam("device_id", String.valueOf(Math.abs(DeviceUtil.generateDeviceId(this.mContext))))
                    .addHttpParam("tags",  this.mTags);
            
            AsyncNetworkRequest request = builder.build();
            String signature = Security.getHTTPRequestSignature(this.mAppKey, request);
            BBLogger.d("Signature %s", signature);
            // The header is added after signing, so it is not among the signed data.
            request.addHeader("Authorization", "Signature " + signature);
        
            AsyncHttpClient.getInstance().getJSONObject(request, callback);
            
        } catch (MalformedURLException e) {
            // On a malformed URL nothing is sent and the callback is never called.
            BBLogger.e(e);
        }
    }
}
