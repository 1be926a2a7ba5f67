package stubs.recents;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the site's recent episodes (the site can't be had): an HTTP server on this machine's
 * loopback that answers GET /recents with the JSON array held in a data file (stubs/data/recents.json
 * for the start command), read anew on each request.
 */
public final class RecentsServer implements AutoCloseable {
    private final HttpServer server;

    /** Serves [data] on [port] (0: any free port). */
    public RecentsServer(Path data, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/recents", exchange -> {
            byte[] body = Files.readAllBytes(data);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL to put in AppSettings.siteUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
