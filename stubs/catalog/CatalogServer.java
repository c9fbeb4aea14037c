// Stand-in for the app's API server, which can't be had here: a small catalogue server. A GET of
// /appserver/api/xay/<list> answers the JSON array stored in <data folder>/<list>.json, and 404 for a list that
// it doesn't hold. Start: java -cp target/classes catalog.CatalogServer <port> <data folder>
package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class CatalogServer {
    public static final String PATH = "/appserver/api/xay/";

    public static HttpServer start(InetSocketAddress address, File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(address, 0);
        server.createContext(PATH, exchange -> {
            File list = new File(dataFolder, exchange.getRequestURI().getPath().substring(PATH.length()) + ".json");
            byte[] body = list.isFile() && "GET".equals(exchange.getRequestMethod())
                    ? Files.readAllBytes(list.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new InetSocketAddress(Integer.parseInt(args[0])), new File(args[1]));
        System.out.println("Catalogue at http://localhost:" + server.getAddress().getPort() + PATH);
    }
}
