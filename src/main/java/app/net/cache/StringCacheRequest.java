package app.net.cache;

import d.b.b.b.a;
import d.b.b.l;
import d.b.b.n;
import d.b.b.p;

import f.y.z;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class StringCacheRequest extends n<String> {
    public final Object lock = new Object();
    public p.b<String> listener;

    public StringCacheRequest(int method, String url,
                              p.b<String> listener, p.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * @param response Response from the network
     * @return The parsed response.
     */
    @Override
    public p<String> x(l response) {
        String str;
        try {
            str = new String(response.b, z.b0(response.c));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.b);
        }

        long now = System.currentTimeMillis();
        Map<String, String> headers = response.c;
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
            serverDate = z.c0(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            // Tokens are trimmed and matched case-sensitively. A max-age or stale-while-revalidate
            // value that fails to parse keeps the earlier value, which is 0 unless the directive
            // repeats.
            String[] tokens = headerValue.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // no-cache or no-store returns at once with a null second argument, so later
                    // tokens and headers are never read.
                    return new p<>(str, null);
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 and 23 below are the lengths of the prefixes "max-age=" and
                        // "stale-while-revalidate=".
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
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
            serverExpires = z.c0(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = z.c0(headerValue);
        }

        serverEtag = headers.get("ETag");

        // Cache-Control takes precedence over Expires. With max-age=60 and
        // stale-while-revalidate=30, softExpire is now+60000 ms and ttl is now+90000.
        // must-revalidate makes ttl equal softExpire. If neither header applies, both stay 0.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            ttl = mustRevalidate ? softExpire :
                    softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Only the server's Expires minus Date span is used, added to the local clock, so a
            // server clock offset does not shift it.
            softExpire = now + (serverExpires - serverDate);
            ttl = softExpire;
        }

        a cacheEntry = new a();
        cacheEntry.a = response.b;
        cacheEntry.b = serverEtag;
        cacheEntry.f = softExpire;
        cacheEntry.e = ttl;
        cacheEntry.c = serverDate;
        cacheEntry.d = lastModified;
        cacheEntry.g = headers;
        cacheEntry.h = response.d;
        return new p<>(str, cacheEntry);
    }
}
