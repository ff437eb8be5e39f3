/*
 * Signs a request with HMAC-SHA256 keyed by the UTF-8 bytes of the app key, and returns 64
 * lowercase hex digits.
 */
package com.zalsabex.sdk.helper;

import com.ixtefen.network.AsyncNetworkRequest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Security {
    // HMAC-SHA256 over the method, the URL and the params sorted by name; headers are not signed.
    public static String getHTTPRequestSignature(String appKey, AsyncNetworkRequest request) {
        // TreeMap prints as {a=1, b=2} whatever the insertion order. The signed text is therefore
        // the method, a newline, the URL, a newline, then for example {app_id=app, tags=x}.
        String message = request.getRequestMethod() + "\n" + request.getUri() + "\n" + new TreeMap<>(request.getHttpParams());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %064x pads it with zeros when it begins
            // with zero bytes.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
