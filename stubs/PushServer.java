// Stand-in for the push server: keeps each device's tags in memory, answers JSON and prints each request.
// Run: java stubs/PushServer.java [port] (8080 by default), on loopback.
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class PushServer {
    static final Map<String, Set<String>> TAGS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tag/set", handler(true));
        server.createContext("/tag/delete", handler(false));
        server.start();
    }

    static HttpHandler handler(boolean add) {
        return exchange -> {
            Map<String, String> params = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
            }
            List<String> tags = Arrays.asList(params.getOrDefault("tags", "").split(","));
            int status = 400;
            String answer = "{\"error\":\"signature and tags required\"}";
            if (exchange.getRequestHeaders().containsKey("Authorization") && !tags.get(0).isEmpty()) {
                Set<String> device = TAGS.computeIfAbsent(params.get("app_id") + "/" + params.get("device_id"), k -> new TreeSet<>());
                if (add) device.addAll(tags); else device.removeAll(tags);
                status = 200;
                answer = device.isEmpty() ? "{\"tags\":[]}" : "{\"tags\":[\"" + String.join("\",\"", device) + "\"]}";
            }
            System.out.println(exchange.getRequestURI() + " " + params + " -> " + status + " " + answer);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        };
    }
}
