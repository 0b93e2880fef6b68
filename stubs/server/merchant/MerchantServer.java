/*
 * Stand-in for the merchant server, which can't be had here. JDK only. It does the three
 * exchanges the app uses, for real and in memory: it stores uploaded photos and returns their
 * ids, returns a photo by id, and registers a merchant over photo ids it holds.
 * Start: java stubs/server/merchant/MerchantServer.java PORT
 */
package merchant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MerchantServer {

    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private final AtomicInteger nextPhotoId = new AtomicInteger(1);
    private final AtomicInteger nextUserId = new AtomicInteger(1);

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("merchant server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts a server with an empty store on 127.0.0.1 (port 0: any free port). */
    public static HttpServer start(int port) throws IOException {
        MerchantServer store = new MerchantServer();
        // This only listens on loopback. A backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Any method is read as a form body. Replies are always HTTP 200, and respCode 00 or 01
        // tells success from refusal.
        server.createContext("/uploadPhoto", exchange -> reply(exchange, store.upload(form(exchange))));
        server.createContext("/getPhoto", exchange -> reply(exchange, store.photo(form(exchange))));
        server.createContext("/register", exchange -> reply(exchange, store.register(form(exchange))));
        server.start();
        return server;
    }

    String upload(Map<String, String> fields) {
        String photo = fields.get("photo");
        if (photo == null || photo.trim().isEmpty()) {
            return refuse("没有照片");
        }
        String id = String.valueOf(nextPhotoId.getAndIncrement());
        // The MIME decoder skips the line breaks that BASE64Encoder puts every 76 characters.
        photos.put(id, Base64.getMimeDecoder().decode(photo));
        // type is echoed as sent, so a missing type gives the text null.
        return "{\"respCode\":\"00\",\"id\":\"" + id + "\",\"type\":\"" + fields.get("type") + "\"}";
    }

    String photo(Map<String, String> fields) {
        byte[] photo = photos.get(fields.get("id"));
        if (photo == null) {
            return refuse("照片不存在");
        }
        // This is sent back as a single unbroken line, unlike the uploaded text.
        return "{\"respCode\":\"00\",\"photoStr\":\"" + Base64.getEncoder().encodeToString(photo) + "\"}";
    }

    /** Every field but userType is a photo type holding a photo id. */
    String register(Map<String, String> fields) {
        // An empty form, or one with only userType, always registers. Key names are never checked.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals("userType") && !photos.containsKey(field.getValue())) {
                return refuse("照片" + field.getValue() + "不存在");
            }
        }
        return "{\"respCode\":\"00\",\"userId\":\"" + nextUserId.getAndIncrement() + "\"}";
    }

    static String refuse(String msg) {
        return "{\"respCode\":\"01\",\"msg\":\"" + msg + "\"}";
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> fields = new HashMap<>();
        // URLDecoder turns '+' into a space, so Base64 '+' must arrive as %2B. Pairs without a
        // name are dropped, and a repeated name keeps its last value.
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
