/*
 * Each push-api route first looks the caller up with AccountBackend.session and answers 40001 when
 * that gives null. Role reports, click ids, push tokens and awards are then appended to KEPT under
 * kind/userId, and kept returns a copy of that list. An award string already kept for that userId
 * is refused with 40002. installInfo checks the sign, then gives each new device the next install
 * id in first-seen order.
 */
package standin;

import com.lanrato.riversdk.common.encrypt.SignUtils;
import com.lanrato.riversdk.core.config.SDKConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in server (see StandInServer): the GM99 push server (push-api.example: role
 * reports, bind info, push click acks, push tokens, share awards) and the install report
 * (passport-sdk.example/installInfo). Each push-api call needs a session (AccountBackend.session).
 */
public final class PushBackend {
    /** What the server keeps, by "kind/userId": kinds role, click, token, award. */
    private static final Map<String, List<String>> KEPT = new ConcurrentHashMap<>();
    private static final Map<String, String> INSTALLS = new ConcurrentHashMap<>();

    static void register() {
        session("role/report", (req, user) -> {
            if (req.param("serverCode").isEmpty() || req.param("roleId").isEmpty()) {
                return StandInServer.fail(40003, "missing role");
            }
            JSONObject role = new JSONObject();
            for (String key : new String[]{"serverCode", "roleId", "roleName", "roleLevel", "vipLevel", "diamonds", "castleLevel"}) {
                role.put(key, req.param(key));
            }
            keep("role", req, role.toString());
            return StandInServer.ok(role);
        });
        session("bind/info", (req, user) -> "1".equals(user.optString("IS_BINDING"))
                ? StandInServer.ok(new JSONObject().put("IS_BINDING", "1").put("BINDING_USER", user.optString("BINDING_USER")))
                : StandInServer.fail(90001, "account not bound"));
        session("push/click", (req, user) -> StandInServer.ok(new JSONObject().put("sendId", keep("click", req, req.param("sendId")))));
        session("push/token", (req, user) -> StandInServer.ok(new JSONObject().put("pushToken", keep("token", req, req.param("pushToken")))));
        session("share/reward", (req, user) -> {
            String award = req.param("serverId") + "/" + req.param("roleId") + "/" + req.param("awardId");
            return kept("award", req.param("userId")).contains(award) ? StandInServer.fail(40002, "award already received")
                    : StandInServer.ok(new JSONObject().put("award", keep("award", req, award)));
        });
        StandInServer.route("passport-sdk.example/installInfo", req -> {
            String sign = SignUtils.sign(req.param("gameId") + req.param("gameCode") + req.param("timeStamp") + SDKConfig.SECRETKEY);
            if (!sign.equals(req.param("sign"))) {
                return StandInServer.fail(40004, "bad sign");
            }
            String installId = INSTALLS.computeIfAbsent(req.param("device"), d -> "install_" + (INSTALLS.size() + 1));
            return StandInServer.ok(new JSONObject().put("installId", installId).put("gameCode", req.param("gameCode"))
                    .put("channel", req.param("referrer").isEmpty() ? "organic" : req.param("referrer")));
        });
    }

    /** What the server kept of kind for userId, oldest first. */
    public static List<String> kept(String kind, String userId) {
        List<String> list = KEPT.get(kind + "/" + userId);
        return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
    }

    private interface SessionRoute {
        Object handle(StandInServer.Request request, JSONObject user) throws Exception;
    }

    private static void session(String path, SessionRoute route) {
        StandInServer.route("push-api.example/" + path, req -> {
            JSONObject user = AccountBackend.session(req.param("userId"), req.param("token"));
            return user == null ? StandInServer.fail(40001, "please log in again") : route.handle(req, user);
        });
    }

    private static String keep(String kind, StandInServer.Request req, String value) {
        KEPT.computeIfAbsent(kind + "/" + req.param("userId"), k -> Collections.synchronizedList(new ArrayList<String>())).add(value);
        return value;
    }
}
