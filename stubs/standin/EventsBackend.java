/*
 * Part of the stand-in server (see StandInServer): the union (events.sdk-host.example sdkInit and
 * sdkInit/enterServer) and the update check (passport-sdk.example/startup_login_cv). Each game's
 * config is what the route game_config last set; the answers are computed from it and the role.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class EventsBackend {
    private static final String HOST = "events.sdk-host.example/";
    /** gameCode → {"share":bool, "popups":{event:text}, "scoreEvents":[...], "menu":[...], "minVersion":int}. */
    private static final Map<String, JSONObject> CONFIGS = new ConcurrentHashMap<>();
    /** userId → the roles it reported. */
    private static final Map<String, List<JSONObject>> ROLES = new ConcurrentHashMap<>();

    static void register() {
        StandInServer.route(HOST + "game_config", req -> {
            CONFIGS.put(req.param("gameCode"), new JSONObject(req.param("config")));
            return StandInServer.ok(null);
        });
        StandInServer.route(HOST + "sdkInit", req -> StandInServer.ok(sections(req, null)));
        StandInServer.route(HOST + "sdkInit/enterServer", req -> {
            if (AccountBackend.session(req.param("userId"), req.param("token")) == null) {
                return StandInServer.fail(1002, "invalid session");
            }
            JSONObject role = new JSONObject().put("gameCode", req.param("gameCode")).put("serverId", req.param("serverId"))
                    .put("roleId", req.param("roleId")).put("roleName", req.param("roleName")).put("roleLevel", req.param("roleLevel"));
            ROLES.computeIfAbsent(req.param("userId"), k -> new ArrayList<>()).add(role);
            return StandInServer.ok(sections(req, role));
        });
        StandInServer.route(HOST + "roles", req -> StandInServer.ok(new JSONObject().put("roles", new JSONArray(ROLES.getOrDefault(req.param("userId"), new ArrayList<>())))));
        StandInServer.route("passport-sdk.example/startup_login_cv", req -> {
            JSONObject config = CONFIGS.getOrDefault(req.param("gameCode"), new JSONObject());
            boolean update = Long.parseLong(req.param("versionCode")) < config.optLong("minVersion");
            return StandInServer.ok(new JSONObject().put("update", update).put("url", "https://store.example/app?id=" + req.param("packageName")));
        });
    }

    /** The game's sections; role (null at init) personalises them. */
    private static JSONObject sections(StandInServer.Request req, JSONObject role) throws Exception {
        String game = req.param("gameCode");
        JSONObject config = CONFIGS.getOrDefault(game, new JSONObject());
        String roleName = role == null ? "" : role.getString("roleName");
        String roleQuery = role == null ? "" : "&serverId=" + role.getString("serverId") + "&roleId=" + role.getString("roleId");
        JSONObject data = new JSONObject();
        if (config.optBoolean("share")) {
            data.put("riverSdk", new JSONObject().put("fbShare", 1).put("shareUrl", "https://social.example/share?gameCode=" + game + roleQuery));
        }
        JSONObject popups = config.optJSONObject("popups");
        if (popups != null) {
            JSONObject events = new JSONObject();
            for (Iterator<String> it = popups.keys(); it.hasNext(); ) {
                String event = it.next();
                events.put(event, new JSONObject().put("title", game).put("content", popups.getString(event).replace("{role}", roleName)));
            }
            data.put("sdkPopup", new JSONObject().put("events", events));
        }
        if (config.has("scoreEvents")) {
            data.put("appScore", new JSONObject().put("events", config.getJSONArray("scoreEvents")).put("title", game)
                    .put("content", "Enjoying the game, " + roleName + "?").put("url", "https://passport-sdk.example/score?gameCode=" + game));
        }
        JSONArray menu = config.optJSONArray("menu");
        if (menu != null) {
            data.put("floatMenu", new JSONObject().put("functions", menu)
                    .put("url", "https://passport-sdk.example/float_menu?gameCode=" + game + roleQuery + "&menu=" + menu.join(",").replace("\"", "")));
        }
        return data;
    }
}
