/*
 * Volley request that decodes the response body as a string and builds its own cache entry from
 * the response headers. parseNetworkResponse derives soft and hard expiry from Cache-Control, or
 * from Expires and Date when Cache-Control is absent. deliverResponse reads the listener under the
 * lock field and hands the string to it.
 */
package app.net.cache;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringCacheRequest extends Request<String> {
    /**
     * deliverResponse copies listener while holding this monitor, then calls it outside the lock.
     */
    public final Object lock = new Object();
    public Response.Listener<String> listener;

    public StringCacheRequest(int method, String url,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * @param response Response from the network
     * @return The parsed response.
     */
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String str;
        try {
            // The charset comes from the headers through Volley's parser. An unsupported charset
            // name falls back to the platform default.
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }

        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long ttl = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // no-cache or no-store returns the string with a null cache entry, so nothing
                    // is cached and later tokens are never read.
                    return Response.success(str, null);
                } else if (token.startsWith("max-age=")) {
                    try {
                        // Reads the seconds after the 8-character prefix "max-age=". A malformed
                        // number is ignored and leaves maxAge at its earlier value, which is 0 if
                        // none was set.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // Reads the seconds after the 23-character prefix. A malformed value
                        // leaves the stale window unchanged.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }

        serverEtag = headers.get("ETag");

        if (hasCacheControl) {
            // Example: max-age=60 with stale-while-revalidate=30 gives softExpire now+60000 ms and
            // ttl now+90000 ms. must-revalidate pins ttl to softExpire. Cache-Control without
            // max-age makes softExpire equal to now.
            softExpire = now + maxAge * 1000;
            ttl = mustRevalidate ? softExpire :
                    softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Adds the server's Expires-minus-Date span to the local clock. For example, Date
            // 10:00 and Expires 10:05 give now plus 300000 ms. When either is missing, or Expires
            // is earlier, both expiry times stay 0.
            softExpire = now + (serverExpires - serverDate);
            ttl = softExpire;
        }

        Cache.Entry cacheEntry = new Cache.Entry();
        cacheEntry.data = response.data;
        cacheEntry.etag = serverEtag;
        cacheEntry.softTtl = softExpire;
        cacheEntry.ttl = ttl;
        cacheEntry.serverDate = serverDate;
        cacheEntry.lastModified = lastModified;
        cacheEntry.responseHeaders = headers;
        cacheEntry.allResponseHeaders = response.allHeaders;
        return Response.success(str, cacheEntry);
    }

    @Override
    public void deliverResponse(String response) {
        Response.Listener<String> listener;
        synchronized (lock) {
            listener = this.listener;
        }
        // With a null listener the parsed string is simply not delivered.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
