/* Stand-in for the app's own server (its PhpFile/<name>.php endpoints) serving a local data file; not the real server. */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Predicate;

/**
 * Answers the form-encoded POSTs that the app sends to "&lt;urlPath&gt;PhpFile/&lt;name&gt;.php",
 * on loopback at the port that the system property "stub.server.port" names (default 8765).
 * Settings rows and the own-ad list come from the data file that the system property
 * "stub.server.data" names (default "stubs/data/server.json"); the titles come from the
 * catalogue file that the data file names beside it (the Firebase sample tree, so that both
 * backends hold the same titles). Each reply is a JSON object holding the one array that the
 * endpoint's callers read; an unknown endpoint gets 404. The images that the data names at
 * "/img/&lt;name&gt;" are served from the "img" folder beside the data file.
 */
public final class StubServer {
    /** Rows in one searchList.php page: the search screen moves its start offset on by 20. */
    private static final int PAGE = 20;
    /** Catalogue nodes that hold titles, in the order a lookup or a search walks them. */
    private static final String[] TITLE_NODES = {"allMovie", "webSeries", "shortMovie"};
    private static HttpServer server;
    private static JsonObject data;
    private static JsonObject catalogue;
    private static Path images;

    private StubServer() {
    }

    /** Starts the server from the system properties; does nothing while it already runs. */
    public static synchronized void start() {
        start(Integer.getInteger("stub.server.port", 8765),
                System.getProperty("stub.server.data", "stubs/data/server.json"));
    }

    /** Starts the server on the port with the data file; does nothing while it already runs. */
    public static synchronized void start(int port, String dataFile) {
        if (server != null) {
            return;
        }
        try {
            Path file = Paths.get(dataFile);
            data = read(file);
            catalogue = read(file.resolveSibling(data.get("catalogue").getAsString()));
            images = file.resolveSibling("img");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("StubServer: serving PhpFile/*.php on http://127.0.0.1:"
                + server.getAddress().getPort() + "/");
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path image = path.startsWith("/img/") ? images.resolve(Paths.get(path).getFileName()) : null;
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (image != null && Files.isRegularFile(image)) {
            body = Files.readAllBytes(image);
            type = "image/png";
        } else if (path.startsWith("/PhpFile/") && path.endsWith(".php")) {
            String name = path.substring("/PhpFile/".length(), path.length() - ".php".length());
            JsonObject reply = answer(name, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            body = reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The reply of one endpoint to its form fields, or null when no such endpoint exists. */
    private static JsonObject answer(String name, Map<String, String> form) {
        String htmlFile = form.getOrDefault("htmlFile", "");
        switch (name) {
            case "allPath":
                return reply("pathList", row("allPath", htmlFile));
            case "getAllMixData":
                return reply("allMixDataList", row("allMixData", form.getOrDefault("movieName", "")));
            case "nativeAdLayout":
                return reply("nativeAdList", data.getAsJsonArray("nativeAdLayout"));
            case "movieTopBanner":
                return reply("movieTopBannerList", items("movieBanner", item -> true));
            case "latest":
                return reply("latestList", items("latestTab", item -> true));
            case "justAdded":
                return reply("justAddedList", items("latest", item -> true));
            case "allData":
                return reply("movieList", items("allMovie", item -> true));
            case "webSeriesNew":
                return reply("webSeriesList", items("webSeries", item -> true));
            case "webSeriesTopBanner":
                return reply("webSeriesTopBannerList", items("webSeriesTopPoster", item -> true));
            case "shortMovie":
                return reply("shortMovieList", items("shortMovie", item -> true));
            case "notificationMovie":
                // a shared or notified link names a title by its htmlFile or its videoUrl
                return reply("movieList", titles(item -> is(item, "htmlFile", htmlFile) || is(item, "videoUrl", htmlFile)));
            case "getMovieParts":
                // the other parts of the title: same key, another htmlFile
                String partName = form.getOrDefault("partName", "");
                return reply("partsList", items("allMovie",
                        item -> is(item, "keyName", partName) && !is(item, "htmlFile", htmlFile)));
            case "webSeriesEpisodeList":
                // the season's entries, with the season rows ("latest" FALSE) of every season
                String key = form.getOrDefault("key", "");
                String season = form.getOrDefault("season", "");
                return reply("webSeriesEpisodeList", items("webSeries", item -> is(item, "keyName", key)
                        && (is(item, "pathName", season) || is(item, "latest", "FALSE"))));
            case "searchList":
                return reply("searchList", page(titles(StubServer::named), form.getOrDefault("start", "0")));
            case "searchWordList":
                // the search screen sends what was typed as "htmlFile"
                String typed = htmlFile.trim().toLowerCase();
                return reply("searchWordList", titles(item -> named(item)
                        && item.get("movieName").getAsString().toLowerCase().contains(typed)));
            default:
                return null;
        }
    }

    private static JsonObject reply(String arrayName, JsonArray rows) {
        JsonObject reply = new JsonObject();
        reply.add(arrayName, rows);
        return reply;
    }

    /** The settings row stored under the name in the data file's object, if there is one. */
    private static JsonArray row(String objectName, String rowName) {
        JsonArray rows = new JsonArray();
        JsonElement row = data.getAsJsonObject(objectName).get(rowName);
        if (row != null) {
            rows.add(row);
        }
        return rows;
    }

    /** The catalogue node's items that pass the test, each with its node key as "id". */
    private static JsonArray items(String node, Predicate<JsonObject> test) {
        JsonArray items = new JsonArray();
        JsonObject children = catalogue.getAsJsonObject(node);
        if (children == null) {
            return items;
        }
        for (Entry<String, JsonElement> child : children.entrySet()) {
            JsonObject item = child.getValue().getAsJsonObject().deepCopy();
            item.addProperty("id", child.getKey());
            if (test.test(item)) {
                items.add(item);
            }
        }
        return items;
    }

    private static JsonArray titles(Predicate<JsonObject> test) {
        JsonArray titles = new JsonArray();
        for (String node : TITLE_NODES) {
            titles.addAll(items(node, test));
        }
        return titles;
    }

    /** A row that has a title: episodes carry the name "FALSE". */
    private static boolean named(JsonObject item) {
        return item.has("movieName") && !is(item, "movieName", "FALSE");
    }

    private static boolean is(JsonObject item, String field, String value) {
        JsonElement element = item.get(field);
        return element != null && element.getAsString().equalsIgnoreCase(value);
    }

    /** PAGE rows from the offset "start"; an offset that is not a number counts as 0. */
    private static JsonArray page(JsonArray rows, String start) {
        int from;
        try {
            from = Math.max(0, Integer.parseInt(start.trim()));
        } catch (NumberFormatException e) {
            from = 0;
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + PAGE); i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
