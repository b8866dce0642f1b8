/* Stand-in for the shop's web service (ShopService.asmx), which cannot be had here: a local HTTP
   server that answers POST /ShopService.asmx/GetUrlBlacklist with the stores listed in a data file
   (stores.txt beside this file, one store a line), as {"d": {"JsonResult": "[{\"url\": ...}]"}}. */
package shopservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ShopService {

    public static HttpServer start(Path stores) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ShopService.asmx/GetUrlBlacklist", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            JsonArray list = new JsonArray();
            for (String line : Files.readAllLines(stores)) {
                if (!line.isBlank()) {
                    JsonObject store = new JsonObject();
                    store.addProperty("url", line.trim());
                    list.add(store);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("JsonResult", list.toString());
            JsonObject reply = new JsonObject();
            reply.add("d", d);
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /* The base address that LoginActivity.shopServiceURL takes to reach this server. */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
