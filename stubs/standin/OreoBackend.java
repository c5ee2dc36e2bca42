package standin;

import org.json.JSONObject;

import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the WeCom server that issues sign-in codes (to
 * the WeCom app stand-in, and through its QR login page), the Oreo backend that exchanges each
 * code once for a uid or access token, the community page, and the storage bucket.
 */
final class OreoBackend {
    /** Issued, not yet exchanged codes → the agent id they were issued for. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    static void register() {
        StandInServer.route("wework.example/sso/code", r -> r.param("agentid").isEmpty()
                ? StandInServer.fail(40056, "invalid agentid")
                : StandInServer.ok(new JSONObject().put("code", issue(r.param("agentid")))));
        // The QR login page; its confirm link stands in for the scan and the confirmation on the phone.
        StandInServer.route("wework.example/sso/qrConnect", r -> {
            URI redirect = new URI(r.param("redirect_uri"));
            if (r.param("agentid").isEmpty() || redirect.getHost() == null || !redirect.getHost().endsWith(".example")) {
                return StandInServer.fail(40056, "invalid agentid or redirect_uri");
            }
            if (r.param("confirm").isEmpty()) {
                String query = "appid=" + enc(r.param("appid")) + "&agentid=" + enc(r.param("agentid"))
                        + "&redirect_uri=" + enc(redirect.toString()) + "&state=" + enc(r.param("state"));
                return "<html><body><p>Scan with WeCom to sign in</p><a href=\"qrConnect?" + query
                        + "&confirm=1\">confirm</a></body></html>";
            }
            String to = redirect + (redirect.getQuery() == null ? "?" : "&") + "code=" + issue(r.param("agentid"))
                    + "&state=" + enc(r.param("state"));
            return "<html><script>top.location.href=" + JSONObject.quote(to) + ";</script></html>";
        });
        StandInServer.route("oreo-api.example/qywx/uid", r -> exchange(r, "uid"));
        StandInServer.route("oreo-api.example/qywx/accessToken", r -> exchange(r, "accessToken"));
        StandInServer.route("oreo-community.example/community", r -> "<html><body><h1>Community of game "
                + esc(r.param("gid")) + " (" + esc(r.param("pid")) + "), area " + esc(r.param("area"))
                + "</h1><p>" + esc(r.param("account")) + ", role " + esc(r.param("roleId")) + "</p></body></html>");
        StandInServer.route("oreo-bucket.example/*", r -> {
            if ("PUT".equals(r.method)) {
                OBJECTS.put(r.path, r.body);
                return StandInServer.ok(new JSONObject().put("size", r.body.length));
            }
            return "GET".equals(r.method) ? OBJECTS.get(r.path) : null;
        });
    }

    private static String issue(String agentId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        CODES.put(code, agentId);
        return code;
    }

    /** Each code is good once, for the agent it was issued for; uid and token are derived from it. */
    private static JSONObject exchange(StandInServer.Request r, String what) throws Exception {
        String code = r.param("code");
        String agentId = code.isEmpty() ? null : CODES.remove(code);
        if (agentId == null || !agentId.equals(r.param("agentId"))) {
            return StandInServer.fail(40029, "invalid code");
        }
        String value = UUID.nameUUIDFromBytes((what + ":" + agentId + ":" + code).getBytes("UTF-8")).toString();
        return StandInServer.ok(new JSONObject().put(what, (what.equals("uid") ? "ww" : "") + value.replace("-", "")));
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String esc(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
