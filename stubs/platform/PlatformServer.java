/*
 * Stand-in for the 大数据平台 server: keeps registered users in memory by customerId.
 * `java stubs/platform/PlatformServer.java` serves 127.0.0.1:18080/Apk/, where platform_url points.
 */
package platform;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers /Apk/ requests whose token equals the hex hashCode of customerId, else 403;
 * /Apk/register keeps the other query fields in memory by customerId, and any other path returns
 * them as flat JSON.
 */
public class PlatformServer {
    public static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/Apk/", PlatformServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
        }
        String id = query.remove("customerId");
        Map<String, String> user = null;
        int code = 200;
        if (id == null || !Integer.toHexString(id.hashCode()).equals(query.remove("token"))) { // as Util.getToken
            code = 403;
        } else if (exchange.getRequestURI().getPath().equals("/Apk/register")) {
            users.put(id, user = query); // tname, mail, addr, sex, integral
        } else {
            user = users.get(id); // getUserInfo
        }
        String json = "";
        if (user != null) {
            StringJoiner fields = new StringJoiner(",", "{", "}");
            user.forEach((k, v) -> fields.add('"' + k + "\":\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + '"'));
            json = fields.toString();
        }
        byte[] body = json.getBytes(UTF_8);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
