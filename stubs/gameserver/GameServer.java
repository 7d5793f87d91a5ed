/*
 * Stand-in for Number Master's game server (the PHP scripts at game-server.example, not part of this code).
 * A small server on the JDK's own HTTP server, keeping the players in memory:
 *   POST /register.php  adds the player (form: id, username, chapter, level, key_number)
 *   POST /update.php    updates that player's username, chapter, level and coins
 *   GET  /master_all.php  {"players":[...]} best first: highest level, then most coins
 * The app reaches it through Java's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=PORT).
 * Start: java stubs/gameserver/GameServer.java PORT
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer
{
    static final String[] FIELDS = {"id", "username", "chapter", "level", "key_number"};
    final Map<String, Map<String, String>> players = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException
    {
        start(Integer.parseInt(args[0]));
        System.out.println("Game server stand-in on 127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port) throws IOException
    {
        GameServer game = new GameServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", game::handle);
        server.start();
        return server;
    }

    synchronized void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.equals("/register.php") || path.equals("/update.php")) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.equals("/register.php") || players.containsKey(form.get("id"))) {
                players.put(form.get("id"), form);
            }
            answer = "{\"success\":true}";
        } else if (path.equals("/master_all.php")) {
            List<Map<String, String>> order = new ArrayList<>(players.values());
            order.sort((a, b) -> a.get("level").equals(b.get("level"))
                    ? Integer.parseInt(b.get("key_number")) - Integer.parseInt(a.get("key_number"))
                    : Integer.parseInt(b.get("level")) - Integer.parseInt(a.get("level")));
            StringBuilder json = new StringBuilder("{\"players\":[");
            for (Map<String, String> player : order) {
                json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                for (String field : FIELDS) {
                    json.append(field.equals("id") ? "" : ",").append('"').append(field).append("\":\"")
                            .append(player.get(field).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                json.append('}');
            }
            answer = json.append("]}").toString();
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String body)
    {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
