/*
 * Sends a signed POST to the delete-tag endpoint with the app id, current time, a nonce, the
 * device id and the tags. The built request is signed with the app key, and the signature goes
 * into the Authorization header before the shared async client sends it and passes the JSON reply
 * to the caller's callback.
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

public class DeleteTagRequest {
    
    private String mAppId;
    private String mAppKey;
    private String mTags;
    private Context mContext;

    public DeleteTagRequest(Context context, String appID, String tags, String appKey) {
        this.mContext = context;
        this.mAppId = appID;
        this.mTags = tags;
        this.mAppKey = appKey;
    }
    
    private URL getUri() throws MalformedURLException {
        return new URL(SDKConstants.getDeleteTagUrl());
    }    
    
    public void send(AsyncHttpClient.JSONObjectCallback callback) {
        AsyncNetworkRequest.RequestBuilder builder = new AsyncNetworkRequest.RequestBuilder();
        
        try {
            // The signature is computed from the built request, so every parameter must be added
            // before build. Math.abs drops a minus sign from the generated device id before it is
            // sent as text.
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
            // Added after signing, so this header is not part of the signed request.
            request.addHeader("Authorization", "Signature " + signature);
        
            AsyncHttpClient.getInstance().getJSONObject(request, callback);
            
        } catch (MalformedURLException e) {
            // A bad URL is only logged, and the callback is never invoked.
            BBLogger.e(e);
        }
    }
}
