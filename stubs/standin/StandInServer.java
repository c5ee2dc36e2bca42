/*
 * Stand-in server for every backend host that the code names (the hosts under .example). It runs
 * on 127.0.0.1 and answers each path through the backends registered in start(); each answer is
 * computed from the request. start() sets the system property "standin.server" (host:port) and
 * installs an https URL handler that sends https://<host>.example/<path> to
 * http://<standin.server>/<host>.example/<path>. Other https hosts are refused, so no run reaches
 * a real host.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {
    public static final String PROPERTY = "standin.server";

    public interface Route {
        /** Returns a JSONObject, a String (HTML), a byte[] or null (404). */
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;

        Request(String method, String host, String path, Map<String, String> params, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Registers a route for "host/path"; "host/*" answers every path of that host. */
    public static void route(String hostPath, Route route) {
        ROUTES.put(hostPath, route);
    }

    public static synchronized int start() {
        if (server == null) {
            try {
                AccountBackend.register();
                PayBackend.register();
                EventsBackend.register();
                PushBackend.register();
                OreoBackend.register();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StandInServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.setProperty(PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
            try {
                URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new ExampleHostHandler() : null);
            } catch (Error alreadySet) {
                // set by an earlier start in this JVM; it reads the property on every request
            }
        }
        return server.getAddress().getPort();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getRawPath().substring(1);
        int slash = full.indexOf('/');
        String host = slash < 0 ? full : full.substring(0, slash);
        String path = slash < 0 ? "" : full.substring(slash + 1);
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Route route = ROUTES.get(host + "/" + URLDecoder.decode(path, "UTF-8"));
        if (route == null) {
            route = ROUTES.get(host + "/*");
        }
        int status = 200;
        byte[] out;
        String contentType = "application/json";
        try {
            Object answer = route == null ? null : route.handle(new Request(exchange.getRequestMethod(), host, path, params, body));
            if (answer == null) {
                status = 404;
                out = ("no route " + host + "/" + path).getBytes(StandardCharsets.UTF_8);
                contentType = "text/plain";
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                contentType = "application/octet-stream";
            } else {
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
                if (!(answer instanceof JSONObject)) {
                    contentType = "text/html; charset=utf-8";
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** {"result":1,"msg":"ok","data":data}, the answer shape the River SDK reads. */
    public static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("result", 1).put("msg", "ok").put("data", data == null ? new JSONObject() : data);
    }

    /** {"result":code,"msg":msg,"data":{}}, a refusal. */
    public static JSONObject fail(int code, String msg) throws Exception {
        return new JSONObject().put("result", code).put("msg", msg).put("data", new JSONObject());
    }

    private static final class ExampleHostHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String target = System.getProperty(PROPERTY);
            if (target == null || !url.getHost().endsWith(".example")) {
                throw new IOException("no route to " + url.getHost());
            }
            return new URL("http://" + target + "/" + url.getHost() + url.getFile()).openConnection();
        }
    }
}
