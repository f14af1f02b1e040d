// Stands in for the mailing-list server that the register screen posts each new contact to
// (its admin/api.php "contact_sync" action). A small HTTP server on 127.0.0.1 that accepts the
// form post and keeps the contacts it received; the setting "contactsync.url" points the app at it.
package stubs.contactsync;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactSyncServer
{
    /** Each received contact's form fields (email, first_name, last_name, p[..], status[..]). */
    public final List<Map<String, String>> contacts = Collections.synchronizedList(new ArrayList<>());
    public final HttpServer server;

    /** Port 0 takes any free port. */
    public static ContactSyncServer start(int port) throws IOException
    {
        return new ContactSyncServer(port);
    }

    private ContactSyncServer(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/admin/api.php", this::handle);
        server.start();
    }

    /** The address to put in "contactsync.url". */
    public String url()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/admin/api.php?api_key=local&api_action=contact_sync&api_output=json";
    }

    public void stop()
    {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parse(body);
        int status;
        String reply;
        // The api_key in the query is never read, so any key is accepted, where the real API
        // refuses an unknown one.
        if (!"POST".equals(exchange.getRequestMethod()) || !"contact_sync".equals(query.get("api_action")))
        {
            status = 400;
            reply = "{\"result_code\":0,\"result_message\":\"Unsupported request\"}";
        }
        else if (form.get("email") == null || form.get("email").isEmpty())
        {
            // Only a missing or empty email is refused here; the real service also rejects a
            // malformed address, which this stub accepts.
            status = 200;
            reply = "{\"result_code\":0,\"result_message\":\"Contact Email Address is not valid.\"}";
        }
        else
        {
            // Every accepted post is appended, so the same email sent twice gives two entries,
            // whereas contact_sync on the real service updates the existing contact.
            contacts.add(form);
            status = 200;
            reply = "{\"result_code\":1,\"result_message\":\"Contact added\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String encoded)
    {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty())
        {
            return values;
        }
        for (String pair : encoded.split("&"))
        {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
