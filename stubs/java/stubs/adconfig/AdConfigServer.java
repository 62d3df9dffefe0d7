/*
 * Stand-in for the app's ad-config web service, which is not reachable here. Own code written from
 * the app's request (DisplayRecordService) and its models (AdResponse): a loopback HTTP server on
 * the JDK's com.sun.net.httpserver that answers with records stored as files.
 */
package stubs.adconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers GET /ads_sdk/SDK-2/Web-services/Displayrecord.php?PackageName=P&&DAId=D with the file
 * dataDir/P/D.json, and 404 where there is none.
 */
public class AdConfigServer {
    static final String PATH = "/ads_sdk/SDK-2/Web-services/Displayrecord.php";

    /**
     * Starts the server on 127.0.0.1; port 0 takes a free port.
     */
    public static HttpServer start(int port, final File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File record = find(dataDir, exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
                if (record == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = Files.readAllBytes(record.toPath());
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /**
     * The stored record for this request, or null.
     */
    static File find(File dataDir, String path, String query) {
        if (!PATH.equals(path) || query == null) {
            return null;
        }
        String packageName = null;
        String daId = null;
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int equals = part.indexOf('=');
            String key = equals < 0 ? part : part.substring(0, equals);
            String value = equals < 0 ? "" : URLDecoder.decode(part.substring(equals + 1), StandardCharsets.UTF_8);
            if (key.equals("PackageName")) {
                packageName = value;
            } else if (key.equals("DAId")) {
                daId = value;
            }
        }
        if (packageName == null || daId == null) {
            return null;
        }
        File record = new File(new File(dataDir, packageName), daId + ".json");
        return record.isFile() ? record : null;
    }
}
