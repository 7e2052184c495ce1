// Stand-in for an OpenAI-style chat-completions server (the /t command's API), for tests and local play: JDK HttpServer on loopback.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;

public class ChatServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json";
    private final HttpServer http;

    public ChatServer(int port, String key) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try (ex) {
                if (!ex.getRequestURI().getPath().endsWith("/chat/completions") || !"POST".equals(ex.getRequestMethod())) { send(ex, 404, "text/plain", "Not Found"); return; }
                if (!("Bearer " + key).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                    send(ex, 401, JSON, "{\"error\":{\"message\":\"Invalid API key\"}}");
                    return;
                }
                String model, text = "";
                try {
                    var req = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
                    model = req.get("model").getAsString();
                    for (var m : req.getAsJsonArray("messages")) {
                        var o = m.getAsJsonObject();
                        // Keeps only the last user message, while a chat-completions service reads
                        // the whole conversation, system messages included, to write its reply.
                        if ("user".equals(o.get("role").getAsString())) text = o.get("content").getAsString();
                    }
                } catch (RuntimeException e) { send(ex, 400, JSON, "{\"error\":{\"message\":" + GSON.toJson("Bad request: " + e.getMessage()) + "}}"); return; }
                // Echoes that message after the model name in brackets instead of generating text,
                // and leaves out the usage counts the real API returns.
                send(ex, 200, JSON, "{\"id\":\"chatcmpl-stand-in\",\"object\":\"chat.completion\",\"model\":" + GSON.toJson(model)
                        + ",\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":" + GSON.toJson("[" + model + "] " + text)
                        + "},\"finish_reason\":\"stop\"}]}");
            }
        });
        http.start();
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        String key = args.length > 1 ? args[1] : "test-key";
        var s = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089, key);
        System.out.println("Chat stand-in on http://127.0.0.1:" + s.port() + " (key " + key + ")");
    }
}
