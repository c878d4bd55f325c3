/*
 * Stand-in for the vendor's servers, which can't be had here. From stubs/data it serves the server
 * list (each api pointing back here), each server's service provider and users' stops, and the
 * background and logo images. POST <server>/register keeps a registration in memory and refuses a
 * device id that the server holds already. Alone: java stubs/vendor/VendorServer.java PORT
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class VendorServer {

    /** The forms registered, by server and device id ("alpha/123"). */
    public static final Map<String, String> registrations = new ConcurrentHashMap<>();

    /** Starts on 127.0.0.1 (port 0: any free one) and returns the base URL. */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Path file = Paths.get("stubs/data", path);
                byte[] answer = null;
                if (path.endsWith("/register")) {
                    String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
                    answer = register(path.substring(1, path.lastIndexOf('/')), form).getBytes(UTF_8);
                } else if (Files.isRegularFile(file)) {
                    answer = Files.readAllBytes(file);
                    if (path.endsWith(".json")) {
                        answer = new String(answer, UTF_8).replace("{base}", base).getBytes(UTF_8);
                    }
                }
                exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
                if (answer != null) {
                    exchange.getResponseBody().write(answer);
                }
                exchange.close();
            }
        });
        server.start();
        return base;
    }

    static String register(String server, String form) {
        String deviceId = "";
        for (String field : form.split("&")) {
            if (field.startsWith("deviceId=")) {
                deviceId = URLDecoder.decode(field.substring(9), UTF_8);
            }
        }
        boolean added = registrations.putIfAbsent(server + "/" + deviceId, form) == null;
        return "{\"success\": " + added + ", \"msg\": \"Device " + deviceId
                + (added ? " is registered on " : " is already registered on ") + server + "\"}";
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in for the vendor's servers at " + start(Integer.parseInt(args[0])));
    }
}
