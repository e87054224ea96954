/*
 * Stand-in for the feed sites the app names (feeds.example.com): a local HTTP server for runs and
 * tests here. It serves the files under stubs/feedserver/files by request path. The app reaches
 * it because start() points the JVM's http.proxyHost and http.proxyPort at it; no address is in
 * the app's code.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public final class FeedServer implements HttpHandler {
    private final File root;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    private FeedServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Serves stubs/feedserver/files, as the app's http:// URLs, until stop(). */
    public static FeedServer start() throws IOException {
        FeedServer feedServer = new FeedServer(new File("stubs/feedserver/files"));
        System.setProperty("http.proxyHost", server(feedServer).getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server(feedServer).getAddress().getPort()));
        return feedServer;
    }

    private static HttpServer server(FeedServer feedServer) {
        return feedServer.server;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    /** How many requests have come in, for a test to see that a fetch happened. */
    public int requests() {
        return requests.get();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        File file = new File(root, exchange.getRequestURI().getPath());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String name = file.getName();
        // Images go out untyped: for image/png the JVM's URL.getContent() gives an AWT image
        // source, where Android's gives the InputStream that EntryWriter reads.
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".xml") ? "application/xml" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
