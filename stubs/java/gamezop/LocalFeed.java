/*
 * Stand-in for the Gamezop games feed, an outside server that can't be had here: serves
 * stubs/games.json, in the feed's shape, on this machine.
 */
package gamezop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads games.json only on the first start, so later edits to it aren't served; every request
 * under /v3/games, whatever its method or query, gets those same bytes.
 */
public class LocalFeed {
    static HttpServer server;

    /** Starts the feed once, on a free loopback port, and gives the feed's address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            byte[] games = Files.readAllBytes(Paths.get("stubs/games.json"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/v3/games", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    exchange.sendResponseHeaders(200, games.length);
                    try (OutputStream body = exchange.getResponseBody()) {
                        body.write(games);
                    }
                }
            });
            server.start();
        }
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort()
                + "/v3/games?id=local&lang=en";
    }
}
