/*
 * Stand-in for the app's API server (stubs/api): answers on http://localhost:8765 from the files
 * in its data folder, stubs/api/data or the one given by -Dapi.data. Run on its own through main.
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

public final class ApiServer {
    public static final int PORT = 8765;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("API stand-in on http://localhost:" + PORT + "/");
    }

    /** Starts the server once in this JVM: its port already bound counts as started. */
    public static synchronized void start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/", ApiServer::answer);
        server.start();
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        String value = raw == null ? "" : URLDecoder.decode(raw.substring(raw.indexOf('=') + 1), "UTF-8");
        String type = "application/json";
        byte[] body;
        try {
            if (path.equals("/offenders")) {
                body = read("offenders.json");
            } else if (path.equals("/videos/categories")) {
                body = videos(null, null);
            } else if (path.equals("/videos/category")) {
                body = videos(value, null);
            } else if (path.equals("/videos/search")) {
                body = videos(null, value.toLowerCase());
            } else if (path.equals("/athletics/rss")) {
                body = read("athletics.xml");
                type = "application/rss+xml";
            } else if (path.startsWith("/photos/")) {
                body = read(path.substring(1));
                type = "image/png";
            } else {
                throw new NoSuchFileException(path);
            }
        } catch (NoSuchFileException e) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(String name) throws IOException {
        File data = new File(System.getProperty("api.data", "stubs/api/data"));
        return Files.readAllBytes(new File(data, name).toPath());
    }

    /**
     * From videos.json: with an id, {"videos"} of that category; with words, {"categories"} holding
     * the videos whose title, subtitle or description contains them; else {"categories"} without
     * videos.
     */
    private static byte[] videos(String id, String words) throws IOException, JSONException {
        JSONArray all = new JSONObject(new String(read("videos.json"), "UTF-8")).getJSONArray("categories");
        JSONArray categories = new JSONArray();
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            JSONArray videos = category.getJSONArray("videos");
            if (category.getString("id").equals(id)) {
                found = videos;
            }
            JSONArray matches = new JSONArray();
            for (int j = 0; words != null && j < videos.length(); j++) {
                JSONObject video = videos.getJSONObject(j);
                String text = video.optString("title") + "\n" + video.optString("subtitle") + "\n" + video.optString("description");
                if (text.toLowerCase().contains(words)) {
                    matches.put(video);
                }
            }
            if (words == null || matches.length() > 0) {
                categories.put(new JSONObject().put("id", category.getString("id")).put("title", category.getString("title")).put("videos", words == null ? null : matches));
            }
        }
        return new JSONObject().put(id != null ? "videos" : "categories", id != null ? found : categories).toString().getBytes("UTF-8");
    }
}
