/*
 * Runs canned responses through StringCacheRequest.parseNetworkResponse and checks the cache entry
 * built from their headers. It also checks that ByteArrayPoolOutputStream grows inside pool
 * buffers and hands them all back. Expiry values depend on the current time, so parse records the
 * clock before and after each call. assertAround then accepts any value in that window shifted by
 * the expected offset.
 */
package app.net.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ByteArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StringCacheRequestTest {
    /**
     * The listeners do nothing, because only parsing is exercised and no request is sent.
     */
    private final StringCacheRequest request =
            new StringCacheRequest(Request.Method.GET, "http://localhost/x", response -> { }, error -> { });
    private long before;
    private long after;

    private Response<String> parse(String... headerPairs) {
        Map<String, String> headers = new HashMap<>();
        // Every response declares UTF-8, and the non-ASCII body makes a wrong charset fail the
        // result check.
        headers.put("Content-Type", "text/plain; charset=UTF-8");
        for (int i = 0; i < headerPairs.length; i += 2) {
            headers.put(headerPairs[i], headerPairs[i + 1]);
        }
        before = System.currentTimeMillis();
        Response<String> response = request.parseNetworkResponse(
                new NetworkResponse(200, "Grüße".getBytes(StandardCharsets.UTF_8), headers, false));
        after = System.currentTimeMillis();
        assertEquals("Grüße", response.result);
        return response;
    }

    private void assertAround(long offset, long value) {
        // For max-age=60, a soft TTL of now plus 60000 ms must fall between before + 60000 and
        // after + 60000.
        assertTrue(value + " for " + offset, value >= before + offset && value <= after + offset);
    }

    private static String httpDate(long millis) {
        // Locale.US keeps English day and month names, as HTTP dates need.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(millis);
    }

    @Test
    public void cacheControlSetsSoftAndHardExpiry() {
        // Expires is set to the epoch here, yet the entry follows max-age: soft expiry comes at 60
        // s and hard expiry at 60 + 30 = 90 s.
        Cache.Entry entry = parse("Cache-Control", "public, max-age=60, stale-while-revalidate=30",
                "ETag", "\"v1\"", "Last-Modified", httpDate(1000000000000L), "Expires", httpDate(0)).cacheEntry;
        assertAround(60000, entry.softTtl);
        assertAround(90000, entry.ttl);
        assertEquals("\"v1\"", entry.etag);
        assertEquals(1000000000000L, entry.lastModified);
        assertArrayEquals("Grüße".getBytes(StandardCharsets.UTF_8), entry.data);
        assertEquals("\"v1\"", entry.responseHeaders.get("ETag"));
        // Content-Type plus the four headers given.
        assertEquals(5, entry.allResponseHeaders.size());

        // must-revalidate removes the stale window, so hard expiry equals soft expiry.
        entry = parse("Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate").cacheEntry;
        assertAround(60000, entry.softTtl);
        assertEquals(entry.softTtl, entry.ttl);

        // no-cache yields no cache entry at all, despite max-age.
        assertNull(parse("Cache-Control", "no-cache, max-age=60").cacheEntry);
    }

    @Test
    public void expiresCountsFromServerDateAndNoHeadersCacheNothing() {
        long date = 1600000000000L;
        // Expires is two minutes after the server's Date, so the soft TTL is about now plus 120000
        // ms.
        Cache.Entry entry = parse("Date", httpDate(date), "Expires", httpDate(date + 120000)).cacheEntry;
        assertEquals(date, entry.serverDate);
        assertAround(120000, entry.softTtl);
        assertEquals(entry.softTtl, entry.ttl);

        // Without caching headers the entry still exists, with both expiries and the server date
        // at zero.
        entry = parse().cacheEntry;
        assertEquals(0, entry.softTtl);
        assertEquals(0, entry.ttl);
        assertEquals(0, entry.serverDate);
    }

    @Test
    public void poolStreamGrowsInPoolBuffersKeepingEveryByteAndReturnsThem() throws Exception {
        List<byte[]> taken = new ArrayList<>();
        List<byte[]> returned = new ArrayList<>();
        ByteArrayPool pool = new ByteArrayPool(4096) {
            @Override
            public synchronized byte[] getBuf(int len) {
                byte[] buf = super.getBuf(len);
                taken.add(buf);
                return buf;
            }

            @Override
            public synchronized void returnBuf(byte[] buf) {
                returned.add(buf);
                super.returnBuf(buf);
            }
        };
        ByteArrayPoolOutputStream out = new ByteArrayPoolOutputStream(pool, 0);
        byte[] expected = new byte[1300];
        for (int i = 0; i < 300; i++) {
            expected[i] = (byte) i;
            out.write(i);
        }
        for (int i = 300; i < expected.length; i++) {
            expected[i] = (byte) (i * 7);
        }
        // Copies the remaining 1000 bytes from offset 300 in one call, bringing the total to 1300.
        out.write(expected, 300, 1000);
        assertArrayEquals(expected, out.toByteArray());
        // 256 bytes, then twice 257 at the 257th byte, then twice 1300 for the block
        assertEquals(List.of(256, 514, 2600), taken.stream().map(buf -> buf.length).collect(Collectors.toList()));
        out.close();
        // Closing returns every taken buffer, in the order it was taken.
        assertEquals(taken, returned);
    }
}
