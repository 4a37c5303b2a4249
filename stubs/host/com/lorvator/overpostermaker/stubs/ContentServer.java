package com.lorvator.overpostermaker.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small working replacement for the app's content server, which can't be had. It serves one content
 * folder on 127.0.0.1:
 * <pre>
 *   folder/background/NAME        -> BASE + "background/" + NAME   (Constants.backgroundHalfURL)
 *   folder/sticker/KEY/NAME       -> BASE + "sticker/" + KEY/NAME  (Constants.stickerHalfURL)
 *   folder/artwork/KEY/NAME       -> BASE + "artwork/" + KEY/NAME  (Constants.artworkHalfURL)
 *   folder/font/NAME              -> BASE + "font/" + NAME         (Constants.fontHalfURL)
 *   the catalog (below)           -> BASE + "alldata"              (Constants.allDataUrl, POST)
 * </pre>
 * The catalog is computed from the folder tree on each request:
 * {"Background":[names], "Fonts":[names], "Sticker":{KEY:[names], ...}, "Artwork":{KEY:[names], ...}}.
 * Start: {@code java ... ContentServer 8080 stubs/content}.
 */
public class ContentServer {

    public static final String CATALOG = "alldata";

    private HttpServer server;
    private File folder;

    public void start(int port, File folder) throws IOException {
        this.folder = folder.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** The port bound, useful after start(0, folder). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals(CATALOG)) {
            send(exchange, 200, "application/json", catalog().getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(folder, path).getCanonicalFile();
        if (!file.getPath().startsWith(folder.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String catalog() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Background", names(new File(folder, "background")));
        json.put("Fonts", names(new File(folder, "font")));
        json.put("Sticker", categories(new File(folder, "sticker")));
        json.put("Artwork", categories(new File(folder, "artwork")));
        return new Gson().toJson(json);
    }

    /** The file names in dir, sorted; empty when dir is missing. */
    private static List<String> names(File dir) {
        List<String> names = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        names.sort(null);
        return names;
    }

    /** One key per subfolder of dir, with its file names. */
    private static Map<String, List<String>> categories(File dir) {
        Map<String, List<String>> categories = new LinkedHashMap<>();
        File[] subs = dir.listFiles();
        if (subs != null) {
            Arrays.sort(subs);
            for (File sub : subs) {
                if (sub.isDirectory()) {
                    categories.put(sub.getName(), names(sub));
                }
            }
        }
        return categories;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File folder = new File(args.length > 1 ? args[1] : "stubs/content");
        new ContentServer().start(port, folder);
        System.out.println("ContentServer: serving " + folder + " at http://127.0.0.1:" + port + "/");
    }
}
