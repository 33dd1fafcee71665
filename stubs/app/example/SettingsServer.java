/*
 * Stand-in for the remote settings server behind app.example, which cannot be had here. It answers
 * GET /nfc/btdownload/getbtxiazaiinfo.php?version=V with [settings of V] from a JSON file that maps
 * versions to settings objects, and with [] for a version the file does not know. The app's address
 * stays as written: point the JVM's http.proxyHost/http.proxyPort at this server.
 * Run: SettingsServer PORT FILE
 */
package app.example;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SettingsServer {

    public static HttpServer start(int port, File settingsFile) throws Exception {
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/nfc/btdownload/getbtxiazaiinfo.php", exchange -> {
            String version = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("version=")) {
                    version = URLDecoder.decode(pair.substring(8), "UTF-8");
                }
            }
            JSONObject found = settings.optJSONObject(version);
            byte[] body = (found == null ? "[]" : "[" + found + "]").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("settings server on 127.0.0.1:" + server.getAddress().getPort());
    }
}
