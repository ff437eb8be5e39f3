/*
 * Holds the method, URL, form params and headers of one HTTP call. RequestBuilder fills the first
 * three, and build hands back the builder's own instance. Headers are added afterwards with
 * addHeader.
 */
package com.ixtefen.network;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class AsyncNetworkRequest {
    private String mRequestMethod;
    private URL mUri;
    /**
     * LinkedHashMap keeps insertion order, which becomes the order of the pairs in the sent body.
     * Putting a name again replaces its value.
     */
    private Map<String, String> mHttpParams = new LinkedHashMap<>();
    private Map<String, String> mHeaders = new LinkedHashMap<>();

    public String getRequestMethod() {
        return mRequestMethod;
    }

    public URL getUri() {
        return mUri;
    }

    /**
     * Returns the field itself, so edits made through the map change the request.
     */
    public Map<String, String> getHttpParams() {
        return mHttpParams;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public static class RequestBuilder {
        private AsyncNetworkRequest mRequest = new AsyncNetworkRequest();

        public RequestBuilder setRequestMethod(String method) {
            mRequest.mRequestMethod = method;
            return this;
        }

        public RequestBuilder setUri(URL uri) {
            mRequest.mUri = uri;
            return this;
        }

        public RequestBuilder addHttpParam(String name, String value) {
            mRequest.mHttpParams.put(name, value);
            return this;
        }

        public AsyncNetworkRequest build() {
            return mRequest;
        }
    }
}
