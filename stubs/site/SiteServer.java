// Stand-in for the wavve and tving servers, which can't be had here: one HTTP server on this
// machine serves both from sites.json. /SITE/login?id=&password=&cjone= checks the account (for
// tving, also whether it is a CJ ONE one) and answers a new auth key; /SITE/categories?key= and
// /SITE/channels?key=&category=&quality= check the key and answer JSON lists. A channel's id is its
// stream address at the asked quality, its program the one on air this hour.
package site;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SiteServer {
    /** The auth keys handed out, with the site of each. */
    public static final Map<String, String> keys = new ConcurrentHashMap<>();
    public static HttpServer server;

    /** Starts the server on 127.0.0.1 at the port, once. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        JsonObject sites = JsonParser.parseString(Files.readString(Path.of("stubs/site/sites.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String site : sites.keySet()) {
            server.createContext("/" + site + "/", exchange -> {
                int status = 200;
                String body;
                try {
                    body = answer(site, sites.getAsJsonObject(site), exchange);
                } catch (IllegalArgumentException e) {
                    status = 401;
                    body = e.getMessage();
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
        }
        server.start();
    }

    static String answer(String site, JsonObject data, HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath().substring(site.length() + 2);
        if (path.equals("login")) {
            for (JsonElement element : data.getAsJsonArray("accounts")) {
                JsonObject account = element.getAsJsonObject();
                if (account.get("id").getAsString().equals(query.get("id"))
                        && account.get("password").getAsString().equals(query.get("password"))) {
                    if (account.has("cjOne") && account.get("cjOne").getAsBoolean() != Boolean.parseBoolean(query.get("cjone"))) {
                        throw new IllegalArgumentException(account.get("cjOne").getAsBoolean()
                                ? "this is a CJ ONE account" : "this is not a CJ ONE account");
                    }
                    String key = UUID.randomUUID().toString();
                    keys.put(key, site);
                    return key;
                }
            }
            throw new IllegalArgumentException("wrong id or password");
        }
        if (!site.equals(keys.get(query.get("key")))) {
            throw new IllegalArgumentException("unknown auth key");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (path.equals("categories")) {
                JsonObject item = category.deepCopy();
                item.remove("channels");
                answer.add(item);
            } else if (category.get("id").getAsString().equals(query.get("category"))) {
                for (JsonElement channelElement : category.getAsJsonArray("channels")) {
                    JsonObject channel = channelElement.getAsJsonObject();
                    JsonElement stream = channel.getAsJsonObject("streams").get(query.get("quality"));
                    if (stream == null) {
                        throw new IllegalArgumentException("no stream at quality " + query.get("quality"));
                    }
                    JsonArray programs = channel.getAsJsonArray("programs");
                    JsonObject item = new JsonObject();
                    item.addProperty("id", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + site + stream.getAsString());
                    item.add("name", channel.get("name"));
                    // The program is picked by the current hour modulo the list's size, so with 3
                    // programs at 14:00 it is index 2, rather than from a broadcast schedule as on
                    // the real sites.
                    item.add("program", programs.get(LocalTime.now().getHour() % programs.size()));
                    answer.add(item);
                }
            }
        }
        return answer.toString();
    }
}
