/*
 * Stand-in for the collection server, which can't be had here. A small working HTTP server on the
 * loopback address that accepts the SDK's two posts, POST /profiler (device payloads) and
 * POST /event (user events), answers them with 200 and keeps each body with its path, in arrival
 * order, printing it as it comes. Any other request is answered 404 and not kept. Tests and the
 * example start it in-process and point the "behavior.server.url" meta-data at url().
 */
package collection;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionServer implements AutoCloseable {
    private static final List<String> PATHS = Arrays.asList("/profiler", "/event");

    /** One post as it arrived. */
    public static final class Post {
        public final String path;
        public final String body;

        Post(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() { return "POST " + path + " " + body; }
    }

    private final HttpServer mServer;
    private final List<Post> mPosts = new ArrayList<>();

    /** Listens on 127.0.0.1 at the given port; 0 picks a free one. */
    public CollectionServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean accepted = "POST".equals(exchange.getRequestMethod()) && PATHS.contains(path);
        if (accepted) {
            Post post = new Post(path, body);
            System.out.println("collection server received " + post);
            synchronized (mPosts) {
                mPosts.add(post);
                mPosts.notifyAll();
            }
        }
        byte[] answer = (accepted ? "{\"status\":\"ok\"}" : "{\"status\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(accepted ? 200 : 404, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The posts kept so far, once at least count have come or the wait is over. */
    public List<Post> awaitPosts(int count, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (mPosts) {
            long left;
            while (mPosts.size() < count && (left = deadline - System.currentTimeMillis()) > 0) {
                mPosts.wait(left);
            }
            return new ArrayList<>(mPosts);
        }
    }

    /** Stops listening, letting the exchanges under way finish their answers (a second at most). */
    @Override
    public void close() {
        mServer.stop(1);
    }
}
