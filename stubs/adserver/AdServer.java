/*
 * Listens on a loopback port the system picks, so useAsProxy must follow construction to tell
 * clients the port. Each request is recorded before it is answered. Files are read per request and
 * sent whole with 200, from a Range offset with 206, or as 404 with no body.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad server, which is not rebuilt: a small loopback HTTP server that the app
 * reaches through the proxy setting (useAsProxy). /json/usereg.jsp and /json/advertise.jsp answer
 * with usereg.json and advertise.json from the folder it is given; /json/install.jsp takes an
 * install report; any other path is a file of that folder (icons, APKs), honouring "Range: bytes=N-".
 * Every request is kept in requests as path?query.
 */
public final class AdServer {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final File dir;
    private final HttpServer server;

    public AdServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the device's proxy setting (http.proxyHost / http.proxyPort) at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path + "?" + exchange.getRequestURI().getRawQuery());
        if (path.equals("/json/install.jsp")) {
            send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(dir, path.equals("/json/usereg.jsp") ? "usereg.json"
                : path.equals("/json/advertise.jsp") ? "advertise.json" : path.substring(1));
        if (path.startsWith("/json/"))
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        if (!file.isFile()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long length = in.length(), from = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.matches("bytes=\\d+-"))
                from = Long.parseLong(range.substring(6, range.length() - 1));
            byte[] body = new byte[(int) Math.max(0, length - from)];
            in.seek(from);
            in.readFully(body);
            if (from > 0)
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
            send(exchange, from > 0 ? 206 : 200, body);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
