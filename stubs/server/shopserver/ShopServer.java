// Backend stand-in (stubs/server): the shop's backend (Constant.BASE_URL, https://shop.example), which is not here,
// as a small HTTPS server that the app reaches through a proxy beside it. Its certificate (stubs/server/shop.p12) is
// self-signed for shop.example; stubs/server/shop-trust.p12 holds it for the app's JVM to trust.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The proxy tunnels CONNECT requests for the backend's host and port to the HTTPS server; any other gets 502. Each *.php endpoint is a
 * route "script#act" registered by the Api classes beside this one. Run on its own: java shopserver.ShopServer [port].
 */
public class ShopServer {
    public static final String HOST = "shop.example";
    public static final String BASE = "https://" + HOST;

    /** One endpoint: computes the JSON answer from the store and the request. */
    public interface Route {
        Object answer(Request request) throws IOException;
    }

    /** A request's parameters (query and form merged) and uploaded files. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, java.util.List<Upload>> files = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        public final Map<String, String> setCookies = new LinkedHashMap<>();

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Path uploads;
    private HttpsServer http;
    private ServerSocket proxy;
    private final Gson gson = new Gson();

    public ShopServer(Store store) throws IOException {
        this.store = store;
        this.uploads = Files.createTempDirectory("shop-uploads");
        CoreApi.register(this);
        InfoApi.register(this);
        BuyerApi.register(this);
        ShopApi.register(this);
        AccountApi.register(this);
        PromotionApi.register(this);
        GoodsApi.register(this);
        BuyerHomeApi.register(this);
    }

    /** Sets the endpoint's route and gives the one it replaces. */
    public Route route(String key, Route route) {
        return routes.put(key, route);
    }

    /** Starts its proxy on the given port (0: any free one) of the loopback address. */
    public ShopServer start(int port) throws IOException {
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try (InputStream in = Files.newInputStream(Paths.get("stubs/server/shop.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "shopserver".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "shopserver".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            http.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        http.createContext("/", this::handle);
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(threads);
        http.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        threads.execute(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    threads.execute(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return this;
    }

    public int port() {
        return proxy.getLocalPort();
    }

    /** Answers one CONNECT request: to the backend's host it joins the client to the HTTPS server, else 502. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (head.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            String[] line = head.toString().split(" ");
            if (!line[0].equals("CONNECT") || !line[1].equals(HOST + ":443")) {
                c.getOutputStream().write(("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket backend = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Thread up = new Thread(() -> pipe(c, backend));
                up.setDaemon(true);
                up.start();
                pipe(backend, c);
                up.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client or the server went away
        }
    }

    /** Copies what one socket reads to the other until it ends, then ends the other's output. */
    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            to.shutdownOutput();
        } catch (IOException e) {
            // the other side closed
        }
    }

    /** Keeps an uploaded file and gives the URL it is served back at. */
    public String keep(Upload upload) throws IOException {
        String name = System.nanoTime() + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploads.resolve(name), upload.bytes);
        return BASE + "/uploads/" + name;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":.*", "");
            if (!HOST.equals(host)) {
                send(ex, 502, "text/plain", ("Bad gateway: " + host + " cannot be reached").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = uri.getRawPath();
            if (path.startsWith("/uploads/") || path.startsWith("/images/")) {
                Path file = path.startsWith("/uploads/") ? uploads.resolve(path.substring(9))
                        : Paths.get("stubs/server/images", path.substring(8));
                if (Files.isRegularFile(file) && !path.contains("..")) {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", new byte[0]);
                }
                return;
            }
            Request request = new Request();
            parseForm(uri.getRawQuery(), request.params);
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";\\s*")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) request.cookies.put(c.substring(0, eq), c.substring(eq + 1));
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), request);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), request.params);
            }
            String script = path.substring(path.lastIndexOf('/') + 1);
            Route route = routes.get(script + "#" + request.p("act"));
            if (route == null) {
                System.out.println("[shop-server] no such endpoint: " + path + "?act=" + request.p("act"));
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (store) {
                answer = route.answer(request);
            }
            for (Map.Entry<String, String> c : request.setCookies.entrySet()) {
                ex.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; path=/");
            }
            String json = answer instanceof JsonElement ? answer.toString() : gson.toJson(answer);
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ex.close(); // the app went away (a cancelled call) before its answer was written
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON answer {code, message} as the app's CommonBean reads it. */
    public static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** A successful JSON answer (code 1, message "") carrying the data. */
    public static JsonObject data(JsonElement data) {
        JsonObject o = result(1, "");
        o.add("data", data);
        return o;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        ShopServer server = new ShopServer(Store.seeded()).start(port);
        System.out.println("[shop-server] serving " + BASE + " as a proxy on 127.0.0.1:" + server.port());
        System.out.println("[shop-server] point the app at it: -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=stubs/server/shop-trust.p12 -Djavax.net.ssl.trustStorePassword=shopserver");
    }
}
