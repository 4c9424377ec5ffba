/*
 * Stand-in for the app's version server (not part of this code base), on loopback only.
 * It answers GET .../app/newest?packageName=NAME from a data file of app packages, one a line:
 *     packageName appVersion downloadUrl
 * (blank lines and lines starting with # are skipped). The newest version of that package comes
 * back as {"status":"1","message":"","object":{"app_version":..,"download_url":".."}}; a package
 * the file does not list gives {"status":"0","message":"..."}. The file is read on every request.
 *
 * Run: java stubs/server/versionserver/VersionServer.java DATA_FILE [PORT]
 */
package versionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class VersionServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("version server: http://127.0.0.1:" + server.getAddress().getPort() + "/qs");
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free one.
     */
    public static HttpServer start(final Path dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String packageName = "";
                for (String pair : (query == null ? "" : query).split("&")) {
                    if (pair.startsWith("packageName=")) {
                        packageName = URLDecoder.decode(pair.substring("packageName=".length()), "UTF-8");
                    }
                }
                String body = exchange.getRequestURI().getPath().endsWith("/app/newest")
                        ? newest(dataFile, packageName)
                        : "{\"status\":\"0\",\"message\":\"未知的请求\"}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return server;
    }

    static String newest(Path dataFile, String packageName) throws IOException {
        String[] best = null;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 3 && !parts[0].startsWith("#") && parts[0].equals(packageName)
                    && (best == null || Double.parseDouble(parts[1]) > Double.parseDouble(best[1]))) {
                best = parts;
            }
        }
        if (best == null) {
            return "{\"status\":\"0\",\"message\":\"没有找到该软件: " + packageName + "\"}";
        }
        return "{\"status\":\"1\",\"message\":\"\",\"object\":{\"app_version\":" + Double.parseDouble(best[1])
                + ",\"download_url\":\"" + best[2] + "\"}}";
    }
}
